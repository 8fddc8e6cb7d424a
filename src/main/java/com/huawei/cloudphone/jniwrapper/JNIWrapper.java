/*
 * Declares the native entry points of the cloudapp library: configuration, streaming start and
 * stop onto a Surface, key and touch input, rotation, raw data send and receive, connection state,
 * stream statistics and callback registration. Each method is static and native, so the static
 * block loads the library when the class is first initialized.
 */
package com.huawei.cloudphone.jniwrapper;

import android.view.Surface;

import java.util.HashMap;

public class JNIWrapper
{
    public static native boolean setMediaConfig(HashMap<String, String> hashMap);

    public static native void setJniConf(String key, String value);

    public static native boolean start(Surface surface, boolean hardwareDecode);

    public static native void stop(boolean force);

    public static native boolean sendKeyEvent(int keyCode, int action);

    public static native boolean sendTouchEvent(int action, int pointerID, int x, int y, int pressure,
        long times, int width, int height, int rotation);

    public static native boolean setRotation(int rotation, boolean same);

    public static native int sendData(byte type, byte[] data, int length);

    public static native int recvData(byte type, byte[] data, int length);

    public static native boolean getConnectStatus();

    public static native boolean reconnect();

    public static native int getJniStatus();

    public static native String getVideoStreamStats();

    public static native String getSimpleStreamStats();

    public static native int getLag();

    public static native void registerCasJNICallback(Object obj);

    static
    {
        // If the library cannot be found, this throws UnsatisfiedLinkError and none of the native
        // methods can be called.
        System.loadLibrary("cloudapp");
    }
}
