// Stand-in for Geetest OneLogin (com.geetest.onelogin), a one-tap carrier sign-in service that is
// not rebuilt: keeps the settings the app starts it with. A token request answers at once, on the
// main thread, with a process id, token and auth code made here while the helper is registered.
package com.geetest.onelogin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.geetest.onelogin.listener.AbstractOneLoginListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public final class OneLoginHelper {
    private static final OneLoginHelper INSTANCE = new OneLoginHelper();

    private boolean logEnable;
    private Context context;
    private String appId;
    private int preGetTokenTimeout;
    private int requestTokenTimeout;
    private String registeredAppId;

    private OneLoginHelper() {
    }

    public static OneLoginHelper with() {
        return INSTANCE;
    }

    public OneLoginHelper setLogEnable(boolean enable) {
        logEnable = enable;
        return this;
    }

    public OneLoginHelper init(Context context, String appId) {
        this.context = context != null ? context.getApplicationContext() : null;
        this.appId = appId;
        return this;
    }

    public OneLoginHelper setRequestTimeout(int preGetTokenTimeout, int requestTokenTimeout) {
        this.preGetTokenTimeout = preGetTokenTimeout;
        this.requestTokenTimeout = requestTokenTimeout;
        return this;
    }

    /** Registers with the app id passed, or the one given to init when it is null. */
    public void register(String appId) {
        registeredAppId = appId != null ? appId : this.appId;
    }

    public boolean isInitSuccess() {
        return context != null && registeredAppId != null;
    }

    public void requestToken(AbstractOneLoginListener listener) {
        JSONObject result = new JSONObject();
        try {
            if (isInitSuccess()) {
                result.put("status", 200);
                result.put("process_id", UUID.randomUUID().toString());
                result.put("token", UUID.randomUUID().toString());
                result.put("authcode", UUID.randomUUID().toString());
            } else {
                result.put("status", 500);
                result.put("msg", "OneLogin is not initialised");
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(result));
    }
}
