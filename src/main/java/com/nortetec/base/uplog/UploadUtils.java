package com.nortetec.base.uplog;

import org.json.JSONException;
import org.json.JSONObject;

/** Values the Bgs statistics reports derive from the engine's play info. */
public final class UploadUtils {
    private UploadUtils() {
    }

    /** Round-trip time ("rtt") in the performance JSON, 0 when absent or unreadable. */
    public static int getNetDelay(String playInfoJson) {
        if (playInfoJson == null || playInfoJson.isEmpty()) {
            return 0;
        }
        try {
            return new JSONObject(playInfoJson).optInt("rtt", 0);
        } catch (JSONException e) {
            return 0;
        }
    }

    /**
     * The kind of quality change a report describes: no level chosen yet (0 or less) is the start
     * level, any other level one the user picked.
     */
    public static int getVideoQualityChangerType(int currentLevel) {
        return currentLevel <= 0 ? StatisticsHelper.VIDEO_QUALITY_TYPE_START_CHANGER
                : StatisticsHelper.VIDEO_QUALITY_TYPE_USER_CHANGER;
    }
}
