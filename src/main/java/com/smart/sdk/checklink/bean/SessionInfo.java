/*
 * Reads a session's instance number, session id and IDC node number from JSON. IdcNodeInfo and
 * IspInfo rethrow a JSONException, but here it is only printed, so bad input still gives an object
 * with some fields left null. The ISP list is never read from JSON and stays null until
 * setIspInfos is called.
 */
package com.smart.sdk.checklink.bean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @file        : SessionInfo.java
 * @function    :   会话信息
 * */
public class SessionInfo {

    private String instanceNo;
    private String sessionId;
    private List<IspInfo> ispInfos;
    private String idcServerNodeNo;


    public SessionInfo(JSONObject jsonObject) {
        try {
            // Keys are read in order. For example, if "sessionId" is missing, instanceNo is
            // already set, while sessionId and idcServerNodeNo stay null.
            setInstanceNo(jsonObject.getString("instanceNo"));
            setSessionId(jsonObject.getString("sessionId"));
            setIdcServerNodeNo(jsonObject.getString("idcServerNodeNo"));
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    public String getIdcServerNodeNo() {
        return idcServerNodeNo;
    }

    public String getInstanceNo() {
        return instanceNo;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setIdcServerNodeNo(String idcServerNodeNo) {
        this.idcServerNodeNo = idcServerNodeNo;
    }

    public void setInstanceNo(String instanceNo) {
        this.instanceNo = instanceNo;
    }

    public List<IspInfo> getIspInfos() {
        return ispInfos;
    }

    public void setIspInfos(List<IspInfo> ispInfos) {
        this.ispInfos = ispInfos;
    }
}
