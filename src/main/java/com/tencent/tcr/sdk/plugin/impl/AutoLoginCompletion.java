/*
 * Last step of the auto-login chain: it runs the after-script, offset by the reply's x and y, and
 * reports success to the caller's AsyncCallback.
 */
package com.tencent.tcr.sdk.plugin.impl;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import com.tencent.tcr.sdk.hide.ExecutorHolder;

public final class AutoLoginCompletion implements Runnable {

    public final AutoLoginSecondStage stage;

    public AutoLoginCompletion(AutoLoginSecondStage stage) {
        this.stage = stage;
    }

    @Override
    public void run() {
        // 结束脚本
        final LoginHelperImpl loginHelper = stage.owner.loginHelper;
        final AutoLoginInfo response = stage.response;
        final ArrayList eventList =
            LoginHelperImpl.offsetMouseEvents(
                response.x, response.y,
                stage.owner.config.afterScript
            );
        // The after-script is sent 1500 ms later with no next step, while onSuccess(null) below
        // fires right away, so the caller is told of success before that input is sent.
        if (!eventList.isEmpty()) {
            ExecutorHolder.scheduler.schedule(
                new KeySeqSender(loginHelper, eventList, null),
                1500L, TimeUnit.MILLISECONDS
            );
        }
        stage.owner.callback.onSuccess(null);
    }
}
