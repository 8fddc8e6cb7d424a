/*
 * Turns a list of input events into one key_seq message, sends it through the helper's channel
 * manager, then runs an optional callback. run() maps each event by its type string (keyboard,
 * mousemove, mouseleft, mouseright) to a bean and serializes it with Gson. The callback runs after
 * the send attempt, whether or not the send succeeded.
 */
package com.tencent.tcr.sdk.plugin.impl;

import android.util.Log;

import com.tencent.tcr.sdk.api.Mouse;
import com.tencent.tcr.sdk.hide.utils.JsonHelper;
import com.tencent.tcr.sdk.plugin.bean.KeyBoardEvent;
import com.tencent.tcr.sdk.plugin.bean.MouseKey;

import app.util.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Helper class to send key sequence events.
 */
public final class KeySeqSender implements Runnable {
    public final LoginHelperImpl helper;
    public final ArrayList events;
    public final Runnable callback;
    
    /**
     * The list is read as InputEvent elements in run(), so any other element type throws
     * ClassCastException there. A null callback is allowed.
     */
    public KeySeqSender(LoginHelperImpl loginHelper, ArrayList events, Runnable callback) {
        this.helper = loginHelper;
        this.events = events;
        this.callback = callback;
    }
    
    @Override
    public final void run() {
        JSONArray array = new JSONArray();
        // Unrecognized types are skipped. The checks are separate ifs, but the four strings
        // differ, so each event adds at most one entry.
        for (InputEvent event : (ArrayList<InputEvent>) events) {
            if (event.type.equals("keyboard")) {
                // Each entry is a Gson JSON string, so the keys array holds strings rather than
                // nested objects.
                array.put(JsonHelper.gson.toJson(new KeyBoardEvent("keyboard", event.key, event.down, 0)));
            }
            if (event.type.equals("mousemove")) {
                array.put(JsonHelper.gson.toJson(new MouseMoveEvent(event.x, event.y)));
            }
            if (event.type.equals("mouseleft")) {
                array.put(JsonHelper.gson.toJson(new MouseKey(Mouse.KeyType.LEFT.toString(), event.down)));
            }
            if (event.type.equals("mouseright")) {
                array.put(JsonHelper.gson.toJson(new MouseKey(Mouse.KeyType.RIGHT.toString(), event.down)));
            }
        }
        // An empty array is only logged, and the message is still sent with an empty keys list.
        if (array.length() < 1) {
            Logger.error("LoginHelperImpl", "Empty JSONArray, sendSeqRawEvents failed.");
        }
        Logger.log(Log.DEBUG, "LoginHelperImpl", "send seq keys:" + array);
        try {
            JSONObject message = new JSONObject();
            message.put("type", "key_seq");
            message.put("keys", array);
            helper.channelManager.sendKeepAlive(message.toString());
        } catch (Exception e) {
            Logger.error("LoginHelperImpl", "sendSeqRawEvents->" + e.getMessage() + " events:" + array);
        }
        if (callback != null) {
            callback.run();
        }
    }
}
