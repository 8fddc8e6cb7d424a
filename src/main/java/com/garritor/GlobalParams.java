package com.garritor;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/** The SDK's configuration values (flavor, H.265 check, input mode ...), reported with statistics as one JSON object. */
public class GlobalParams {
    private static final Map<String, Object> VALUES = new LinkedHashMap<>();

    public static synchronized void reset() {
        VALUES.clear();
    }

    public static synchronized void put(String key, Object value) {
        VALUES.put(key, value);
    }

    public static synchronized String toJsonString() {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, Object> entry : VALUES.entrySet()) {
            try {
                json.put(entry.getKey(), entry.getValue() == null ? JSONObject.NULL : String.valueOf(entry.getValue()));
            } catch (Exception ignored) {
                // keys are never null
            }
        }
        return json.toString();
    }
}
