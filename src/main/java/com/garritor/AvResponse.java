package com.garritor;

import org.json.JSONObject;

/** The phone's request to use this device's microphone or camera: the sample rate or picture size it wants. */
public class AvResponse {
    private int sampleRate;
    private int width;
    private int height;

    /** null when the text is not a JSON object. */
    public static AvResponse parse(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            AvResponse response = new AvResponse();
            response.sampleRate = obj.optInt("sampleRate", 0);
            response.width = obj.optInt("width", 0);
            response.height = obj.optInt("height", 0);
            return response;
        } catch (Exception e) {
            return null;
        }
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
