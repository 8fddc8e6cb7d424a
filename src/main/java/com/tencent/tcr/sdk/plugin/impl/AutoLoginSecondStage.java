/*
 * Second step of the auto-login chain. It builds one input sequence that clicks the account field,
 * types the account, clicks the password field and types the password. It then hands
 * AutoLoginCompletion to the sender as the step that follows.
 */
package com.tencent.tcr.sdk.plugin.impl;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import com.tencent.tcr.sdk.hide.ExecutorHolder;

public final class AutoLoginSecondStage implements Runnable {

    public final AutoLoginCallback owner;
    public final AutoLoginInfo response;

    public AutoLoginSecondStage(AutoLoginCallback owner, AutoLoginInfo response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        // 执行脚本，输入账号和密码
        final LoginHelperImpl loginHelper = owner.loginHelper;
        final AutoLoginInfo response = this.response;
        final int x = response.x;
        int y = response.y;

        final LoginConfig config = owner.config;
        final ScreenPos accountScreenLoc = config.accPos;
        final ScreenPos passwordScreenLoc = config.pwdPos;
        final String account = owner.account;
        final String password = owner.password;

        ArrayList keyMouseList = new ArrayList<>();
        // Field positions from the config are passed together with the reply's x and y, so both
        // field clicks use the same origin as the scripts.
        keyMouseList.addAll(LoginHelperImpl.buildMoveAndClicks(
            x, y, accountScreenLoc.x, accountScreenLoc.y));
        keyMouseList.addAll(
            LoginHelperImpl.textToKeyEvents(account));

        keyMouseList.addAll(LoginHelperImpl.buildMoveAndClicks(
            x, y, passwordScreenLoc.x, passwordScreenLoc.y));
        keyMouseList.addAll(
            LoginHelperImpl.textToKeyEvents(password));

        final AutoLoginCompletion completion = new AutoLoginCompletion(this);
        if (!keyMouseList.isEmpty()) {
            // The 1500 ms delay spaces this input from the before-script sent by the previous
            // step.
            ExecutorHolder.scheduler.schedule(
                new KeySeqSender(
                    loginHelper, keyMouseList, completion
                ),
                1500L, TimeUnit.MILLISECONDS
            );
        }
    }
}
