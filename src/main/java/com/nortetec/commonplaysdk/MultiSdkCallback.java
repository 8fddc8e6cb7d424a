/*
 * Callbacks through which MultiSdk reports to its user; ManageListener delivers connect results,
 * disconnects, instance lists and slave frames through them, mostly as lists of result maps.
 */
package com.nortetec.commonplaysdk;

import java.util.List;
import java.util.Map;

public interface MultiSdkCallback {
    void onBindResult(List<Map<String, Object>> list);

    void onConnectFail(List<Map<String, Object>> list);

    void onConnectSuccess(List<Map<String, Object>> list);

    void onCurrInstanceList(List<Map<String, Object>> list);

    void onDisconnect(List<Map<String, Object>> list);

    void onError(int code, String msg);

    void onInit();

    void onSlaveFrame(String serverToken, String instanceCode, byte[] data, int width, int height);

    void onStoped();
}
