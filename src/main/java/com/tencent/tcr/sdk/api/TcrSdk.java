package com.tencent.tcr.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.tcr.sdk.api.view.TcrRenderView;
import com.tencent.tcr.sdk.hide.TcrSdkContext;
import com.tencent.tcr.sdk.plugin.impl.TcrSdkPlugin;

import app.util.Logger;

/**
 * The SDK's entry point: init keeps the context and the access info, starts the plugin and
 * answers on the main thread; sessions, render views and instance operations come from the plugin
 * once init has succeeded.
 */
public class TcrSdk {
    private static volatile TcrSdk sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean mInited;

    public static TcrSdk getInstance() {
        if (sInstance == null) {
            synchronized (TcrSdk.class) {
                if (sInstance == null) {
                    sInstance = new TcrSdk();
                }
            }
        }
        return sInstance;
    }

    /** Fails with 100011 when the context, the access info or the token is missing. */
    public void init(TcrConfig config) {
        if (config.ctx == null || TextUtils.isEmpty(config.accessInfo) || TextUtils.isEmpty(config.token)) {
            Logger.error("TcrSdk", "init() ctx, accessInfo or token is empty");
            answer(config.callback, false);
            return;
        }
        TcrSdkContext.context = config.ctx.getApplicationContext();
        if (config.type != null) {
            TcrSdkContext.sdkType = config.type;
        }
        TcrSdkContext.setAccessToken(config.accessInfo, config.token);
        TcrSdkPlugin.getInstance();
        mInited = true;
        answer(config.callback, true);
    }

    private void answer(AsyncCallback<Void> callback, boolean success) {
        if (callback == null) {
            return;
        }
        mMainHandler.post(() -> {
            if (success) {
                callback.onSuccess(null);
            } else {
                callback.onFailure(100011, "ctx, accessInfo or token is empty");
            }
        });
    }

    /** Adds or replaces the addresses and token of the instances in this access info. */
    public void setAccessToken(String accessInfo, String token) {
        TcrSdkContext.setAccessToken(accessInfo, token);
    }

    /** Null until init has succeeded. */
    public AndroidInstance getAndroidInstance() {
        return mInited ? TcrSdkPlugin.getInstance().getAndroidInstance() : null;
    }

    /**
     * Null before init, or while another session is open. The config's observer gets the
     * session's events on the main thread, in order, after this call has returned.
     */
    public TcrSession createTcrSession(TcrSessionConfig config) {
        if (!mInited) {
            Logger.error("TcrSdk", "createTcrSession() before init");
            return null;
        }
        if (config.observer != null && !(config.observer instanceof MainThreadObserver)) {
            config.observer = new MainThreadObserver(config.observer, mMainHandler);
        }
        return TcrSdkPlugin.getInstance().createTcrSession(config, null);
    }

    /** Hands the session's events to the app's observer on the main thread. */
    private static final class MainThreadObserver implements TcrSession.Observer {
        private final TcrSession.Observer observer;
        private final Handler handler;

        MainThreadObserver(TcrSession.Observer observer, Handler handler) {
            this.observer = observer;
            this.handler = handler;
        }

        @Override
        public void onEvent(TcrSession.Event event, Object eventData) {
            handler.post(() -> observer.onEvent(event, eventData));
        }
    }

    public TcrRenderView createTcrRenderView(Context context, TcrSession session, TcrRenderView.TcrRenderViewType type) {
        return TcrSdkPlugin.createTcrRenderView(context, session, type);
    }

    public enum SdkType { CloudRender, CloudStream, CloudPhone }

    public static class TcrConfig {
        public SdkType type;
        public Context ctx;
        public AsyncCallback<Void> callback;
        public String accessInfo;
        public String token;
    }
}
