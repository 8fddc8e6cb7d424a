/*
 * Handles the reply to the auto-login request and starts a chain of scheduled tasks. The
 * before-script input is sent first, then AutoLoginSecondStage types the account and password,
 * then AutoLoginCompletion sends the after-script and reports success. Each later stage reaches
 * the helper, config, credentials and the reply's x and y through its owner reference to this
 * object.
 */
package com.tencent.tcr.sdk.plugin.impl;

import android.util.Log;

import com.bridezo.cloud_phone.common.utils.ViewUtils;
import com.tencent.tcr.sdk.api.AsyncCallback;
import com.tencent.tcr.sdk.hide.ExecutorHolder;
import com.tencent.tcr.sdk.hide.utils.JsonHelper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.util.Logger;

public final class AutoLoginCallback implements CustomChannelCallback {

    public final LoginHelperImpl loginHelper;
    public final AsyncCallback callback;
    public final LoginConfig config;
    public final String account;
    public final String password;

    public AutoLoginCallback(LoginHelperImpl loginHelper,
                             AsyncCallback callback,
                             LoginConfig config,
                             String account,
                             String password) {
        this.loginHelper = loginHelper;
        this.callback = callback;
        this.config = config;
        this.account = account;
        this.password = password;
    }

    @Override
    public void onResponse(String data, Object ignored) {
        ViewUtils.sendEventLog(Log.DEBUG,
            "checkAutoLoginSupport() result:", data, "LoginHelperImpl");
        AutoLoginInfo response = JsonHelper.gson.fromJson(data, AutoLoginInfo.class);
        // A reply that does not parse, or any status other than 1, fails at once with code 0 and
        // no message, and nothing is scheduled.
        if (response == null || response.status != 1) {
            Logger.log(Log.INFO, "LoginHelperImpl", "current window not support auto login.");
            callback.onFailure(0, null);
            return;
        }

        final LoginHelperImpl loginHelper = this.loginHelper;
        // The before-script's mouse events are offset by the reply's x and y, the same origin that
        // the later stages use.
        ArrayList eventList = LoginHelperImpl.offsetMouseEvents(
            response.x, response.y,
            config.beforeScript
        );
        final AutoLoginSecondStage stage = new AutoLoginSecondStage(this, response);
        // The second stage is handed to the sender rather than run here. An empty before-script
        // schedules the second stage directly.
        if (!eventList.isEmpty()) {
            ExecutorHolder.scheduler.schedule(
                new KeySeqSender(loginHelper, eventList, stage),
                0L, TimeUnit.MILLISECONDS
            );
        } else {
            ExecutorHolder.scheduler.schedule(stage, 0L, TimeUnit.MILLISECONDS);
        }
    }

    @Override
    public void onTimeout() {
        Logger.error("LoginHelperImpl", "startAutoLogin onTimeout");
        // A timeout fails the same way as an unsupported window, with code 0 and no message.
        callback.onFailure(0, null);
    }
}
