/*
 * Keeps one process-wide, all-static capture session for the camera and microphone. Callers first
 * supply the context, the window, the preview TextureView and the encode defaults. handlerOutput
 * then takes open or close commands for each sensor type. An open command builds a parameter bean
 * from the encode defaults, lets the response values override it, and stores it with its callback.
 * The device starts only if the runtime permission is already granted; otherwise the callback is
 * asked to request it, and openCamera or openMic can be called later because they read the stored
 * state. Cloud brightness is applied while the camera is open, and the saved local brightness is
 * restored on close.
 */
package com.nortetec.base.av;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.TextureView;
import android.view.Window;

import com.baidu.armvm.av.AVUtils;
import com.baidu.armvm.av.IAVcallback;
import com.baidu.armvm.av.audio.AudioParamsBean;
import com.baidu.armvm.av.camera2.Camera2ParamsBean;
import com.baidu.armvm.log.SWLog;
import com.nortetec.base.bean.AVEncodeParamsBean;
import com.nortetec.base.bean.AVResponseBean;
import com.nortetec.base.util.CommonUtils;

import java.lang.ref.WeakReference;

/**
 * 处理共同逻辑
 * 包含初始化、传输参数、关闭等基础公共逻辑
 */
public class HandlerAV {

    /**
     * These codes select the branch in handlerOutput. Any other value makes it return false
     * without doing anything.
     */
    public static final int SENSOR_TYPE_FRONT_VIDEO = 199; //前摄像头
    public static final int SENSOR_TYPE_AUDIO = 211; //麦克风
    public static final int SENSOR_TYPE_BACK_VIDEO = 212; //后摄像头

    private static final String TAG = "HandlerAV";

    /**
     * A value of -1 means not set. The one-argument setBright ignores anything not above
     * BRIGHT_MIN, so applying -1 does nothing.
     */
    private static float sCloudBright = -1;
    private static float sLocalBright = -1;

    private static WeakReference<TextureView> sPreviewTextureView;
    private static WeakReference<Context> sContext;
    private static Window sWindow;
    /**
     * These are held as Object and cast back where they are used. A callback that is not an
     * IAVcallback is stored but never used to start a device.
     */
    private static Object sCameraIAVCallback;
    private static Object sMicIAVCallback;
    private static Object sCamera2ParamsBean;
    private static Object sAudioParamsBean;
    private static AVEncodeParamsBean sAvEncodeParamsBean;
    /**
     * These flags record that an open command was accepted, even if the device could not start yet
     * for lack of permission. openCamera and openMic do nothing while they are false.
     */
    private static boolean sIsOpenCamera;
    private static boolean sIsOpenAudio;
    private static boolean sSaveEAV;
    private static boolean isSdkCollectVideo;
    private static boolean isSdkCollectAudio;
    private static final float BRIGHT_MAX = 255.0f; //系统屏幕最大亮度值(允许范围0-255)
    private static final float BRIGHT_MIN = 0.001f; // 系统屏幕最小亮度值
    private static boolean hasControlPermission = true; //有远端操控权限

    public static void setAVEncodeParams(AVEncodeParamsBean bean) {
        sAvEncodeParamsBean = bean;
    }

    public static void setContext(Context context) {
        // Replacing the context also resets AVUtils state through clearState.
        sContext = new WeakReference<>(context);
        AVUtils.clearState();
    }

    //仅做实际场景应用通知(如有需要)，使用时需要注意Window泄漏，在调用处须有清除此window的条件
    public static void setWindow(Window window) {
        sWindow = window;
    }

    public static void setSaveEncodeAV(boolean saveEAV) {
        sSaveEAV = saveEAV;
    }

    public static void setPreviewTextureView(TextureView textureView) {
        sPreviewTextureView = new WeakReference<>(textureView);
    }

    /**
     * 设置云端亮度
     */
    public static void setCloudBright(float bright) {
        sCloudBright = bright;
        // The value is applied at once whatever the camera state. It is also stored, so the
        // no-argument setBright can apply it again when the camera opens.
        setBright(bright);
    }

    /**
     * 设置是否由SDK采集视频
     */
    public static void setSdkCollectVideo(boolean isSdkCollectVideo) {
        HandlerAV.isSdkCollectVideo = isSdkCollectVideo;
    }

    public static boolean isSdkCollectVideo() {
        return isSdkCollectVideo;
    }

    /**
     * 设置是否由SDK采集音频
     */
    public static void setSdkCollectAudio(boolean isSdkCollectAudio) {
        HandlerAV.isSdkCollectAudio = isSdkCollectAudio;
    }

    public static boolean isSdkCollectAudio() {
        return isSdkCollectAudio;
    }

    /**
     * 设置是否有操控权限
     */
    public static void setHasControlPermission(boolean permission) {
        hasControlPermission = permission;
        // Revoking permission stops capture but keeps the stored beans and callbacks.
        // handlerOutput rejects every command while the flag is false.
        if (!hasControlPermission) {
            stop();
        }
    }

