// Stand-in for the Tencent cloud rendering (TCR) SDK entry points the app calls (com.tencent.tcr.sdk.api.*), missing from the tree: the cloud phone host cannot be had.
package com.tencent.tcr.sdk.api;

import com.google.gson.JsonObject;

import java.util.Map;

/** Commands to cloud phone instances by id; each is recorded and answered as done. */
public class AndroidInstance {
    private final TcrSdk sdk;

    AndroidInstance(TcrSdk sdk) {
        this.sdk = sdk;
    }

    public void reboot(Map<String, JsonObject> instances, AsyncCallback<?> callback) {
        send("reboot", instances, callback);
    }

    public void sendClipboard(Map<String, JsonObject> instances, AsyncCallback<?> callback) {
        send("clipboard", instances, callback);
    }

    public void shake(Map<String, JsonObject> instances, AsyncCallback<?> callback) {
        send("shake", instances, callback);
    }

    public void switchIME(String ime) {
        sdk.record("ime:" + ime);
    }

    /** The address of an instance's screenshot; this machine has no image host, so there is none. */
    public String getInstanceImageAddress(Map<String, Object> params) {
        sdk.record("imageAddress:" + params.get("instance_id"));
        return null;
    }

    private void send(String command, Map<String, JsonObject> instances, AsyncCallback<?> callback) {
        for (Map.Entry<String, JsonObject> e : instances.entrySet()) sdk.record(command + ":" + e.getKey() + e.getValue());
        if (callback != null) sdk.post(() -> callback.onSuccess(null));
    }
}
