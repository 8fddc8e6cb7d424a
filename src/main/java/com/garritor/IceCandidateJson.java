package com.garritor;

import com.smart.webrtc.IceCandidate;

import org.json.JSONException;
import org.json.JSONObject;

/** A local ICE candidate as the JSON text the stream server reads (the keys WebrtcDataSource parses). */
public class IceCandidateJson {
    public static String toJson(IceCandidate candidate) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("mid", candidate.sdpMid);
            obj.put("mlineindex", candidate.sdpMLineIndex);
            obj.put("candidate", candidate.sdp);
        } catch (JSONException ignored) {
            // put with a String key never fails
        }
        return obj.toString();
    }
}
