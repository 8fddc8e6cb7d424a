/*
 * Runs a cloud phone session through JNIWrapper. init sets dev_type and registers this object for
 * the library's callbacks. startCloudPhone copies the connect parameters into the library's config
 * and adds a SurfaceView; creating its surface starts the stream and destroying it stops the
 * stream. Touches and keys leave as input events, while clipboard text, permission answers and
 * mute commands leave as typed channel data. Library callbacks are posted to the main looper,
 * where the current listener fields are read. setDisplayMode only takes effect when called before
 * startCloudPhone.
 */
package com.huawei.cloudphone.api;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.huawei.cloudphone.jniwrapper.JNIWrapper;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The cloud phone client over the native cloudapp library (JNIWrapper): the connect parameters
 * and media settings go to the library as configuration, the picture is decoded onto a SurfaceView
 * in the caller's view, touches and keys are sent as input, and the library's callbacks (state
 * codes, orientation, channel data) reach the registered listeners on the main thread.
 * Channel data types: 1 clipboard text, 2 app data, 3 permission request/answer, 4 control text.
 */
class CloudPhoneImpl implements ICloudPhone {
    /**
     * Type bytes that the send calls write and that onDataRecv matches against.
     */
    static final byte DATA_CLIPBOARD = 1;
    static final byte DATA_APP = 2;
    static final byte DATA_PERMISSION = 3;
    static final byte DATA_CONTROL = 4;

    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Read only in startCloudPhone, so a change after the view is added does not resize it.
     */
    private CloudPhoneParas.DisplayMode displayMode = CloudPhoneParas.DisplayMode.DISPLAY_MODE_FILL;
    private CloudPhoneStateListener stateListener;
    private CloudPhoneOrientationChangeListener orientationListener;
    private CloudAppDataListener appDataListener;
    private CloudPhoneClipboardListener clipboardListener;
    private CloudPhonePermissionRequestListener permissionListener;
    private SurfaceView surfaceView;
    private ViewGroup container;
    /**
     * The last rotation the library reported, 0 until the first onOrientationChange; it is sent
     * with every touch event.
     */
    private int rotation;

    @Override
    public void init(Context context, CloudPhoneParas.DevType devType) {
        // Stores the device type under dev_type as the enum constant's name, then registers this
        // object so the library's callbacks reach it.
        JNIWrapper.setJniConf("dev_type", devType.name());
        JNIWrapper.registerCasJNICallback(this);
    }

    @Override
    public void deinit() {
        // Listeners are nulled before unregistering; a runnable already posted reads the fields
        // when it runs, finds null and does nothing.
        stateListener = null;
        orientationListener = null;
        appDataListener = null;
        clipboardListener = null;
        permissionListener = null;
        JNIWrapper.registerCasJNICallback(null);
    }

    @Override
    public void setDisplayMode(CloudPhoneParas.DisplayMode mode) {
        displayMode = mode;
    }

    @Override
    public void setMediaConfig(HashMap<String, String> config) {
        JNIWrapper.setMediaConfig(config);
    }

