/*
 * Stand-in for the Bgs (Baidu ARM-VM) SDK's play engine com.nortetec.commonplaysdk.PlayMCISdkManagerV2.
 * The real engine loads the SDK's native WebRTC libraries and streams the cloud phone's screen
 * from the endpoints in the connect reply; neither the native code nor the cloud phones can be
 * had here. This one takes the same calls: preLoad keeps the application and reports the load
 * to the preLoadListener; setParams reads the connect data and answers 0 when it names a phone
 * (padCode), 330205 otherwise; play() reports the session to the data-source listener in the
 * engine's order (onConnected, onVideoSizeChanged, onRenderedFirstFrame, then a play info with
 * the delay once a second); every command the SDK passes on (keys, text, clipboard, sensors,
 * stream settings, camera/microphone, pause/resume, lines) is recorded as one line of text in
 * sent(), so a test can see what the app sent. Written from the callers (BgsSdk, the app's
 * clipboard dialog); only the members they use.
 */
package com.nortetec.commonplaysdk;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.baidu.armvm.api.SdkView;
import com.nortetec.base.SWDataSourceListener;
import com.nortetec.base.SWPlayInfo;
import com.nortetec.base.bean.AVEncodeParamsBean;
import com.nortetec.base.util.CommonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances share one static command log that grows for the life of the process and has no way to
 * be cleared, so sent() also shows what earlier instances and MainCtrller passed on. Listener
 * calls run on the main looper: play() queues the connect sequence, and the once-a-second play
 * info reschedules itself until stop() clears playing and removes it, while pause() only silences
 * it. setStreamConfig changes the size later reported, and setParams keeps the earlier listener
 * when given null.
 */
public class PlayMCISdkManagerV2 {
    private static final List<String> SENT = new ArrayList<>();
    private static final int PLAY_INFO_INTERVAL_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private SWDataSourceListener listener;
    private SWPlayInfo playInfo;
    private String selectLine = "";
    private String lineInfo = "";
    private int width = 720;
    private int height = 1280;
    private int videoLevel = -1;
    private int navBarState = 1;
    private int protocolMode;
    private boolean audioResumed = true;
    private boolean playing;
    private boolean paused;

    public PlayMCISdkManagerV2(Activity activity) {
    }

    /** Keeps the application for the SDK and reports a successful load to "preLoadListener". */
    public static void preLoad(Application application, HashMap params) {
        CommonUtils.sApplication = application;
        Object listener = params == null ? null : params.get("preLoadListener");
        if (listener instanceof PreLoadListener) {
            ((PreLoadListener) listener).onLoad(0, "success");
        }
    }

    /** Every command passed on to the cloud phone so far, oldest first. */
    public static List<String> sent() {
        synchronized (SENT) {
            return new ArrayList<>(SENT);
        }
    }

    private static void record(String command) {
        synchronized (SENT) {
            SENT.add(command);
        }
    }

    public int setParams(String json, boolean useSwDecode, String packageName, int apiLevel, int useSsl,
                         SdkView sdkView, SWDataSourceListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
        try {
            JSONObject data = new JSONObject(json).optJSONObject("data");
            playInfo = data == null ? null : SWPlayInfo.parse(data.toString());
            lineInfo = data == null ? "" : data.optString("lineInfo", "");
        } catch (JSONException e) {
            playInfo = null;
        }
        if (playInfo == null || playInfo.getPadCode() == null || playInfo.getPadCode().isEmpty()) {
            return 330205;
        }
        return 0;
    }

    public void setSWDataSourceListener(SWDataSourceListener listener) {
        this.listener = listener;
    }

    public void play() {
        playing = true;
        record("play " + getPadCode());
        handler.post(() -> {
            SWDataSourceListener l = listener;
            if (!playing || l == null) {
                return;
            }
            l.onConnected();
            l.onVideoSizeChanged(width, height);
            l.onRenderedFirstFrame(null, width, height);
            handler.postDelayed(playInfoTask, PLAY_INFO_INTERVAL_MS);
        });
    }

    private final Runnable playInfoTask = new Runnable() {
        @Override
        public void run() {
            SWDataSourceListener l = listener;
            if (!playing || l == null) {
                return;
            }
            if (!paused) {
                l.onPlayInfo("{\"delayTime\":0,\"width\":" + width + ",\"height\":" + height + "}");
            }
            handler.postDelayed(this, PLAY_INFO_INTERVAL_MS);
        }
    };

    public void stop() {
        playing = false;
        handler.removeCallbacks(playInfoTask);
        record("stop");
    }

    public void pause() {
        paused = true;
        record("pause");
    }

    public void resume() {
        paused = false;
        record("resume");
    }

    public void reConnect() {
        record("reConnect");
        play();
    }

    public void removeNetTest() {
    }

    public String getPadCode() {
        return playInfo == null ? null : playInfo.getPadCode();
    }

