/*
 * Bean that Gson fills from the session's plan data, with a toString for logging both fields.
 */
package com.tencent.tcr.sdk.plugin.bean;

import com.google.gson.annotations.SerializedName;

/** Extra data of the session's plan (ServerSession.planMeta). */
public class PlanMeta {
    @SerializedName("session_id")
    public String sessionId;
    @SerializedName("stream_url")
    public String streamUrl;

    @Override
    public String toString() {
        // A null field prints as the text null inside the quotes.
        return "PlanMeta{sessionId='" + sessionId + "', streamUrl='" + streamUrl + "'}";
    }
}
