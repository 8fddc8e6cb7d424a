// Stand-in for the Tencent cloud rendering (TCR) SDK entry points the app calls (com.tencent.tcr.sdk.api.*), missing from the tree: the cloud phone host cannot be had.
package com.tencent.tcr.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.tcr.sdk.api.data.ScreenConfig;
import com.tencent.tcr.sdk.api.data.VideoStreamConfig;
import com.tencent.tcr.sdk.api.view.TcrRenderView;
import com.tencent.tcr.sdk.hide.TcrSdkContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The SDK: init answers its callback on the main looper (access info and token required); a
 * session created from it reports SESSION_INITED, and once the app has asked for access to its
 * instances it reports, in order, SESSION_CONNECTED, STREAM_STARTED, the video size (720x1280) and
 * the screen (0 degrees). What the app sends is recorded in commands(); remoteEvent plays the
 * cloud phone's side (camera / microphone requests, clipboard, state).
 */
public class TcrSdk {
    private static TcrSdk instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<String> commands = Collections.synchronizedList(new ArrayList<>());
    private AndroidInstance androidInstance;
    private StandInSession session;

    public static synchronized TcrSdk getInstance() {
        if (instance == null) instance = new TcrSdk();
        return instance;
    }

    public List<String> commands() {
        synchronized (commands) {
            return new ArrayList<>(commands);
        }
    }

    void record(String command) {
        commands.add(command);
    }

    void post(Runnable r) {
        main.post(r);
    }

    public void init(TcrConfig config) {
        record("init:" + config.type);
        if (config.ctx != null) TcrSdkContext.context = config.ctx.getApplicationContext();
        if (config.type != null) TcrSdkContext.sdkType = config.type;
        TcrSdkContext.setAccessToken2(config.accessInfo, config.token);
        post(() -> {
            if (config.accessInfo == null || config.accessInfo.isEmpty() || config.token == null || config.token.isEmpty()) {
                if (config.callback != null) config.callback.onFailure(-1, "accessInfo or token is empty");
                return;
            }
            androidInstance = new AndroidInstance(this);
            if (config.callback != null) config.callback.onSuccess(null);
        });
    }

    /** Hands on to the SDK's own access-info parsing (per-instance addresses and token). */
    public void setAccessToken(String accessInfo, String token) {
        record("accessToken");
        TcrSdkContext.setAccessToken2(accessInfo, token);
    }

    public AndroidInstance getAndroidInstance() {
        return androidInstance;
    }

    public TcrSession createTcrSession(TcrSessionConfig config) {
        if (androidInstance == null) return null;
        session = new StandInSession(config.observer);
        post(() -> session.emit(TcrSession.Event.SESSION_INITED, null));
        return session;
    }

    public TcrRenderView createTcrRenderView(Activity activity, TcrSession session, TcrRenderView.TcrRenderViewType type) {
        return new TcrRenderView(activity);
    }

    /** An event from the cloud phone's side to the open session. */
    public void remoteEvent(TcrSession.Event event, Object data) {
        if (session != null) session.emit(event, data);
    }

    public enum SdkType { CloudRender, CloudPhone, CloudGame }

    public static class TcrConfig {
        public SdkType type;
        public Context ctx;
        public AsyncCallback<Void> callback;
        public String accessInfo;
        public String token;
    }

    private class StandInSession implements TcrSession {
        private final Observer observer;
        private boolean released;

        StandInSession(Observer observer) {
            this.observer = observer;
        }

        void emit(Event event, Object data) {
            if (!released && observer != null) observer.onEvent(event, data);
        }

        @Override
        public boolean access(List<String> instanceIds, boolean isGroupControl) {
            record("access:" + instanceIds + (isGroupControl ? ",group" : ""));
            if (instanceIds == null || instanceIds.isEmpty()) return false;
            post(() -> {
                emit(Event.SESSION_CONNECTED, null);
                emit(Event.STREAM_STARTED, null);
                emit(Event.VIDEO_STREAM_CONFIG_CHANGED, new VideoStreamConfig(720, 1280));
                emit(Event.SCREEN_CONFIG_CHANGED, new ScreenConfig("0_degree"));
            });
            return true;
        }

        @Override
        public void setEnableAudioPlaying(boolean enable) {
            record("audioPlaying:" + enable);
        }

        @Override
        public void setEnableLocalVideo(boolean enable) {
            record("localVideo:" + enable);
        }

        @Override
        public void setLocalVideoProfile(int width, int height, int fps, int minBitrate, int maxBitrate, boolean isFrontCamera) {
            record("localVideoProfile:" + width + "x" + height + "," + fps + "," + minBitrate + "-" + maxBitrate + (isFrontCamera ? ",front" : ",back"));
        }

        @Override
        public void setEnableLocalAudio(boolean enable) {
            record("localAudio:" + enable);
        }

        @Override
        public void setRemoteVideoProfile(int fps, int minBitrate, int maxBitrate, int width, int height, AsyncCallback<Void> callback) {
            record("remoteVideoProfile:" + width + "x" + height + "," + fps + "," + minBitrate + "-" + maxBitrate);
            if (callback != null) post(() -> callback.onSuccess(null));
        }

        @Override
        public void pauseStreaming() {
            record("pauseStreaming");
        }

        @Override
        public void resumeStreaming() {
            record("resumeStreaming");
        }

        @Override
        public Keyboard getKeyboard() {
            return (keyCode, down) -> record("key:" + keyCode + (down ? ":down" : ":up"));
        }

        @Override
        public void release() {
            released = true;
            record("release");
        }
    }
}
