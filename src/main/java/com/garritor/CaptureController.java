/*
 * Static coordinator for camera and microphone capture requested through handlerOutput, which
 * reads an output type and a state to either stop a pipeline or configure and start one. Start
 * configs are built from the optional CaptureConfig and then overridden by sizes or sample rates
 * from the response. Starting waits on permission: when it is missing, or customPermission is set,
 * the listener is asked and the call returns, leaving openCamera or startAudio to be called later,
 * both of which re-check the stored state. All state is static and shared across callers, and
 * reset clears it and releases the engine.
 */
package com.garritor;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.TextureView;
import android.view.Window;

import com.smart.log.SmartLog;

import java.lang.ref.WeakReference;

public class CaptureController {
    /**
     * Brightness values use -1 for unset; applyScreenBrightness skips anything at or below 0.001,
     * so an unset value never changes the screen.
     */
    private static float localBrightness = -1;//本地亮度
    private static float cloudBrightness = -1;//云端亮度
    /**
     * Preferred brightness target; when null, applyScreenBrightness falls back to the context in
     * contextRef.
     */
    private static Window window;
    /**
     * Held weakly so the controller does not keep the context alive; get() can return null once it
     * is collected.
     */
    private static WeakReference<Context> contextRef;

    /**
     * When true, a start request always goes to the listener's requestPermission even if the
     * permission is already granted, so the actual start waits for a later openCamera or
     * startAudio call.
     */
    public static boolean customPermission;
    private static AudioConfig2 audioConfig;
    /**
     * The active flags are set when a start request is accepted and cleared on stop or reset;
     * openCamera and startAudio do nothing while they are false.
     */
    private static boolean audioActive;
    private static VideoConfig cameraConfig;
    private static boolean cameraActive;
    private static boolean saveDataEnabled;
    /**
     * Listeners are kept as Object and used only when they implement PermissionCallback.
     */
    private static Object cameraListener;
    private static Object audioListener;
    /**
     * The collect flags gate handlerOutput; when one is off, requests of its type are not handled
     * and false is returned.
     */
    private static boolean sdkCollectVideo;
    private static boolean sdkCollectAudio;
    private static WeakReference<TextureView> previewViewRef;
    /**
     * Source of defaults for both build methods; when null, the built configs keep their own
     * defaults.
     */
    private static CaptureConfig config;

    /**
     * Needs an accepted start request, a built config, a preview reference and a listener;
     * otherwise it returns silently. The view passed is whatever the weak reference still holds.
     */
    public static void openCamera() {
        if (cameraActive && cameraConfig != null && previewViewRef != null && cameraListener != null) {
            if (cameraListener instanceof PermissionCallback) {
                SmartLog.i(12, "openCamera");
                PermissionCallback listener = (PermissionCallback) cameraListener;
                // Runs before the camera opens so the current system brightness is saved for
                // restoring when the camera stops.
                updateBrightness();
                CaptureEngine.selectCamera(0);
                CaptureEngine.openCamera(AppContextHolder.application, cameraConfig, previewViewRef.get(), listener);
            }
        }
    }

    public static void setPreviewView(TextureView textureView) {
        previewViewRef = new WeakReference<>(textureView);
    }

    public static boolean isSdkCollectVideo() {
        return sdkCollectVideo;
    }

    public static void attachContext(Context context) {
        // The context is stored before the engine is initialized; brightness fallback and
        // brightness reading both go through it.
        contextRef = new WeakReference<>(context);
        CaptureEngine.initialize();
    }

    /**
     * Pipelines are stopped and the engine released before state is cleared; the collect flags,
     * customPermission and saveDataEnabled are left unchanged.
     */
    public static void reset() {
        tearDownPipelines();
        CaptureEngine.release();
        cameraListener = null;
        audioListener = null;
        config = null;
        localBrightness = -1;
        cloudBrightness = -1;
        cameraActive = false;
        audioActive = false;
        contextRef = null;
        window = null;
        cameraConfig = null;
        audioConfig = null;
        if (previewViewRef != null) {
            previewViewRef.clear();
            previewViewRef = null;
        }
    }

    public static boolean isSdkCollectAudio() {
        return sdkCollectAudio;
    }

