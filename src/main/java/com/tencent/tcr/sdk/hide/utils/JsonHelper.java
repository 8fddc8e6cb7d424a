package com.tencent.tcr.sdk.hide.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import app.util.Logger;

/**
 * The SDK's shared Gson (both names are used by the SDK's files). fromJson gives null where the
 * text does not map, logging the failure when asked to.
 */
public final class JsonHelper {
    public static final Gson gson = new Gson();
    public static final Gson GSON = gson;

    private JsonHelper() {
    }

    public static Object fromJson(String json, Class<?> type) {
        return fromJson(json, type, true);
    }

    /** The object a JSON tree maps to (e.g. an "ack" push), or null with the failure logged. */
    public static Object fromJson(JsonElement json, Class<?> type) {
        try {
            return gson.fromJson(json, type);
        } catch (Exception e) {
            Logger.error("JsonHelper", "fromJson() " + type.getSimpleName() + " failed: " + e + " json: " + json);
            return null;
        }
    }

    public static Object fromJson(String json, Class<?> type, boolean logError) {
        try {
            return gson.fromJson(json, type);
        } catch (Exception e) {
            if (logError) Logger.error("JsonHelper", "fromJson() " + type.getSimpleName() + " failed: " + e + " json: " + json);
            return null;
        }
    }
}
