/*
 * Builds an IDC node record from a JSON object: the node number string, plus one IspInfo for each
 * element of the "ispInfoList" array, kept in array order. All parsing happens in the constructor,
 * and any JSONException leaves it as an unchecked RuntimeException.
 */
package com.smart.sdk.checklink.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @file        : IdcNodeInfo.java
 * @function    :   idc节点信息
 * */
public class IdcNodeInfo {

    private String idcServerNodeNo;

    private List<IspInfo> ispInfoList;

    public IdcNodeInfo(JSONObject idcNode) {
        try {
            setIdcServerNodeNo(idcNode.getString("idcServerNodeNo"));

            // A missing or non-array "ispInfoList" throws here, so no partly built node is
            // returned. An empty array gives an empty list, not null.
            JSONArray jsonArray = idcNode.getJSONArray("ispInfoList");
            List<IspInfo> arrayList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                IspInfo ispInfo = new IspInfo(obj);
                arrayList.add(ispInfo);
            }
            setIspInfoList(arrayList);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public String getIdcServerNodeNo() {
        return idcServerNodeNo;
    }

    public List<IspInfo> getIspInfoList() {
        return ispInfoList;
    }

    public void setIdcServerNodeNo(String idcServerNodeNo) {
        this.idcServerNodeNo = idcServerNodeNo;
    }

    public void setIspInfoList(List<IspInfo> ispInfoList) {
        this.ispInfoList = ispInfoList;
    }
}
