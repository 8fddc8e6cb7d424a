// Stand-in for the Volcengine cloud phone SDK (com.volcengine.*), which no registry serves: the streaming host cannot be had.
package com.volcengine.phone;

import android.content.ClipData;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.volcengine.androidcloud.common.model.RotationState;
import com.volcengine.androidcloud.common.model.StreamStats;
import com.volcengine.cloudcore.common.mode.CameraId;
import com.volcengine.cloudphone.apiservice.AudioService;
import com.volcengine.cloudphone.apiservice.CameraManager;
import com.volcengine.cloudphone.apiservice.ClarityService;
import com.volcengine.cloudphone.apiservice.ClipBoardServiceManager;
import com.volcengine.cloudphone.apiservice.CommandLog;
import com.volcengine.cloudphone.apiservice.LocalInputManager;
import com.volcengine.cloudphone.apiservice.PodControlService;
import com.volcengine.cloudphone.apiservice.UserService;
import com.volcengine.cloudphone.apiservice.VideoRenderModeManager;
import com.volcengine.cloudphone.apiservice.outinterface.IPlayerListener;
import com.volcengine.cloudphone.apiservice.outinterface.IStreamListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The play engine. start() puts a plain frame into the container and answers, on the main looper,
 * in the order the app waits for: onServiceInit, onPlaySuccess, first frame, stream started, the
 * rotation and the stream's round-trip time. Everything the app sends is recorded in commands();
 * the remote* methods play the cloud phone's side (camera/mic requests, rotation, clipboard, exit).
 */
public class VePhoneEngine {
    private static VePhoneEngine instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final CommandLog log = new CommandLog();
    private final PodControlService podControlService = new PodControlService(log);
    private final UserService userService = new UserService(log);
    private final AudioService audioService = new AudioService(log);
    private final CameraManager cameraManager = new CameraManager(log);
    private final ClarityService clarityService = new ClarityService(log);
    private final ClipBoardServiceManager clipBoardServiceManager = new ClipBoardServiceManager(log);
    private final LocalInputManager localInputManager = new LocalInputManager(log);
    private final VideoRenderModeManager videoRenderModeManager = new VideoRenderModeManager();
    private PhonePlayConfig config;
    private IPlayerListener playerListener;
    private View frame;
    private boolean playing, videoMuted, audioMuted;

    public static synchronized VePhoneEngine getInstance() {
        if (instance == null) instance = new VePhoneEngine();
        return instance;
    }

    public List<String> commands() {
        return log.all();
    }

    public PhonePlayConfig getConfig() {
        return config;
    }

    /**
     * This start reads only podId, token, userId, the profile, the rotation mode, the container
     * and the stream listener; ak, sk and productId are ignored and no pod is reached, whereas the
     * SDK's engine authenticates with them and shows the cloud phone's video.
     */
    public void start(PhonePlayConfig config, IPlayerListener listener) {
        if (playing) stop();
        this.config = config;
        this.playerListener = listener;
        long started = SystemClock.uptimeMillis();
        log.add("start:" + config.podId + ",profile=" + config.videoStreamProfileId + ",user=" + config.userId);
        podControlService.podId = config.podId;
        clarityService.profileId = config.videoStreamProfileId;
        videoRenderModeManager.videoRotationMode = config.videoRotationMode;
        if (config.container != null) {
            frame = new View(config.container.getContext());
            frame.setBackgroundColor(Color.rgb(24, 28, 36));
            config.container.addView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        main.post(() -> {
            if (this.config != config) return;
            Map<String, Object> extras = new HashMap<>();
            extras.put("podId", config.podId);
            listener.onServiceInit(extras);
            if (config.podId == null || config.podId.isEmpty() || config.token == null || config.token.isEmpty()) {
                listener.onError(-1, "podId or token is empty");
                return;
            }
            playing = true;
            userService.join(config.userId);
            listener.onPlaySuccess(config.podId + "-round", config.videoStreamProfileId);
            IStreamListener s = config.streamListener;
            if (s == null) return;
            s.onFirstRemoteVideoFrame(config.podId);
            s.onStreamStarted();
            s.onRotation(new RotationState(0));
            s.onStreamStats(new StreamStats((int) (SystemClock.uptimeMillis() - started)));
        });
    }

    public void stop() {
        log.add("stop");
        playing = false;
        if (frame != null && frame.getParent() instanceof ViewGroup) ((ViewGroup) frame.getParent()).removeView(frame);
        frame = null;
        userService.clear();
        config = null;
    }

    /**
     * Here pause only tells the stream listener; nothing is paused, unlike the SDK, which pauses
     * the session's stream.
     */
    public void pause() {
        log.add("pause");
        if (config != null && config.streamListener != null) config.streamListener.onStreamPaused();
    }

    public void resume() {
        log.add("resume");
        if (config != null && config.streamListener != null) config.streamListener.onStreamResumed();
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isVideoMuted() {
        return videoMuted;
    }

    /**
     * In this stub, muteVideo and muteAudio only store the flag and log the command; playback is
     * not changed, unlike the SDK.
     */
    public void muteVideo(boolean mute) {
        videoMuted = mute;
        log.add("muteVideo:" + mute);
    }

    public void muteAudio(boolean mute) {
        audioMuted = mute;
        log.add("muteAudio:" + mute);
    }

    /**
     * The key code is only logged here, not sent to the cloud phone as the SDK's sendKeyEvent
     * does.
     */
    public void sendKeyEvent(int keyCode) {
        log.add("key:" + keyCode);
    }

    public void enableAccelSensor(boolean enable) {
        log.add("accelSensor:" + enable);
    }

    public PodControlService getPodControlService() { return podControlService; }
    public UserService getUserService() { return userService; }
    public AudioService getAudioService() { return audioService; }
    public CameraManager getCameraManager() { return cameraManager; }
    public ClarityService getClarityService() { return clarityService; }
    public ClipBoardServiceManager getClipBoardServiceManager() { return clipBoardServiceManager; }
    public LocalInputManager getLocalInputManager() { return localInputManager; }
    public VideoRenderModeManager getVideoRenderModeManager() { return videoRenderModeManager; }

    // ---- the cloud phone's side

    public void remoteCameraRequest(CameraId cameraId) {
        if (cameraManager.listener != null) cameraManager.listener.onVideoStreamStartRequested(cameraId);
    }

    public void remoteAudioRequest() {
        if (audioService.listener != null) audioService.listener.onRemoteAudioStartRequest();
    }

    public void remoteRotate(int degrees) {
        if (config != null && config.streamListener != null) config.streamListener.onRotation(new RotationState(degrees));
    }

    public void remoteClipboard(String text) {
        if (clipBoardServiceManager.listener != null) clipBoardServiceManager.listener.onClipBoardMessageReceived(ClipData.newPlainText("remote", text));
    }

    public void remoteExit(int errCode, String message) {
        playing = false;
        if (config != null && config.streamListener != null) config.streamListener.onPodExit(errCode, message);
    }
}
