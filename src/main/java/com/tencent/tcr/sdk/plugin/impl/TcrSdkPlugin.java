/*
 * Process-wide holder for the SDK's shared objects: one network request queue, one
 * AndroidInstanceImpl, an EGL base for rendering, at most one live TcrSessionImpl and a background
 * emulator check. The first getInstance call builds everything and needs TcrSdkContext.context to
 * be set beforehand. createTcrSession and clearTcrSession share a lock, so a new session can be
 * made only after the previous one is cleared.
 */
package com.tencent.tcr.sdk.plugin.impl;

import android.content.Context;
import android.opengl.EGLContext;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.monet.api.MonetSDK;
import com.tencent.tcr.sdk.api.TcrSession;
import com.tencent.tcr.sdk.api.TcrSessionConfig;
import com.tencent.tcr.sdk.api.view.TcrRenderView;
import com.tencent.tcr.sdk.hide.ExecutorHolder;
import com.tencent.tcr.sdk.hide.TcrSdkContext;
import com.tencent.tcr.sdk.plugin.manager.SharedPreferencesHolder;
import com.tencent.tcr.sdk.plugin.utils.EmulatorDetector;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import app.util.Logger;

import org.twebrtc.EglBase;
import org.twebrtc.EglBase14;

public class TcrSdkPlugin {

    private static final String TAG = "TcrSdkPlugin";

    /**
     * volatile so that the double-checked locking in getInstance sees a fully built instance.
     */
    private static volatile TcrSdkPlugin sInstance = null;

    private final RequestQueue mRequestQueue = Volley.newRequestQueue(TcrSdkContext.context);
    /**
     * Created with the plugin and returned by getAndroidInstance, so every caller shares this one
     * instance.
     */
    private final AndroidInstanceImpl mAndroidInstance = new AndroidInstanceImpl();
    private final Object mTcrSessionImplLock = new Object();

    private TcrSessionImpl mTcrSessionImpl;

    /**
     * Starts with no shared context. setEGLContext replaces it with a base built on a caller's
     * context, and later getEglBaseContext calls return the new one.
     */
    private EglBase mEglBase = EglBase.create(null, EglBase.CONFIG_RGBA);

    private volatile boolean mIsEmulatorOrX86 = false;

    private TcrSdkPlugin() {
        SharedPreferencesHolder.instance.prefs =
                PreferenceManager.getDefaultSharedPreferences(TcrSdkContext.context.getApplicationContext());
        // Queues work on the background executor. Until detectEmulatorOrX86 stores its result,
        // isEmulatorOrX86() returns false.
        ExecutorHolder.backgroundExecutor.execute(() -> detectEmulatorOrX86(this));
    }

    /**
     * 在后台检测是否运行于模拟器或 x86 环境
     */
    public static void detectEmulatorOrX86(TcrSdkPlugin plugin) {
        // The ABI test runs first, and the emulator probe runs only when that test is false.
        plugin.mIsEmulatorOrX86 = EmulatorDetector.isX86Abi() || EmulatorDetector.isEmulator(TcrSdkContext.context);
    }

    /**
     * The players are associated by binding TcrRenderView and TcrSession together.
     */
    public static TcrRenderView createTcrRenderView(Context context, TcrSession tcrSession, TcrRenderView.TcrRenderViewType tcrRenderViewType) {
        return new TcrRenderViewImpl(context, tcrRenderViewType, tcrSession);
    }

    /**
     * 获取TcrSdkPlugin实例
     */
    public static TcrSdkPlugin getInstance() {
        if (sInstance == null) {
            synchronized (TcrSdkPlugin.class) {
                if (sInstance == null) {
                    sInstance = new TcrSdkPlugin();
                }
            }
        }
        return sInstance;
    }

    /**
     * Monet loads its native library through a MonetLibLoader pointing at monetDir.
     */
    private static void setMonetSOLoader(String monetDir) {
        Logger.log(Log.DEBUG, TAG, "load monet.so");
        MonetSDK.setExternalLibLoader(new MonetLibLoader(monetDir));
    }

    public void clearTcrSession() {
        synchronized (mTcrSessionImplLock) {
            mTcrSessionImpl = null;
        }
    }

    /**
     * Creates the TcrSession. Only one TcrSession instance may exist at a time.
     */
    public TcrSession createTcrSession(TcrSessionConfig tcrSessionConfig, String monetDir) {
        // The Monet library loader is installed before the single-session check, so it is set even
        // when creation is refused.
        if (!TextUtils.isEmpty(monetDir)) {
            setMonetSOLoader(monetDir);
        }
        synchronized (mTcrSessionImplLock) {
            // A second call returns null until clearTcrSession drops the current session.
            if (mTcrSessionImpl != null) {
                Logger.error(TAG, "Only one TcrSession instance allowed");
                return null;
            }

            mTcrSessionImpl = new TcrSessionImpl(tcrSessionConfig, monetDir);
            return mTcrSessionImpl;
        }
    }

    public AndroidInstanceImpl getAndroidInstance() {
        return mAndroidInstance;
    }

    /**
     * 获取当前的EGL环境
     *
     * @return EGL环境
     */
    public EGLContext getEGLContext() {
        // The raw EGL14 context is unwrapped from the base context; a base that is not EGL14
        // throws ClassCastException on this cast.
        EglBase14.Context eglBaseContext = (EglBase14.Context) getEglBaseContext();
        if (eglBaseContext == null) {
            Logger.log(Log.WARN, TAG, "getEGLContext() context=null");
            return null;
        }
        return eglBaseContext.getRawContext();
    }

    public EglBase.Context getEglBaseContext() {
        return mEglBase.getEglBaseContext();
    }

    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }

    public TcrSessionImpl getTcrSession() {
        return mTcrSessionImpl;
    }

    public boolean isEmulatorOrX86() {
        return mIsEmulatorOrX86;
    }

    /**
     * 传入外部GL环境到SDK
     *
     * @param eGLContext EGL环境
     */
    public void setEGLContext(EGLContext eGLContext) {
        Logger.log(Log.INFO, TAG, "setEGLContext");
        // The new base shares the given context and uses the RGBA config.
        this.mEglBase = EglBase.createEgl14(eGLContext, EglBase.CONFIG_RGBA);
    }
}
