/*
 * Gathers network-quality data for one target: carrier code, label and UDP endpoint from the
 * constructor, with external IP, location, IPC name, state, delays and loss rates set afterwards,
 * and writes all of it as one JSON object built by hand.
 */
package com.garritor;

import java.util.ArrayList;

//网络质量
public class NetworkInfo2 {

    private boolean netState = false; //网络状态
    private String ispCode;
    private String label;
    private String externalIp;
    private String location;
    private String ipcName;  //ipc
    private String udpDomain;
    private int udpPort;
    /**
     * delays and lossRates stay null until set; the setters keep the caller's list itself and the
     * getters return that same list.
     */
    private ArrayList<String> delays; //延时
    private ArrayList<String> lossRates; //丢包率

    /**
     * netState starts false and externalIp, location and ipcName stay null until their setters
     * run.
     */
    public NetworkInfo2(String ispCode, String label, String udpDomain, int udpPort) {
        this.ispCode = ispCode;
        this.label = label;
        this.udpDomain = udpDomain;
        this.udpPort = udpPort;
    }


    public void setExternalIp(String externalIp) {
        this.externalIp = externalIp;
    }

    public void setIpcName(String ipcName) {
        this.ipcName = ipcName;
    }


    public void setLocation(String location) {
        this.location = location;
    }

    public void setNetState(boolean netState) {
        this.netState = netState;
    }

    public void setDelays(ArrayList<String> delays) {
        this.delays = delays;
    }

    public void setLossRates(ArrayList<String> lossRates) {
        this.lossRates = lossRates;
    }


    public ArrayList<String> getLossRates() {
        return lossRates;
    }

    public ArrayList<String> getDelays() {
        return delays;
    }

    public String toJsonString() {
        // A null String prints as the quoted text "null", but a null list prints as a bare null;
        // lists use ArrayList.toString, so delays "12" and "30" appear as [12, 30] without quotes.
        return new StringBuilder()
                .append("{")
                .append("\"ispCode\":\"").append(ispCode).append("\",")
                .append("\"lable\":\"").append(label).append("\",")
                .append("\"externalIp\":\"").append(externalIp).append("\",")
                .append("\"location\":\"").append(location).append("\",")
                .append("\"ipcName\":\"").append(ipcName).append("\",")
                .append("\"udpDomain\":\"").append(udpDomain).append("\",")
                .append("\"udpPort\":").append(udpPort).append(",")
                .append("\"netState\":").append(netState).append(",")
                .append("\"delay\":").append(delays != null ? delays.toString() :"null").append(",")
                .append("\"lossRate\":").append(lossRates != null ? lossRates.toString() : "null")
                .append("}")
                .toString();
    }

}
