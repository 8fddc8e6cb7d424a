/*
 * Drives automatic login over the data channel, using a login config parsed from the game config
 * JSON. Both public entry points fail at once through the callback when the config is missing.
 * Otherwise they send a LoginRequest built from the config title, and the result goes to an
 * adapter callback. The static helpers build InputEvent sequences for typing text, shifting
 * recorded mouse moves and clicking into a field and clearing it.
 */
package com.tencent.tcr.sdk.plugin.impl;

import android.text.TextUtils;
import android.util.Log;

import com.bridezo.cloud_phone.common.utils.ViewUtils;
import com.tencent.tcr.sdk.api.AsyncCallback;
import com.tencent.tcr.sdk.api.LoginHelper;
import com.tencent.tcr.sdk.hide.KeyCodeMap;
import com.tencent.tcr.sdk.hide.utils.JsonHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.util.Logger;

public final class LoginHelperImpl implements LoginHelper {
    public final DataChannelManager channelManager;
    public LoginConfig loginConfig;

    public LoginHelperImpl(DataChannelManager channelManager, String gameConfigStr) {
        ViewUtils.sendEventLog(Log.DEBUG, "LoginHelper() gameConfigStr:", gameConfigStr, "LoginHelperImpl");
        this.channelManager = channelManager;

        // The config chain goes ConfigResponse, then sdkConf, then loginHelper. If any link is
        // null or the string is empty, loginConfig stays null.
        if (!TextUtils.isEmpty(gameConfigStr)) {
            ConfigResponse config = JsonHelper.gson.fromJson(gameConfigStr, ConfigResponse.class);
            if (config != null) {
                RootConfig root = config.sdkConf;
                if (root != null) {
                    LoginConfig loginConfig = root.loginHelper;
                    if (loginConfig != null) {
                        this.loginConfig = loginConfig;
                    }
                }
            }
        }
    }

    @Override
    public void checkAutoLoginSupport(AsyncCallback callback) {
        LoginConfig config = loginConfig;
        if (config == null) {
            Logger.log(Log.WARN, "LoginHelperImpl", "checkAutoLoginSupport() mLoginConfig=null");
            // The failure code is 0 with an empty message. startAutoLogin reports its failures
            // with a null message instead.
            callback.onFailure(0, "");
            return;
        }

        LoginRequest loginRequest = new LoginRequest(config.title);
        LoginSupportCallback callbackAdapter = new LoginSupportCallback(callback);
        channelManager.sendRequest(loginRequest, callbackAdapter);
    }

    @Override
    public void startAutoLogin(String acc, String pwd, AsyncCallback callback) {
        // The account and password are checked before the config, so empty credentials fail even
        // when a config is present.
        if (TextUtils.isEmpty(acc) || TextUtils.isEmpty(pwd)) {
            Logger.error("LoginHelperImpl", "startAutoLogin() acc or pwd is empty!");
            callback.onFailure(0, null);
            return;
        }

        LoginConfig config = loginConfig;
        if (config == null) {
            Logger.log(Log.WARN, "LoginHelperImpl", "startAutoLogin() config=null");
            callback.onFailure(0, null);
            return;
        }

        Logger.log(Log.WARN, "LoginHelperImpl", "startAutoLogin()");
        LoginRequest loginRequest = new LoginRequest(loginConfig.title);
        // AutoLoginCallback gets the config and both credentials, so it can act once the request
        // succeeds.
        channelManager.sendRequest(loginRequest, new AutoLoginCallback(this, callback, config, acc, pwd));
    }

    /**
     * Turns each character into a key down and key up. Characters in shiftKeys are wrapped in key
     * 16 down and up. For example, a plain character then a shifted one gives 2 + 4 = 6 events. An
     * empty string gives an empty list. Any character missing from keyCodes throws and ends the
     * whole conversion.
     */
    public static ArrayList textToKeyEvents(String content) {
        ArrayList inputEvents = new ArrayList();
        for (int i = 0; i < content.length(); ++i) {
            String tmpChar = String.valueOf(content.charAt(i));
            Integer value = (Integer) KeyCodeMap.keyCodes.get(tmpChar);
            if (value == null) {
                throw new RuntimeException("char " + content.charAt(i) + " is not concerned!!");
            }

            boolean needShift = KeyCodeMap.shiftKeys.containsKey(tmpChar);
            if (needShift) {
                inputEvents.add(new InputEvent(16, true));
            }

            inputEvents.add(new InputEvent(value, true));
            inputEvents.add(new InputEvent(value, false));
            if (needShift) {
                inputEvents.add(new InputEvent(16, false));
            }
        }

        return inputEvents;
    }

    /**
     * Adds the offset to every mousemove event and passes other events through in their order. For
     * example, (100, 50) with offset (10, -5) becomes (110, 45). The original event objects are
     * changed in place and reused, not copied. A null or empty input gives an empty list.
     */
    public static ArrayList offsetMouseEvents(int xOffset, int yOffset, List originalEvents) {
        List newEvents = new ArrayList();
        if (originalEvents != null && !originalEvents.isEmpty()) {
            Iterator mouseMoveIterator = originalEvents.iterator();

            while (mouseMoveIterator.hasNext()) {
                InputEvent event = (InputEvent) mouseMoveIterator.next();
                if ("mousemove".equals(event.type)) {
                    event.x = event.x + xOffset;
                    event.y = event.y + yOffset;
                }

                newEvents.add(event);
            }
        }

        return (ArrayList) newEvents;
    }

    /**
     * Builds 69 events: one mouse move to the offset point, a left click, key 35 down and up, then
     * 32 key 8 down and up pairs.
     */
    public static ArrayList buildMoveAndClicks(int x, int y, int moveXOffset, int moveYOffset) {
        ArrayList ret = new ArrayList();
        ret.add(new InputEvent(x + moveXOffset, y + moveYOffset));

        // left click
        ret.add(new InputEvent(true));
        ret.add(new InputEvent(false));

        // press end
        ret.add(new InputEvent(35, true));
        ret.add(new InputEvent(35, false));

        // press backspace 32 times
        ArrayList backspaces = new ArrayList();
        for (int i = 0; i < 32; ++i) {
            backspaces.add(new InputEvent(8, true));
            backspaces.add(new InputEvent(8, false));
        }
        ret.addAll(backspaces);

        return ret;
    }
}
