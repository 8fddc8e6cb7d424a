package com.smart.sdk;

import com.smart.base.PlayInfoData;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Reads the "videoLevels" init parameter (auto quality) of the cloud phone SDK. */
final class VideoLevelParser {
    private VideoLevelParser() {
    }

    /**
     * The levels under "videoLevels": a JSON array text or a list of maps, each with width, height,
     * bitrate and fps (encodeType optional). Returns the level array, or an error text.
     */
    static Object parse(Map params) {
        Object value = params == null ? null : params.get("videoLevels");
        if (value == null) {
            return "参数videoLevels为空";
        }
        try {
            JSONArray array;
            if (value instanceof String) {
                array = new JSONArray((String) value);
            } else if (value instanceof List) {
                array = new JSONArray((List) value);
            } else {
                return "参数videoLevels的类型不是String或List";
            }
            if (array.length() == 0) {
                return "参数videoLevels为空";
            }
            PlayInfoData.VideoLevel[] levels = new PlayInfoData.VideoLevel[array.length()];
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                PlayInfoData.VideoLevel level = new PlayInfoData.VideoLevel();
                level.width = item.getInt("width");
                level.height = item.getInt("height");
                level.bitrate = item.getInt("bitrate");
                level.fps = item.getInt("fps");
                level.encodeType = item.optInt("encodeType", 0);
                level.levelId = item.optInt("levelId", i + 1);
                level.gop = item.optInt("gop", 0);
                if (level.width <= 0 || level.height <= 0 || level.bitrate <= 0 || level.fps <= 0) {
                    return "videoLevels[" + i + "]的值必须大于0";
                }
                levels[i] = level;
            }
            return levels;
        } catch (JSONException e) {
            return "解析videoLevels失败: " + e.getMessage();
        }
    }
}
