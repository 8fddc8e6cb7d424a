/*
 * Holds the settings of a group-control session: the session code fills it through setters, then
 * reads it back through getters. Several getters expose a field under another name:
 * getAuthorization gives accessKey, getIntervalTime gives pictureCycle, getDeviceInfo gives
 * version, and getCtrlErrorListener gives the same sdkCallback as getSdkCallback. Only three
 * values are derived on read: the instance-to-server map, the active instance with its fallback,
 * and the screenshot URL. Nothing is validated or copied, and the instance map is held by
 * reference, so later changes by the caller show through.
 */
package com.smart.sdk;

import com.smart.base.InstanceInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Settings of a group-control session (PhoneCtrlSdkManager, ControlWebSocketClient): the access
 * keys, the open-API host, the stream size, the group's phones per group-control server, the main
 * phone, and the screenshot settings.
 */
public class ControlConfig {
    /**
     * getServerUrl appends this to openApiHost as is, with no separator added, so a host ending in
     * a slash yields a doubled slash.
     */
    private static final String SCREENSHOT_URL = "/sdk/instance/screenshot";

    private SdkCallback sdkCallback;
    private InstanceQueryListener queryListener;
    private String openApiHost;
    private String accessKey;
    private String accessSecretKey;
    private boolean useSSL;
    private int width;
    private int height;
    private String ctrlData;
    private String ctrlExtra;
    /**
     * Phones grouped by the group-control server endpoint that serves them. getInstanceServerMap
     * flattens this, and each list must be non-null there because it is iterated without a check.
     */
    private Map<InstanceInfo.ServerEndpoint, List<InstanceInfo>> instanceMap;
    /**
     * Null until setActiveInstanceId is called; while it is null, getActiveInstanceId and
     * getMainInstanceNo fall back to ctrlData.
     */
    private String activeInstanceId;
    private int pictureQuality;
    private int pictureScale;
    private int pictureCycle;
    private String version;
    private boolean autoScreenshot;

    public void setSdkCallback(SdkCallback sdkCallback) {
        this.sdkCallback = sdkCallback;
    }

    public SdkCallback getSdkCallback() {
        return sdkCallback;
    }

    /** Where group-control errors go: the session's callback. */
    public SdkCallback getCtrlErrorListener() {
        return sdkCallback;
    }

    public void setQueryListener(InstanceQueryListener queryListener) {
        this.queryListener = queryListener;
    }

    public InstanceQueryListener getInstanceQueryListener() {
        return queryListener;
    }

    public void setOpenApiHost(String openApiHost) {
        this.openApiHost = openApiHost;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public void setAccessSecretKey(String accessSecretKey) {
        this.accessSecretKey = accessSecretKey;
    }

    /** The access key requests are signed for. */
    public String getAuthorization() {
        return accessKey;
    }

    /** The secret requests are signed with. */
    public String getAccessToken() {
        return accessSecretKey;
    }

    public void setUseSSL(boolean useSSL) {
        this.useSSL = useSSL;
    }

    public boolean isSecure() {
        return useSSL;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public void setCtrlData(String ctrlData) {
        this.ctrlData = ctrlData;
    }

    public void setCtrlExtra(String ctrlExtra) {
        this.ctrlExtra = ctrlExtra;
    }

    public void setInstanceMap(Map<InstanceInfo.ServerEndpoint, List<InstanceInfo>> instanceMap) {
        this.instanceMap = instanceMap;
    }

    public Map<InstanceInfo.ServerEndpoint, List<InstanceInfo>> getServerInstances() {
        return instanceMap;
    }

    /** Each phone's instance id and the address of its group-control server. */
    public Map<String, String> getInstanceServerMap() {
        // A fresh map is built on each call, so edits to it do not reach instanceMap; a null
        // instanceMap gives an empty map.
        Map<String, String> map = new HashMap<>();
        if (instanceMap != null) {
            for (Map.Entry<InstanceInfo.ServerEndpoint, List<InstanceInfo>> e : instanceMap.entrySet()) {
                for (InstanceInfo info : e.getValue()) {
                    // An instance id listed under two endpoints keeps whichever endpoint the
                    // iteration reaches last, and the order of instanceMap's entries decides that.
                    // Example: id A listed under S1 and then S2 maps to S2's address.
                    map.put(info.getInstanceId(), e.getKey().getServerAddr());
                }
            }
        }
        return map;
    }

    public String getActiveInstanceId() {
        // Example: with activeInstanceId unset and ctrlData "A", the result is "A"; after
        // setActiveInstanceId("B") it is "B" whatever ctrlData holds. Setting it back to null
        // restores the fallback.
        return activeInstanceId != null ? activeInstanceId : ctrlData;
    }

    public void setActiveInstanceId(String activeInstanceId) {
        this.activeInstanceId = activeInstanceId;
    }

    /** The main phone of the group. */
    public String getMainInstanceNo() {
        // Returns the same value as getActiveInstanceId, so changing the active phone also changes
        // the reported main phone.
        return getActiveInstanceId();
    }

    public void setPictureQuality(int pictureQuality) {
        this.pictureQuality = pictureQuality;
    }

    public int getPictureQuality() {
        return pictureQuality;
    }

    public void setPictureScale(int pictureScale) {
        this.pictureScale = pictureScale;
    }

    public int getPictureScale() {
        return pictureScale;
    }

    public void setPictureCycle(int pictureCycle) {
        this.pictureCycle = pictureCycle;
    }

    /** Milliseconds between screenshots of the group's phones. */
    public int getIntervalTime() {
        return pictureCycle;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /** The SDK version the hello message sends. */
    public String getDeviceInfo() {
        return version;
    }

    public void setAutoScreenshot(boolean autoScreenshot) {
        this.autoScreenshot = autoScreenshot;
    }

    public boolean isScreenshotEnabled() {
        return autoScreenshot;
    }

    /** The screenshot endpoint of the open-API host. */
    public String getServerUrl() {
        return openApiHost + SCREENSHOT_URL;
    }
}
