/*
 * Stand-in for the Bgs SDK's main-phone controller com.nortetec.commonplaysdk.MainCtrller, the
 * native play engine MultiSdk plays its main phone through. It is the same engine as
 * PlayMCISdkManagerV2 (see there): init takes the phone's connect data from the config
 * ("playInfo" or "deviceInfo"), startPlay reports the session in the engine's order, and the
 * commands are recorded. Written from MultiSdk's calls; only the members it uses.
 */
package com.nortetec.commonplaysdk;

import android.app.Activity;

import com.nortetec.base.SWPlayInfo;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MainCtrller extends PlayMCISdkManagerV2 {
    private boolean master;
    private boolean remoteKeyboardActive = true;

    public MainCtrller(Activity activity) {
        super(activity);
    }

    public void setMaster(boolean master) {
        this.master = master;
    }

    /** Reads the main phone's connect data; 0 when it names a phone, 330205 otherwise. */
    public int init(HashMap config) {
        Object info = config == null ? null : config.get("playInfo");
        if (info == null && config != null) {
            info = config.get("deviceInfo");
        }
        String data;
        if (info instanceof SWPlayInfo) {
            SWPlayInfo p = (SWPlayInfo) info;
            try {
                data = new JSONObject().put("padCode", p.getPadCode()).put("sessionId", p.getSessionId()).toString();
            } catch (JSONException e) {
                data = "{}";
            }
        } else {
            data = info instanceof String ? (String) info : "{}";
        }
        return setParams("{\"data\":" + data + "}", false, null, 2, 0, null, null);
    }

    /** Starts playing; 0 = started. */
    public int startPlay() {
        play();
        return 0;
    }

    public void internalStop() {
        stop();
    }

    public void release() {
    }

    @Override
    public void setRemoteKeyboardActive(boolean active) {
        remoteKeyboardActive = active;
        super.setRemoteKeyboardActive(active);
    }

    public boolean isRemoteKeyboardActive() {
        return remoteKeyboardActive;
    }
}
