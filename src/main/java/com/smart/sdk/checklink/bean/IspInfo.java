/*
 * Holds the connection endpoints that one ISP offers under an IDC node: a code, a short label, and
 * a domain and port for UDP and for WebSocket. The constructor reads all six values from JSON.
 * LinkConfig later copies the code and label and takes either the UDP pair or the WebSocket pair.
 */
package com.smart.sdk.checklink.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @file        : IspInfo.java
 * @function    :   idc节点下的ISP信息
 * */
public class IspInfo {

    private String ispCode;
    
    /**
     * isp的简洁名称，例如电信，联通
     */
    private String label;
    
    /**
     * 用于UDP连接的域名
     */
    private String udpDomain;
    
    /**
     * 用于UDP连接的端口号
     */
    private int udpPort;
    
    /**
     * 用于WebSocket连接的域名
     */
    private String webSocketDomain;
    
    /**
     * 用于WebSocket连接的端口号
     */
    private int webSocketPort;

    /**
     * A null object leaves every field at its default (null strings, zero ports) and does not
     * throw. Any missing or mistyped key makes the constructor throw, with the JSONException
     * wrapped in a RuntimeException, so a half-filled IspInfo never reaches the caller.
     */
    public IspInfo(JSONObject jsonObject) {
        try {
            if(jsonObject != null) {
                setIspCode(jsonObject.getString("ispCode"));
                setLabel(jsonObject.getString("label"));
                setUdpDomain(jsonObject.getString("udpDomain"));
                setUdpPort(jsonObject.getInt("udpPort"));
                setWebSocketDomain(jsonObject.getString("webSocketDomain"));
                setWebSocketPort(jsonObject.getInt("webSocketPort"));
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public String getIspCode() {
        return ispCode;
    }

    public String getLabel() {
        return label;
    }

    public String getUdpDomain() {
        return udpDomain;
    }

    public int getUdpPort() {
        return udpPort;
    }

    public String getWebSocketDomain() {
        return webSocketDomain;
    }

    public int getWebSocketPort() {
        return webSocketPort;
    }

    public void setIspCode(String ispCode) {
        this.ispCode = ispCode;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setUdpDomain(String udpDomain) {
        this.udpDomain = udpDomain;
    }

    public void setUdpPort(int udpPort) {
        this.udpPort = udpPort;
    }

    public void setWebSocketDomain(String webSocketDomain) {
        this.webSocketDomain = webSocketDomain;
    }

    public void setWebSocketPort(int webSocketPort) {
        this.webSocketPort = webSocketPort;
    }
}