    /**
     * State 0 stops the pipeline for the type and any other state starts it. Example: type 212,
     * state 1, a 1280x720 response, camera granted and customPermission false builds a 1280x720
     * config and opens the camera, returning true; a null response returns false.
     */
    public static boolean handlerOutput(int outputType, int state, AvResponse avRspBean, Object listener) {
        SmartLog.i(12, "handlerOutput isSdkCollectVideo: " + isSdkCollectVideo() + ", isSdkCollectAudio: " + isSdkCollectAudio() + ", type: " + outputType + ", state: " + state);
        boolean isOk = false;
        switch (outputType) {
            case 211:
                if (isSdkCollectAudio()) {
                    isOk = true;
                    // Stopping does not need a response, so it runs even when parsing failed.
                    if (state == 0) {
                        audioConfig = null;
                        audioListener = null;
                        CaptureEngine.stopAudio();
                        audioActive = false;
                        return true;
                    }
                    if (avRspBean != null) {
                        audioActive = true;
                        audioListener = listener;
                        AudioConfig2 audioConfig2 = buildAudioConfig();
                        // Only a positive sample rate replaces the configured one; 0 keeps the
                        // CaptureConfig value.
                        if (avRspBean.getSampleRate() > 0) {
                            audioConfig2.sampleRate = avRspBean.getSampleRate();
                        }
                        if (saveDataEnabled) {
                            audioConfig2.isSaveAudioData = true;
                        }
                        audioConfig = audioConfig2;
                        // Config, listener and active flag are stored before this check, so a
                        // later startAudio after permission is granted can proceed; true is
                        // returned because the request was accepted.
                        if (AppContextHolder.application.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                            if (audioListener != null && audioListener instanceof PermissionCallback) {
                                ((PermissionCallback) audioListener).requestPermission(Manifest.permission.RECORD_AUDIO);
                            }
                            return true;
                        }
                        if (customPermission) {
                            SmartLog.d(12, "Customize mic permissions");
                            if (audioListener != null && audioListener instanceof PermissionCallback) {
                                ((PermissionCallback) audioListener).requestPermission(Manifest.permission.RECORD_AUDIO);
                            }
                            return true;
                        }
                        startAudio();
                        return true;
                    } else {
                        SmartLog.i(12, "AVResponseBean parse fail");
                        return false;
                    }
                }
                break;
            case 199:
            // Both types take the camera path; 199 additionally turns off front facing below.
            case 212:
                if (isSdkCollectVideo()) {
                    isOk = true;
                    if (state == 0) {
                        cameraConfig = null;
                        cameraListener = null;
                        CaptureEngine.selectCamera(0);
                        CaptureEngine.stopVideo();
                        // Restores the brightness saved when the camera opened; an unset -1 leaves
                        // the screen as it is.
                        applyScreenBrightness(localBrightness);
                        cameraActive = false;
                        return true;
                    }
                    if (avRspBean != null) {
                        cameraListener = listener;
                        cameraActive = true;
                        VideoConfig cfg = buildCameraConfig();
                        // Both dimensions must be positive to replace the configured size; one
                        // zero keeps both configured values.
                        if (avRspBean.getWidth() > 0 && avRspBean.getHeight() > 0) {
                            cfg.width = avRspBean.getWidth();
                            cfg.height = avRspBean.getHeight();
                        }
                        if (outputType == 199) {
                            cfg.isFacingFront = false;
                        }
                        if (saveDataEnabled) {
                            cfg.isSaveVideoData = true;
                        }
                        SmartLog.i(12, "SENSOR_TYPE_CAMERA, width=" + avRspBean.getWidth());
                        SmartLog.i(12, "SENSOR_TYPE_CAMERA, height=" + avRspBean.getHeight());
                        cameraConfig = cfg;
                        // As with audio, the stored config and active flag let a later openCamera
                        // start once the permission is granted.
                        if (AppContextHolder.application.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            if (cameraListener != null && cameraListener instanceof PermissionCallback) {
                                ((PermissionCallback) cameraListener).requestPermission(Manifest.permission.CAMERA);
                            }
                            return true;
                        }
                        if (customPermission) {
                            SmartLog.d(12, "Customize camera permissions");
                            if (cameraListener != null && cameraListener instanceof PermissionCallback) {
                                ((PermissionCallback) cameraListener).requestPermission(Manifest.permission.CAMERA);
                            }
                            return true;
                        }
                        openCamera();
                        return true;
                    } else {
                        SmartLog.i(12, "AVResponseBean parse fail");
                        return false;
                    }
                }
                break;
            default:
                break;
        }
        // Every branch inside a handled case returns, so this line is reached only for an unknown
        // type or a disabled collect flag, and the result is false.
        return isOk;
    }

