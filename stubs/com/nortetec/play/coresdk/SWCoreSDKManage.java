/*
 * Stand-in for the Bgs SDK's multi-control engine com.nortetec.play.coresdk.SWCoreSDKManage: the
 * native core that keeps a connection to a group-control server and mirrors the main phone's input
 * to the watched phones of one group, streaming their thumbnails back. Neither the native core nor
 * the servers can be had here. This one reports to its SWManageListener in the engine's order: the
 * server connects once its address is set, added phones connect (onMultiServerControlSuccess) and
 * each sends one plain thumbnail frame (notifyRender, a small solid JPEG); removing phones reports
 * them disconnected, a query reports the phones held. Every input passed on (keys, text, clipboard,
 * touches, location) is recorded as one line of text in sent(). Written from MultiSdk's calls;
 * only the members it uses.
 */
package com.nortetec.play.coresdk;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SWCoreSDKManage {
    private static final List<String> SENT = new ArrayList<>();
    private static final int CONN_TYPE_WSS = 1;

    private final SWManageListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, SWManageParams> devices = new LinkedHashMap<>();
    private String serverCode;

    public SWCoreSDKManage(SWManageListener listener) {
        this.listener = listener;
    }

    /** Every input passed on to the watched phones so far, oldest first. */
    public static List<String> sent() {
        synchronized (SENT) {
            return new ArrayList<>(SENT);
        }
    }

    private static void record(String line) {
        synchronized (SENT) {
            SENT.add(line);
        }
    }

    /** Sets the group's server; it reports itself connected. */
    public void setMultiServerAddr(String code, int reconnectCount) {
        serverCode = code;
        handler.post(() -> listener.onMultiServerAllConnected(0, code));
    }

    /** Adds phones to the group; returns how many were taken. */
    public int addDevices(SWManageParams[] params) {
        final List<String> codes = new ArrayList<>();
        for (SWManageParams p : params) {
            if (p != null && p.padCode != null) {
                devices.put(p.padCode, p);
                codes.add(p.padCode);
            }
        }
        handler.post(() -> {
            listener.onMultiServerControlSuccess(0, serverCode, CONN_TYPE_WSS, codes.toArray(new String[0]));
            for (String code : codes) {
                SWManageParams p = devices.get(code);
                int w = p != null && p.initParams != null && p.initParams.videoLevel != null ? p.initParams.videoLevel.width : 288;
                int h = p != null && p.initParams != null && p.initParams.videoLevel != null ? p.initParams.videoLevel.height : 512;
                listener.notifyRender(code, frame(w, h), w, h);
            }
        });
        return codes.size();
    }

    /** Removes phones from the group; each is reported disconnected. */
    public int removeDevices(String[] codes, int reason) {
        for (String code : codes) {
            if (devices.remove(code) != null) {
                handler.post(() -> listener.onMultiServerError(0, serverCode, code, reason));
            }
        }
        return 0;
    }

    public int queryDevices() {
        JSONArray list = new JSONArray();
        for (String code : devices.keySet()) {
            list.put(new JSONObject(Map.of("padCode", code)));
        }
        handler.post(() -> listener.onMultiServerQueryResult(0, serverCode, CONN_TYPE_WSS, list.toString()));
        return 0;
    }

    public void stopAllDevices() {
        devices.clear();
        record("stopAllDevices");
    }

    public int controlPlay(String[] codes, int play) {
        record("controlPlay " + Arrays.toString(codes) + " " + play);
        return 0;
    }

    public int setDevicesVideoLevel(String[] codes, int level) {
        record("setDevicesVideoLevel " + Arrays.toString(codes) + " " + level);
        return 0;
    }

    public void sendKeyevent(int action, int keyCode) {
        record("sendKeyevent " + action + " " + keyCode);
    }

    public void sendInputstring(byte[] text) {
        record("sendInputstring " + new String(text, StandardCharsets.UTF_8));
    }

    public void sendClipperevent(byte[] text, boolean isPBoard) {
        record("sendClipperevent " + new String(text, StandardCharsets.UTF_8).trim() + " " + isPBoard);
    }

    public void sendInputlocation(float lat, float lng, float alt, float hacc, float sacc, float vacc, float dir,
                                  float vbear, String sensor) {
        record("sendInputlocation " + lat + " " + lng);
    }

    public void sendTouchEventByPhysical(int action, int pointers, int[] xs, int[] ys, float[] pressures,
                                         int width, int height, int flag) {
        record("sendTouchEventByPhysical " + action + " " + pointers);
    }

    /** A small solid JPEG frame of the given size's aspect. */
    private static byte[] frame(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width / 8), Math.max(1, height / 8), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(0x30, 0x40, 0x58));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }
}
