/*
 * Describes one link: the instance and session identifiers, the link type, and the ISP endpoint
 * taken from an IspInfo. Instances come only from createUdp and createWebSocket, which fix the
 * type. The private constructor copies the ISP code and label, then takes the domain and port from
 * the matching UDP or WebSocket fields. reconnect and timeout start at defaults and can be changed
 * afterwards.
 */
package com.smart.sdk.checklink.bean;

import java.net.URI;

public class LinkConfig {

    private String instanceNo;
    private String sessionId;

    private LinkType linkType;

    private String label;

    private String ispCode;

    private String domain;

    private int port;

    private URI uri;

    private boolean reconnect = false;

    private int timeout = 5000;

    private LinkConfig(String instanceNo,String sessionId,LinkType linkType,IspInfo ispInfo,URI uri){
        this.instanceNo = instanceNo;
        this.sessionId = sessionId;
        this.linkType = linkType;
        // ispInfo must be non-null, because it is dereferenced before the type is checked.
        this.ispCode = ispInfo.getIspCode();
        this.label = ispInfo.getLabel();
        // Any type other than UDP takes the WebSocket branch. So uri is stored only for WebSocket
        // links and stays null for UDP ones, even if a uri were passed.
        if(linkType == LinkType.UDP) {
            this.domain = ispInfo.getUdpDomain();
            this.port = ispInfo.getUdpPort();
        }else{
            this.uri = uri;
            this.domain = ispInfo.getWebSocketDomain();
            this.port = ispInfo.getWebSocketPort();
        }
    }


    public static LinkConfig createUdp(String instanceNo, String sessionId,IspInfo ispInfo){
        return new LinkConfig(instanceNo,sessionId,LinkType.UDP,ispInfo,null);
    }

    public String getInstanceNo() {
        return instanceNo;
    }

    public String getIspCode() {
        return ispCode;
    }

    public String getLabel() {
        return label;
    }


    public LinkType getLinkType() {
        return linkType;
    }

    public int getPort() {
        return port;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getTimeout() {
        return timeout;
    }

    public URI getUri() {
        return uri;
    }

    public boolean isReconnect() {
        return reconnect;
    }

    public static LinkConfig createWebSocket(String instanceNo,String sessionId,IspInfo ispInfo,URI uri){
        return new LinkConfig(instanceNo,sessionId,LinkType.WEBSOCKET,ispInfo,uri);
    }

    public String getDomain() {
        return domain;
    }

    /**
     * Returns this so the call can follow a factory call, for example createUdp(i, s,
     * isp).setReconnect(true).
     */
    public LinkConfig setReconnect(boolean reconnect) {
        this.reconnect = reconnect;
        return this;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
}
