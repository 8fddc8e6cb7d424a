/*
 * Bundles a call leg, network statistics and a channel state for one report. It renders them as a
 * single JSON object whose keys hold each part's own JSON text, parsed back into objects.
 */
package com.garritor;

import org.json.JSONObject;

public class ReportInfo {

    private ChannelState errorCodeInfo;
    private NetworkStats statisticalInfo;

    private CallLeg baseInfo;

    public ReportInfo() {
        this.statisticalInfo = new NetworkStats();
        // errorCodeInfo is not created here, so it stays null and is left out of the JSON until
        // setErrorCodeInfo is called.
        baseInfo = new CallLeg();
    }


    public void setEnabled(boolean enabled) {}

    public ChannelState getErrorCodeInfo() {
        return errorCodeInfo;
    }

    public NetworkStats getStatisticalInfo() {
        return statisticalInfo;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        // Each part's toString must yield a JSON object string. If one fails to parse, the
        // exception is printed and the JSON built so far is returned, so the later parts are
        // skipped.
        try {
            if( this.baseInfo!=null)
                json.put("baseInfo",new JSONObject(getBaseInfo().toString()));
            if( this.statisticalInfo!=null)
                json.put("statisticalInfo",new JSONObject(getStatisticalInfo().toString()));
            if( this.errorCodeInfo!=null)
                json.put("errorCodeInfo",new JSONObject(getErrorCodeInfo().toString()));
        }catch (Exception e){
            e.printStackTrace();
        }
        return json.toString();
    }

    public CallLeg getBaseInfo() {
        return baseInfo;
    }

    public void setStatisticalInfo(NetworkStats statisticalInfo) {
        this.statisticalInfo = statisticalInfo;
    }

    public void setErrorCodeInfo(ChannelState errorCodeInfo) {
        this.errorCodeInfo = errorCodeInfo;
    }
}
