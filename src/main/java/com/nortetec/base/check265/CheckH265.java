package com.nortetec.base.check265;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/** Whether this device can decode H.265, for the Bgs statistics reports. */
public final class CheckH265 {
    private static final String HEVC = "video/hevc";

    private CheckH265() {
    }

    /** True when a decoder for H.265 exists; with hardwareOnly, only hardware decoders count. */
    public static boolean isH265Support(boolean hardwareOnly) {
        for (MediaCodecInfo info : codecs()) {
            if (info.isEncoder() || (hardwareOnly && !info.isHardwareAccelerated())) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                if (HEVC.equalsIgnoreCase(type)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The names of the H.265 decoders, under "h265Decoders", with "h265Support". */
    public static JSONObject getSupportH265module() {
        JSONObject o = new JSONObject();
        StringBuilder names = new StringBuilder();
        for (MediaCodecInfo info : codecs()) {
            if (info.isEncoder()) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                if (HEVC.equalsIgnoreCase(type)) {
                    names.append(names.length() == 0 ? "" : ",").append(info.getName());
                }
            }
        }
        try {
            o.put("h265Decoders", names.toString());
            o.put("h265Support", names.length() > 0);
        } catch (JSONException ignored) {
        }
        return o;
    }

    /** base with every key of extra added (extra wins); base itself when extra is null. */
    public static JSONObject combineJson(JSONObject base, JSONObject extra) {
        JSONObject out = base == null ? new JSONObject() : base;
        if (extra == null) {
            return out;
        }
        try {
            for (Iterator<String> it = extra.keys(); it.hasNext(); ) {
                String key = it.next();
                out.put(key, extra.get(key));
            }
        } catch (JSONException ignored) {
        }
        return out;
    }

    private static MediaCodecInfo[] codecs() {
        try {
            return new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos();
        } catch (RuntimeException e) {
            return new MediaCodecInfo[0];
        }
    }
}
