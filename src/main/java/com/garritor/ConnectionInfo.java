/*
 * Holds the details of one connection route and renders them as a JSON object string. The
 * constructor fixes the ISP code, label, WebSocket domain and port. The IP, location, name, net
 * state and delay list are set later and are written as whatever they hold when toJson runs.
 */
package com.garritor;

import java.util.ArrayList;

public class ConnectionInfo {
    private String ispCode;
    private String label;
    private String externalIp;
    private String location;
    private String ipcName;
    private String webSocketDomain;
    private int webSocketPort;
    /**
     * Stored by reference, so later changes to the caller's list show up in the next toJson
     * output.
     */
    private ArrayList<String> delays;
    private boolean netState;

    public ConnectionInfo(String ispCode,String label,String webSocketDomain,int webSocketPort) {
        this.ispCode = ispCode;
        this.label = label;
        this.webSocketDomain = webSocketDomain;
        this.webSocketPort = webSocketPort;
    }

    public void setExternalIp(String externalIp) {
        this.externalIp = externalIp;
    }

    public void setIpcName(String ipcName) {
        this.ipcName = ipcName;
    }
    public void setLocation(String loction) {
        this.location = loction;
    }
    public void setNetState(boolean netState) {
        this.netState = netState;
    }

    /**
     * String values are appended between quotes as they are, so a null field comes out as the
     * quoted text null; the port and netState are written as a bare number and boolean.
     */
    public String toJson() {

        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append("\"ispCode\":\"").append(ispCode).append("\",");
        builder.append("\"lable\":\"").append(label).append("\",");
        builder.append("\"externalIp\":\"").append(externalIp).append("\",");
        builder.append("\"location\":\"").append(location).append("\",");
        builder.append("\"ipcName\":\"").append(ipcName).append("\",");
        builder.append("\"webSocketDomain\":\"").append(webSocketDomain).append("\",");
        builder.append("\"webSocketPort\":").append(webSocketPort).append(",");
        builder.append("\"netState\":").append(netState).append(",");
        builder.append("\"delay\":");
        // The list's toString gives a bracketed, comma-separated form such as [12, 30]; a null
        // list is written as JSON null.
        builder.append(delays != null ? delays.toString() : "null");
        builder.append("}");

        return builder.toString();
    }

    public ArrayList<String> getDelays() {
        return delays;
    }

    public void setDelays(ArrayList<String> delays) {
        this.delays = delays;
    }
}
