package com.huawei.cloudphone.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import java.util.HashMap;

/**
 * One cloud phone session of the Huawei cloud phone client (CloudPhoneManager.createCloudPhoneInstance):
 * init, listeners, media settings, then startCloudPhone with the session's connect parameters
 * (ip, port, session_id, ticket, aes_key, auth_ts, ...); input and control while it runs.
 */
public interface ICloudPhone {
    void init(Context context, CloudPhoneParas.DevType devType) throws Exception;

    void deinit();

    void setDisplayMode(CloudPhoneParas.DisplayMode mode);

    /** stream_width, stream_height, bitrate, fps, frame_type, auto_quality ... as text. */
    void setMediaConfig(HashMap<String, String> mediaConfig);

    void startCloudPhone(Activity activity, ViewGroup view, HashMap<String, String> params) throws Exception;

    void exitCloudPhone();

    void pause();

    void resume();

    void registerCloudPhoneStateListener(CloudPhoneStateListener listener);

    void registerOnOrientationChangeListener(CloudPhoneOrientationChangeListener listener);

    void registerCloudAppDataListener(CloudAppDataListener listener);

    void registerClipboardListener(CloudPhoneClipboardListener listener);

    void registerPermissionRequestListener(CloudPhonePermissionRequestListener listener);

    void sendClipboardData(byte[] data);

    /** The answer to a permission request: its code and PackageManager.PERMISSION_GRANTED or DENIED. */
    void sendPermissionResult(int requestCode, int result);

    void goBack();

    void goHome();

    void menu();

    /** One step of the phone's volume: 1 up, -1 down. */
    void setVolume(int direction);

    void enableMute();

    void disableMute();

    /** The round-trip time to the phone in ms. */
    int getRtt();
}