    public String getVersion() {
        return "2.43.0";
    }

    public String getProtocolType() {
        return protocolMode == 1 ? "webrtc" : "tcp";
    }

    /** The lines the connect data offers, as the engine reports them to onBackupServer. */
    public String getSupportLineInfo() {
        return lineInfo;
    }

    public boolean switchBackupServer(String line) {
        selectLine = line;
        record("switchBackupServer " + line);
        return true;
    }

    public void setSelectLine(String line) {
        selectLine = line;
    }

    public void setStreamConfig(int width, int height, int bitrate, int fps) {
        this.width = width;
        this.height = height;
        record("setStreamConfig " + width + " " + height + " " + bitrate + " " + fps);
    }

    public void setVideoLevel(int level) {
        videoLevel = level;
        record("setVideoLevel " + level);
    }

    public int getVideoLevel() {
        return videoLevel;
    }

    public void setVideoLevels(SWPlayInfo.VideoLevel[] levels) {
    }

    public void sendKeyEvent(int keyCode, int action) {
        record("sendKeyEvent " + keyCode + " " + action);
    }

    public void sendKeyboardType(int type) {
        record("sendKeyboardType " + type);
    }

    public void sendInputString(byte[] data) {
        record("sendInputString " + new String(data, java.nio.charset.StandardCharsets.UTF_8));
    }

    public void copyToRemote(byte[] data) {
        copyToRemote(data, true);
    }

    public void copyToRemote(byte[] data, boolean autoPaste) {
        record("copyToRemote " + new String(data, java.nio.charset.StandardCharsets.UTF_8) + " " + autoPaste);
    }

    public int sendSensorData(int sensorType, float[] values) {
        record("sendSensorData " + sensorType + " " + Arrays.toString(values));
        return 0;
    }

    public int sendSensorData(int sensorType, float value) {
        record("sendSensorData " + sensorType + " " + value);
        return 0;
    }

    public int sendLocationData(float type, float a, float b, float c, float d, float e, float f, float g, String h) {
        record("sendLocationData " + type + " " + a + " " + b);
        return 0;
    }

    public int sendJoystickInput(int index, int btn, int lrAdd, int udAdd, int lrSub, int udSub, int slideType) {
        record("sendJoystickInput " + index + " " + btn);
        return 0;
    }

    public int sendTransparentMsgReq(int channelType, String data, String reqId) {
        record("sendTransparentMsgReq " + channelType + " " + data);
        return 0;
    }

    public int sendTransparentMsgReq(int channelType, String data, String reqId, int timeoutSecond) {
        return sendTransparentMsgReq(channelType, data, reqId);
    }

    public int sendAVData(int dataType, int byteSize, byte[] data) {
        return 0;
    }

    public void audioPauseOrResume(boolean resume) {
        audioResumed = resume;
        record("audioPauseOrResume " + resume);
    }

    public boolean isAudioResume() {
        return audioResumed;
    }

    public void openCamera() {
        record("openCamera");
    }

    public void openMic() {
        record("openMic");
    }

    public void setNavBarVisible(boolean visible) {
        navBarState = visible ? 1 : 0;
        record("setNavBarVisible " + visible);
    }

    public int getNavBarState() {
        return navBarState;
    }

    public void setRemoteKeyboardActive(boolean active) {
        record("setRemoteKeyboardActive " + active);
    }

    public void enableKeyBoardSwitch(Boolean enable) {
    }

    public int acquireSensorControl(int type) {
        record("acquireSensorControl " + type);
        return 0;
    }

    public void switchToSoftDecode() {
    }

    public void setExtraData(int connectSubCode, String connectReason) {
    }

    public void setProtocolMode(int mode) {
        protocolMode = mode;
    }

    public void setAutoControlVideoQuality(boolean auto) {
    }

    public void setUseSdkCollectVideo(boolean use) {
    }

    public void setUseSdkCollectAudio(boolean use) {
    }

    public void setTraceId(String traceId) {
    }

    public void setNotScreenRotation(Boolean value) {
    }

    public void setNoVideoDataTimeout(int seconds) {
    }

    public void setNoOpsTimeOut(int foreground, int background) {
    }

    public void setH265StreamMode(int mode) {
    }

    public void setGameScreenRotate(boolean rotate) {
    }

    public void setForceUseEncodeType(int type) {
    }

    public void setForcePortrait(boolean portrait) {
    }

    public void setEvaData(boolean value) {
    }

    public void setEvaDataInstant(boolean value) {
    }

    public void setDefaultRotation(int rotation) {
    }

    public void setCheckYuvCut(boolean check) {
    }

    public void setBusinessType(int type) {
    }

    public void setAutoTcp(boolean autoTcp) {
    }

    public void setAVEncodeParams(AVEncodeParamsBean params) {
    }

    public void autoSwitchDecodeMode(boolean auto) {
    }
}