    public static boolean handlerOutput(int outputType, int state, String responseJson, Object listener) {
        // A null from AvResponse.parse takes the same false path as a failed response in the start
        // branch.
        return handlerOutput(outputType, state, AvResponse.parse(responseJson), listener);
    }

    /**
     * Same guard pattern as openCamera: needs an accepted audio request, a config and a
     * PermissionCallback listener.
     */
    public static void startAudio() {
        if (audioActive) {
            if (audioConfig != null && audioListener != null) {
                if (audioListener instanceof PermissionCallback) {
                    PermissionCallback listener = (PermissionCallback) audioListener;
                    CaptureEngine.startAudio(audioConfig, listener);
                }
            }
        }
    }

    /**
     * Called from handlerOutput before the response sample rate and saveDataEnabled are applied on
     * top.
     */
    private static AudioConfig2 buildAudioConfig() {
        AudioConfig2 audioConfig = new AudioConfig2();
        if (config != null) {
            audioConfig.bitRate = config.audioBitrate;
            audioConfig.sampleRate = config.sampleRate;
            audioConfig.channelCount = config.channelCount;
            audioConfig.isSaveAudioData = config.isSaveAudioData;
        }
        return audioConfig;
    }

    /**
     * Called from handlerOutput before the response size, facing and saveDataEnabled are applied
     * on top.
     */
    private static VideoConfig buildCameraConfig() {
        VideoConfig cameraConfig = new VideoConfig();
        if (config != null) {
            cameraConfig.width = config.width;
            cameraConfig.height = config.height;
            cameraConfig.bitrate = config.videoBitrate;
            cameraConfig.fps = config.fps;
            cameraConfig.iFrameInterval = config.iFrameInterval;
            cameraConfig.repeatPreviousFrameAfter = config.repeatPreviousFrameAfter;
            cameraConfig.isSaveVideoData = config.isSaveVideoData;
        }
        return cameraConfig;
    }

    public static void stopCapture() {
        CaptureEngine.stop();
    }

    public static void setSdkCollectVideo(boolean isCollectVideo) {
        sdkCollectVideo = isCollectVideo;
    }

    public static void setSdkCollectAudio(boolean isCollectAudio) {
        sdkCollectAudio = isCollectAudio;
    }

    public static void initCapture() {
        CaptureEngine.prepare();
    }

    private static void applyScreenBrightness(float brightness) {
        // The threshold skips both -1 and 0; with no window set, attachContext must have stored a
        // context for the fallback.
        if (brightness > 0.001f) {
            SmartLog.i(12, "setAppScreenBrightness birghtessValue: " + brightness);
            if (window != null) {
                AppContextHolder.setBrightness(window, brightness);
            } else {
                AppContextHolder.setBrightness(contextRef.get(), brightness);
            }
        }
    }

    private static void updateBrightness() {
        // Applies only when a cloud value is set and a camera request is active. The system
        // setting is scaled down, e.g. 191 becomes about 0.749, and saved as the value to restore;
        // without a context the previous saved value is kept.
        if (cloudBrightness > 0.001f && cameraActive) {
            if (contextRef != null) {
                localBrightness = getScreenBrightness(contextRef.get()) / 255f;
            }
            SmartLog.i(12, "setBright sLocalBright: " + localBrightness + ", sCloudBright: " + cloudBrightness);
            applyScreenBrightness(cloudBrightness);
        }
    }

    /**
     * Called by reset; camera 0 is selected before both pipelines are stopped.
     */
    public static void tearDownPipelines() {
        CaptureEngine.selectCamera(0);
        CaptureEngine.stopAudio();
        CaptureEngine.stopVideo();
        CaptureEngine.stopAudio();
    }

    public static float getScreenBrightness(Context context) {
        // Returns the raw system setting, or 125 when the setting is absent; updateBrightness
        // divides it by 255.
        return android.provider.Settings.System.getFloat(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 125);
    }

}
