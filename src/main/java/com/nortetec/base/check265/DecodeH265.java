package com.nortetec.base.check265;

import org.json.JSONException;
import org.json.JSONObject;

/** Result of the SDK's H.265 decode check, for the statistics reports. */
public final class DecodeH265 {
    /** The last check's result. */
    public static final CheckDecoderResultBean checkDecoderResultBean = new CheckDecoderResultBean();

    private DecodeH265() {
    }

    /** Told whether H.265 decoded. */
    public interface DecodeH265Callback {
        void onDecode(boolean isH265);
    }

    /** Outcome of a decode check: whether H.265 decoded, and when. */
    public static final class CheckDecoderResultBean {
        public volatile boolean decoded;
        public volatile long checkTime;

        public JSONObject getJsonString() {
            JSONObject o = new JSONObject();
            try {
                o.put("h265Decoded", decoded);
                o.put("checkTime", checkTime);
            } catch (JSONException ignored) {
            }
            return o;
        }
    }
}
