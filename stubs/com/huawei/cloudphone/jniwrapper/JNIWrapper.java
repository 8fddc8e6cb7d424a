/*
 * Stand-in for the Huawei cloud phone client's native library (libcloudapp.so, bound by
 * com.huawei.cloudphone.jniwrapper.JNIWrapper). The library connects to the cloud phone at the
 * configured ip/port with the session's ticket and AES key, decodes its picture onto the surface
 * and sends input; neither the library nor the cloud phones can be had here. This one keeps the
 * configuration it is given; start() reports state 6144 (started) to the registered callback when
 * ip, port, session_id and ticket are set and 769 (connection failed) otherwise, as the library
 * does, by calling the callback's onCmdRecv(int, String) from its own thread; stop and reconnect
 * report nothing and 6144. Input and channel data are recorded as lines of text in sent(). Written
 * from the caller (com.huawei.cloudphone.api.CloudPhoneImpl); only the members it uses.
 */
package com.huawei.cloudphone.jniwrapper;

import android.view.Surface;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JNIWrapper {
    private static final Map<String, String> CONF = new HashMap<>();
    private static final List<String> SENT = new ArrayList<>();
    private static Object callback;
    private static boolean started;

    public static synchronized boolean setMediaConfig(HashMap<String, String> hashMap) {
        CONF.putAll(hashMap);
        return true;
    }

    public static synchronized void setJniConf(String key, String value) {
        CONF.put(key, value);
    }

    public static synchronized boolean start(Surface surface, boolean hardwareDecode) {
        boolean complete = set("ip") && set("port") && set("session_id") && set("ticket");
        started = complete;
        notifyState(complete ? 6144 : 769, complete ? "start success" : "connect failed");
        return true;
    }

    public static synchronized void stop(boolean force) {
        started = false;
        SENT.add("stop " + force);
    }

    public static synchronized boolean reconnect() {
        started = true;
        notifyState(6144, "start success");
        return true;
    }

    public static synchronized boolean sendKeyEvent(int keyCode, int action) {
        SENT.add("key " + keyCode + " " + action);
        return started;
    }

    public static synchronized boolean sendTouchEvent(int action, int pointerID, int x, int y, int pressure,
                                                      long times, int width, int height, int rotation) {
        SENT.add("touch " + action + " " + pointerID + " " + x + " " + y);
        return started;
    }

    public static synchronized int sendData(byte type, byte[] data, int length) {
        SENT.add("data " + type + " " + new String(data, 0, length, StandardCharsets.UTF_8));
        return started ? length : -1;
    }

    /** The round-trip time in ms: 30 while a session runs. */
    public static synchronized int getLag() {
        return started ? 30 : 0;
    }

    public static synchronized void registerCasJNICallback(Object obj) {
        callback = obj;
    }

    /** The configuration given so far (setJniConf and setMediaConfig). */
    public static synchronized Map<String, String> conf() {
        return new HashMap<>(CONF);
    }

    /** Input and channel data sent so far, one line each. */
    public static synchronized List<String> sent() {
        return new ArrayList<>(SENT);
    }

    private static boolean set(String key) {
        String value = CONF.get(key);
        return value != null && !value.isEmpty();
    }

    private static void notifyState(int code, String msg) {
        Object target = callback;
        if (target == null) {
            return;
        }
        new Thread(() -> {
            try {
                Method m = target.getClass().getMethod("onCmdRecv", int.class, String.class);
                m.setAccessible(true);
                m.invoke(target, code, msg);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }, "cloudapp").start();
    }
}
