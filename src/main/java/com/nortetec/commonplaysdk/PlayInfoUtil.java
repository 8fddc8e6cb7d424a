package com.nortetec.commonplaysdk;

import com.nortetec.base.SWPlayInfo;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Reads the "videoLevels" init parameter (auto quality) of the Bgs SDK. */
final class PlayInfoUtil {
    private PlayInfoUtil() {
    }

    /**
     * The levels under "videoLevels": a JSON array text or a list of maps, each with width, height,
     * bitrate and maxFps. Returns the level array, or an error text when the value is missing or
     * malformed.
     */
    static Object parseVideoLevels(Map params) {
        Object value = params == null ? null : params.get("videoLevels");
        if (value == null) {
            return "videoLevels param is null.";
        }
        try {
            JSONArray array;
            if (value instanceof String) {
                array = new JSONArray((String) value);
            } else if (value instanceof List) {
                array = new JSONArray((List) value);
            } else {
                return "videoLevels param type is not String or List.";
            }
            if (array.length() == 0) {
                return "videoLevels param value is empty.";
            }
            SWPlayInfo.VideoLevel[] levels = new SWPlayInfo.VideoLevel[array.length()];
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                SWPlayInfo.VideoLevel level = new SWPlayInfo.VideoLevel();
                level.width = item.getInt("width");
                level.height = item.getInt("height");
                level.bitrate = item.getInt("bitrate");
                level.maxFps = item.getInt("maxFps");
                if (level.width <= 0 || level.height <= 0 || level.bitrate <= 0 || level.maxFps <= 0) {
                    return "videoLevels[" + i + "] has a value not greater than 0.";
                }
                levels[i] = level;
            }
            return levels;
        } catch (JSONException e) {
            return "parse videoLevels failed: " + e.getMessage();
        }
    }
}