    @Override
    public void startCloudPhone(Activity activity, ViewGroup view, HashMap<String, String> params) {
        // Every parameter reaches the config before the view exists, since start only runs once
        // surfaceCreated fires. Null keys are skipped, and null values are sent as an empty
        // string.
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getKey() != null) {
                JNIWrapper.setJniConf(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
        }
        container = view;
        surfaceView = new SurfaceView(activity);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                JNIWrapper.start(holder.getSurface(), true);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Removing the view in exitCloudPhone destroys its surface too, so stop(false)
                // follows that method's stop(true).
                JNIWrapper.stop(false);
            }
        });
        surfaceView.setOnTouchListener((v, event) -> {
            int index = event.getActionIndex();
            int action = event.getActionMasked();
            // A move event carries every active pointer, so each one is sent; down, up and pointer
            // down/up concern only the pointer at the action index. With two fingers down and the
            // second lifting, one event goes out for index 1.
            int pointers = action == MotionEvent.ACTION_MOVE ? event.getPointerCount() : 1;
            for (int i = 0; i < pointers; i++) {
                int p = action == MotionEvent.ACTION_MOVE ? i : index;
                // Coordinates are truncated to whole pixels and pressure is scaled by 255, so 0.5
                // becomes 127; the view size and current rotation go with each event.
                JNIWrapper.sendTouchEvent(action, event.getPointerId(p), (int) event.getX(p), (int) event.getY(p),
                        (int) (event.getPressure(p) * 255), event.getEventTime(), v.getWidth(), v.getHeight(), rotation);
            }
            // Consuming every event keeps the rest of the gesture coming to this view.
            return true;
        });
        // FILL gives MATCH_PARENT in both directions; any other mode gives WRAP_CONTENT.
        int size = displayMode == CloudPhoneParas.DisplayMode.DISPLAY_MODE_FILL ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        view.addView(surfaceView, new FrameLayout.LayoutParams(size, size));
    }

    @Override
    public void exitCloudPhone() {
        // Stops with true here, unlike pause and surface loss; listeners stay registered until
        // deinit.
        JNIWrapper.stop(true);
        if (container != null && surfaceView != null) {
            container.removeView(surfaceView);
        }
        surfaceView = null;
        container = null;
    }

    @Override
    public void pause() {
        JNIWrapper.stop(false);
    }

    @Override
    public void resume() {
        // Asks the library to reconnect rather than calling start with a surface.
        JNIWrapper.reconnect();
    }

    @Override
    public void registerCloudPhoneStateListener(CloudPhoneStateListener listener) {
        stateListener = listener;
    }

    @Override
    public void registerOnOrientationChangeListener(CloudPhoneOrientationChangeListener listener) {
        orientationListener = listener;
    }

    @Override
    public void registerCloudAppDataListener(CloudAppDataListener listener) {
        appDataListener = listener;
    }

    @Override
    public void registerClipboardListener(CloudPhoneClipboardListener listener) {
        clipboardListener = listener;
    }

    @Override
    public void registerPermissionRequestListener(CloudPhonePermissionRequestListener listener) {
        permissionListener = listener;
    }

    @Override
    public void sendClipboardData(byte[] data) {
        JNIWrapper.sendData(DATA_CLIPBOARD, data, data.length);
    }

    @Override
    public void sendPermissionResult(int requestCode, int result) {
        // Sent as UTF-8 text "code:result", so 1 and 0 give "1:0"; requests, by contrast, arrive
        // as a single code byte.
        byte[] data = (requestCode + ":" + result).getBytes(StandardCharsets.UTF_8);
        JNIWrapper.sendData(DATA_PERMISSION, data, data.length);
    }

    @Override
    public void goBack() {
        key(KeyEvent.KEYCODE_BACK);
    }

    @Override
    public void goHome() {
        key(KeyEvent.KEYCODE_HOME);
    }

    @Override
    public void menu() {
        key(KeyEvent.KEYCODE_APP_SWITCH);
    }

    @Override
    public void setVolume(int direction) {
        // Any positive direction means volume up; 0 or a negative value means volume down.
        key(direction > 0 ? KeyEvent.KEYCODE_VOLUME_UP : KeyEvent.KEYCODE_VOLUME_DOWN);
    }

    @Override
    public void enableMute() {
        control("mute:1");
    }

    @Override
    public void disableMute() {
        control("mute:0");
    }

    @Override
    public int getRtt() {
        return JNIWrapper.getLag();
    }

    private void key(int keyCode) {
        // A down and then an up for the same key, so the phone sees one full press.
        JNIWrapper.sendKeyEvent(keyCode, KeyEvent.ACTION_DOWN);
        JNIWrapper.sendKeyEvent(keyCode, KeyEvent.ACTION_UP);
    }

    private void control(String text) {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        JNIWrapper.sendData(DATA_CONTROL, data, data.length);
    }

    // Called by the native library (registerCasJNICallback), on its own threads.

    /** A state code of the session. */
    public void onCmdRecv(int code, String describe) {
        // Hops from the library's thread to the main thread; the listener is read when the
        // runnable runs, not when the code arrived.
        main.post(() -> {
            CloudPhoneStateListener l = stateListener;
            if (l != null) {
                l.onNotify(code, describe);
            }
        });
    }

    public void onOrientationChange(int newRotation) {
        // Written on the library's thread before the post, so touches handled after this use the
        // new rotation even before the listener hears of it.
        rotation = newRotation;
        main.post(() -> {
            CloudPhoneOrientationChangeListener l = orientationListener;
            if (l != null) {
                l.onOrientationChange(newRotation);
            }
        });
    }

    /** Channel data from the phone (types as the class comment lists). */
    public void onDataRecv(int type, byte[] data) {
        main.post(() -> {
            // Each branch checks its listener inside the runnable. Control data (type 4), unknown
            // types and empty permission data are dropped.
            if (type == DATA_CLIPBOARD && clipboardListener != null) {
                clipboardListener.onClipboardMsgRecv(data);
            } else if (type == DATA_APP && appDataListener != null) {
                appDataListener.onRecvCloudAppData(data);
            } else if (type == DATA_PERMISSION && permissionListener != null && data.length > 0) {
                // Only the first byte counts, read as a signed byte: 1 asks for CAMERA, 2 for
                // RECORD_AUDIO, and any other code gives an empty permission list.
                int requestCode = data[0];
                String[] permissions = requestCode == 1 ? new String[]{Manifest.permission.CAMERA}
                        : requestCode == 2 ? new String[]{Manifest.permission.RECORD_AUDIO} : new String[0];
                permissionListener.onRequestPermission(new CloudPhonePermissionInfo(requestCode, permissions));
            }
        });
    }
}
