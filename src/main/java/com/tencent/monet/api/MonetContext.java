package com.tencent.monet.api;

import android.os.Looper;

import gl.ActivityRunnable;

/**
 * Holds a GL context together with the Looper of the thread it runs on.
 */
public abstract class MonetContext {

    /**
     * Create a <code>MonetContext</code> with a Looper and a GL context.
     *
     * @param looper looper of the thread which the context will be running on
     * @param context GL context
     */
    public MonetContext(Looper looper, ActivityRunnable context) {
        // The constructor stores both arguments without checks, so context() and looper() return
        // exactly what was passed, including null.
        mGLContext = context;
        mGLLooper = looper;
    }

    public ActivityRunnable context() {
        return mGLContext;
    }

    public Looper looper() {
        return mGLLooper;
    }

    private ActivityRunnable mGLContext;
    private Looper mGLLooper;
}
