/*
 * Builds the JSON message that carries a local WebRTC session description together with client
 * details taken from TcrSessionConfig and the device, and offers a helper that escapes line breaks
 * in SDP text. buildClientSessionJson writes the SDK identity; the optional user, mode, stream
 * profile, resolution and codec preferences; the board platform; and finally the description type
 * and raw SDP.
 */
package com.tencent.tcr.sdk.plugin.utils;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.tcr.sdk.api.TcrSessionConfig;

import app.util.PropertyUtils;
import app.util.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.twebrtc.SessionDescription;

public abstract class SdpJsonUtil {
    // \n 替换为 \\n，\r 替换为 \\r
    public static String escapeLineBreaks(String sdp) {
        if (sdp.contains("\n")) {
            sdp = sdp.replace("\n", "\\n");
        }
        if (sdp.contains("\r")) {
            sdp = sdp.replace("\r", "\\r");
        }
        return sdp;
    }


    public static String buildClientSessionJson(SessionDescription description,
                                                TcrSessionConfig config) {

        String sdp = description.description;

        JSONObject rootJsonObject = new JSONObject();

        // client_cpu comes from the ro.board.platform property, with Build.BOARD passed as the
        // fallback value.
        String client_cpu = PropertyUtils.getProperty("ro.board.platform", Build.BOARD);

        try {
            rootJsonObject.put("sdkType", "Android");
            rootJsonObject.put("sdkVersion", "3.34.24");
            // Optional strings are written only when non-empty and the stream profile only when
            // present, so absent settings leave their keys out of the JSON.
            if (!TextUtils.isEmpty(config.userId)) {
                rootJsonObject.put("userId", config.userId);
            }
            if (!TextUtils.isEmpty(config.sessionMode)) {
                rootJsonObject.put("sessionMode", config.sessionMode);
            }
            if (config.streamProfile != null) {
                JSONObject streamProfileObj = new JSONObject();
                streamProfileObj.put("video_width", config.streamProfile.video_width);
                streamProfileObj.put("video_height", config.streamProfile.video_height);
                streamProfileObj.put("fps", config.streamProfile.fps);
                streamProfileObj.put("min_bitrate", config.streamProfile.min_bitrate);
                streamProfileObj.put("max_bitrate", config.streamProfile.max_bitrate);
                streamProfileObj.put("unit", config.streamProfile.unit);

                rootJsonObject.put("streamProfile", streamProfileObj);
            }
            if (!TextUtils.isEmpty(config.remoteDesktopResolution)) {
                rootJsonObject.put("desktopResolution", config.remoteDesktopResolution);
            }

            // 处理编解码器偏好列表
            ArrayList<TcrSessionConfig.VideoCodecType> codecArray = config.preferredCodecList;
            String socModelAndroid12Plus = "";
            // Build.SOC_MODEL exists only from API 31; below that, or when it is empty or
            // "unknown", the ro.soc.model property is read instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Android 12+ 使用Build.SOC_MODEL
                socModelAndroid12Plus = Build.SOC_MODEL;
            }

            if (TextUtils.isEmpty(socModelAndroid12Plus) ||
                    "unknown".equalsIgnoreCase(socModelAndroid12Plus)) {
                socModelAndroid12Plus = PropertyUtils.getProperty("ro.soc.model", "");
            }
            // On a match the codec list is replaced with a new one-element list, so
            // config.preferredCodecList itself is left unchanged.
            if (socModelAndroid12Plus != null && socModelAndroid12Plus.equalsIgnoreCase("SM8850")) {
                // SM8850设备强制使用h264编码
                codecArray = new ArrayList<>();
                codecArray.add(TcrSessionConfig.VideoCodecType.H264);
                Logger.log(Log.INFO, "SdpUtil", "Detected Snapdragon 8 Elite Gen 5 (SM8850), force preferredCodecList=[H264]");
            }
            // Null codec entries are skipped, and an array that ends up empty is not written, so a
            // list holding only nulls leaves out preferredCodecList entirely.
            if (codecArray != null) {
                JSONArray preferredCodecs = new JSONArray();
                for (TcrSessionConfig.VideoCodecType codec : codecArray) {
                    if (codec != null) {
                        preferredCodecs.put(codec.toString());
                    }
                }
                if (preferredCodecs.length() > 0) {
                    rootJsonObject.put("preferredCodecList", preferredCodecs);
                }
            }

            JSONObject deviceInfoObj = new JSONObject();
            deviceInfoObj.put("client_cpu", client_cpu);
            rootJsonObject.put("deviceInfo", deviceInfoObj);

            rootJsonObject.put("type", description.type);
            rootJsonObject.put("sdp", sdp);

        } catch (Exception e) {
            // Any JSON failure becomes an unchecked RuntimeException that carries only the
            // original message, not the cause.
            throw new RuntimeException("getClientSession failed:" + e.getMessage());
        }

        return rootJsonObject.toString();
    }
}