    /**
     * 处理参数并打开或关闭摄像头和麦克风
     */
    public static boolean handlerOutput(int sensorType, int commond, String output, Object callback) {
        // If parsing gives null, open commands return false. Close commands still work because
        // they never read output.
        return handlerOutput(sensorType, commond, AVResponseBean.parse(output), callback);
    }

    /**
     * A commond of 0 closes the device and any other value opens it. The result is true once the
     * command is accepted, even when the device waits for permission.
     */
    public static boolean handlerOutput(int sensorType, int commond, AVResponseBean output, Object callback) {
        SWLog.i(TAG, "handlerOutput isSdkCollectVideo: " + isSdkCollectVideo() + ", isSdkCollectAudio: " + isSdkCollectAudio()
                + ", type: " + sensorType + ", state: " + commond + ", hasControlPermission: " + hasControlPermission);
        switch (sensorType) {
            case SENSOR_TYPE_FRONT_VIDEO:
            case SENSOR_TYPE_BACK_VIDEO:
                if (!isSdkCollectVideo() || !hasControlPermission) {
                    return false;
                }
                // Clearing the bean and callback makes any later openCamera do nothing. The saved
                // local brightness is reapplied here, which is a no-op if it was never recorded
                // (-1).
                if (commond == 0) {
                    sCamera2ParamsBean = null;
                    sCameraIAVCallback = null;
                    AVUtils.setReStartNum(0);
                    AVUtils.stopCamera();
                    setBright(sLocalBright);
                    sIsOpenCamera = false;
                } else {
                    if (output == null) {
                        SWLog.i(12, "AVResponseBean parse fail");
                        return false;
                    }
                    sCameraIAVCallback = callback;
                    sIsOpenCamera = true;
                    // The response size overrides the defaults only when both values are positive.
                    // For example, 1280x720 replaces them, while 0x720 keeps the encode defaults.
                    Camera2ParamsBean camera2ParamsBean = (Camera2ParamsBean) getCamera2ParamsBean();
                    if (output.getWidth() > 0 && output.getHeight() > 0) {
                        camera2ParamsBean.width = output.getWidth();
                        camera2ParamsBean.height = output.getHeight();
                    }

                    // A front request sets isFacingFront. A back request leaves the bean's own
                    // default.
                    if (sensorType == SENSOR_TYPE_FRONT_VIDEO) {
                        camera2ParamsBean.isFacingFront = true;
                    }

                    // sSaveEAV can only switch saving on; encode params may already have enabled
                    // it.
                    if (sSaveEAV) {
                        camera2ParamsBean.isSaveVideoData = true;
                    }

                    sCamera2ParamsBean = camera2ParamsBean;

                    // Without CAMERA permission the bean and callback stay stored, so openCamera
                    // can be called after the grant to start capture.
                    if (CommonUtils.sApplication.checkSelfPermission(Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {
                        if (sCameraIAVCallback instanceof IAVcallback) {
                            ((IAVcallback) sCameraIAVCallback).onRequestPermission(Manifest.permission.CAMERA);
                        }
                    } else {
                        openCamera();
                    }
                }
                break;
            case SENSOR_TYPE_AUDIO:
                if (!isSdkCollectAudio() || !hasControlPermission) {
                    return false;
                }
                // Closing audio clears the stored bean and callback, so a later openMic is a
                // no-op.
                if (commond == 0) {
                    sAudioParamsBean = null;
                    sMicIAVCallback = null;
                    AVUtils.stopAudio();
                    sIsOpenAudio = false;
                } else {
                    if (output == null) {
                        SWLog.i(12, "AVResponseBean parse fail");
                        return false;
                    }
                    sIsOpenAudio = true;
                    sMicIAVCallback = callback;
                    AudioParamsBean audioParamsBean = (AudioParamsBean) getAudioParamsBean();
                    // The sample rate overrides the encode default only when positive.
                    if (output.getSamples() > 0) {
                        audioParamsBean.sampleRate = output.getSamples();
                    }
                    if (sSaveEAV) {
                        audioParamsBean.isSaveAudioData = true;
                    }
                    sAudioParamsBean = audioParamsBean;
                    // This is the same deferral as the camera branch, using RECORD_AUDIO and
                    // openMic.
                    if (CommonUtils.sApplication.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                        if (sMicIAVCallback instanceof IAVcallback) {
                            ((IAVcallback) sMicIAVCallback).onRequestPermission(Manifest.permission.RECORD_AUDIO);
                        }
                    } else {
                        openMic();
                    }
                }
                break;
            default:
                return false;
        }
        return true;
    }

    public static void pause() {
        AVUtils.pause();
    }

    public static void resume() {
        AVUtils.resume();
    }

    //停止音视频采集
    public static void stop() {
        // The restart count is reset before the devices stop.
        AVUtils.setReStartNum(0);
        AVUtils.stopAudio();
        AVUtils.stopCamera();
        AVUtils.stopAudio();
    }

    /**
     * 释放资源
     */
    public static void release() {
        // Release does not touch sPreviewTextureView (see releaseView), sSaveEAV, the collect
        // flags or hasControlPermission. These survive into the next session.
        stop();
        AVUtils.releaseAV();
        sCameraIAVCallback = null;
        sMicIAVCallback = null;
        sAvEncodeParamsBean = null;
        sLocalBright = -1;
        sCloudBright = -1;
        sIsOpenCamera = false;
        sIsOpenAudio = false;
        sContext = null;
        sWindow = null;
        sCamera2ParamsBean = null;
        sAudioParamsBean = null;
    }

    public static void releaseView() {
        sPreviewTextureView = null;
    }

    public static void openCamera() {
        // Every stored piece must be present, including a preview view that has not been
        // garbage-collected, since it is held only weakly.
        if (sIsOpenCamera && null != sCamera2ParamsBean && null != sCameraIAVCallback && null != sPreviewTextureView && sPreviewTextureView.get() != null) {
            IAVcallback callback = null;
            if (sCameraIAVCallback instanceof IAVcallback) {
                callback = (IAVcallback) sCameraIAVCallback;
            }
            if (null != callback) {
                // This records the current system brightness as sLocalBright and then applies the
                // cloud value before capture starts.
                setBright();
                AVUtils.setReStartNum(0);
                AVUtils.openCamera(CommonUtils.sApplication, (Camera2ParamsBean) sCamera2ParamsBean, sPreviewTextureView.get(), callback);
            }
        }
    }

    /**
     * With no encode params set, the bean keeps its own class defaults.
     */
    private static Object getCamera2ParamsBean() {
        Camera2ParamsBean paramsBean = new Camera2ParamsBean();
        if (sAvEncodeParamsBean != null) {
            paramsBean.width = sAvEncodeParamsBean.width;
            paramsBean.height = sAvEncodeParamsBean.height;
            paramsBean.bitrate = sAvEncodeParamsBean.videoBitrate;
            paramsBean.fps = sAvEncodeParamsBean.fps;
            paramsBean.iFrameInterval = sAvEncodeParamsBean.iFrameInterval;
            paramsBean.repeatPreviousFrameAfter = sAvEncodeParamsBean.repeatPreviousFrameAfter;
            paramsBean.isSaveVideoData = sAvEncodeParamsBean.isSaveVideoData;
        }
        return paramsBean;
    }

    public static void openMic() {
        // Unlike openCamera, no preview view is needed here.
        if (sIsOpenAudio && null != sAudioParamsBean && null != sMicIAVCallback && sMicIAVCallback instanceof IAVcallback) {
            IAVcallback callback = (IAVcallback) sMicIAVCallback;
            AVUtils.startAudio(CommonUtils.sApplication, (AudioParamsBean) sAudioParamsBean, callback);
        }
    }

    private static Object getAudioParamsBean() {
        AudioParamsBean paramsBean = new AudioParamsBean();
        if (sAvEncodeParamsBean != null) {
            paramsBean.bitRate = sAvEncodeParamsBean.audioBitrate;
            paramsBean.sampleRate = sAvEncodeParamsBean.sampleRate;
            paramsBean.channelCount = sAvEncodeParamsBean.channelCount;
            paramsBean.isSaveAudioData = sAvEncodeParamsBean.isSaveAudioData;
            paramsBean.audioSource = sAvEncodeParamsBean.audioSource;
        }
        return paramsBean;
    }

    private static void setBright() {
        // Brightness changes only when a cloud value above BRIGHT_MIN was received and the camera
        // is open.
        if (!(sCloudBright > BRIGHT_MIN) || !sIsOpenCamera) { //仅在收到云端亮度且相机已开启时调整亮度
            return;
        }
        try {
            if (sContext != null && sContext.get() != null) {
                // The 0-255 system value is scaled to 0-1. For example, 51 gives 0.2, and 255
                // gives 1.0.
                sLocalBright = getScreenBrightness(sContext.get()) / BRIGHT_MAX; //当LocalBright大于0视为已记录
            }
        } catch (Exception e) {
            SWLog.ex("setBright error: ", e);
        }
        SWLog.i(12, "setBright sLocalBright: " + sLocalBright + ", sCloudBright: " + sCloudBright);
        setBright(sCloudBright);
    }

    private static void setBright(float bright) {
        if (!(bright > BRIGHT_MIN)) {
            return;
        }
        SWLog.i(12, "setAppScreenBrightness birghtessValue: " + bright);
        // The window, if one was set, takes precedence. Otherwise the context is used, and any
        // failure there is only logged.
        if (sWindow != null) {
            CommonUtils.setAppScreenBrightness(sWindow, bright);
        } else {
            try {
                if (sContext != null && sContext.get() != null) {
                    CommonUtils.setAppScreenBrightness(sContext.get(), bright);
                }
            } catch (Exception e) {
                SWLog.ex("setBright error: ", e);
            }
        }
    }

    /**
     * 获取0-255范围的系统亮度
     *
     * @param context context
     */
    public static float getScreenBrightness(Context context) {
        // If the setting is absent, the method returns 125, which setBright turns into about 0.49.
        return Settings.System
                .getFloat(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 125);
    }
}
