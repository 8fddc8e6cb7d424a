/*
 * Checks whether the current window supports auto-login. A parsed reply with status 1 calls
 * onSuccess(null). An unparsable reply, any other status, or a timeout calls onFailure with code 0
 * and an empty message. Unlike AutoLoginCallback, it schedules no input.
 */
package com.tencent.tcr.sdk.plugin.impl;

import android.util.Log;

import com.bridezo.cloud_phone.common.utils.ViewUtils;
import com.tencent.tcr.sdk.api.AsyncCallback;
import com.tencent.tcr.sdk.hide.utils.JsonHelper;

import app.util.Logger;

public final class LoginSupportCallback implements CustomChannelCallback {

    public final AsyncCallback callback;

    public LoginSupportCallback(AsyncCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onTimeout() {
        Logger.error("LoginHelperImpl", "onTimeout");
        callback.onFailure(0, "");
    }

    @Override
    public void onResponse(String data, Object ignored) {
        ViewUtils.sendEventLog(Log.DEBUG,
            "checkAutoLoginSupport() response:", data,
            "LoginHelperImpl");
        AutoLoginInfo response = JsonHelper.gson.fromJson(data, AutoLoginInfo.class);
        if (response != null && response.status == 1) {
            callback.onSuccess(null);
        } else {
            // 直接不支持
            callback.onFailure(0, "");
        }
    }
}
