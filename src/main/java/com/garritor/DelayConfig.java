/*
 * Parses an integer delay out of a JSON text and keeps a static cached delay that can be reset to
 * -1.
 */
package com.garritor;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DelayConfig {


    /**
     * Starts at -1, and resetCachedDelay puts it back to -1.
     */
    private static int cachedDelay = -1;

    public static void setTraceEnabled(boolean traceEnabled) {

    }

    public static void clearTrace() {

    }

    public static void setTraceLevel(boolean enable, int level) {

    }

    public static void setTraceFlag(boolean flag) {

    }


    public static void resetCachedDelay() {
        cachedDelay = -1;
    }

    /**
     * Returns 0 when the text is null or empty, is not valid JSON, lacks delayTime or holds a
     * non-integer there; for example {"delayTime":300} gives 300.
     */
    public static int parseDelayTime(String delaytime) {
        int delay = 0;
        if (!TextUtils.isEmpty(delaytime)) {
            try {
                JSONObject jsonObject = new JSONObject(delaytime);
                if (jsonObject.has("delayTime")) {
                    delay = jsonObject.getInt("delayTime");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return delay;
    }


}
