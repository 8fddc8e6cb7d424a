/*
 * Declares cloud phone operations in three call shapes. Most methods take a map of instance ids to
 * JSON parameters and report through an AsyncCallback used raw, so the result arrives as Object
 * and the caller must cast it. A second group returns at once: address strings, and booleans from
 * setMaster, setSyncList, requestStream and transMessage. The upload pair takes one instance id
 * and an array of UploadFileItem instead of a map. switchIME and joinGroupControl return nothing
 * and take no callback, so they give the caller no result.
 */
package com.tencent.tcr.sdk.api;

import com.google.gson.JsonObject;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Operations on cloud phone instances by id, over the instances' operator hosts (no stream
 * needed), and the group-control messages of an open session. Each map goes from instance id to
 * that instance's parameters; the answer reaches the callback.
 */
public interface AndroidInstance {
    /** One file to upload: the path on the instance, its name and its bytes. */
    class UploadFileItem {
        /**
         * Public and mutable with no checks: toString joins filePath and fileName, and fileBytes
         * holds the whole content as one array.
         */
        public String filePath;
        public String fileName;
        public byte[] fileBytes;

        @Override
        public String toString() {
            // Example: filePath "/sdcard/Download" and fileName "a.txt" give
            // "/sdcard/Download/a.txt". A path ending in "/" gives a doubled slash, a null field
            // prints as "null", and fileBytes never appear, so logging an item shows no content.
            return filePath + "/" + fileName;
        }
    }

    void startCameraMediaPlay(Map<String, JsonObject> params, AsyncCallback callback);

    void stopCameraMediaPlay(Map<String, JsonObject> params, AsyncCallback callback);

    void displayCameraImage(Map<String, JsonObject> params, AsyncCallback callback);

    void setLocation(Map<String, JsonObject> params, AsyncCallback callback);

    void setSensor(Map<String, JsonObject> params, AsyncCallback callback);

    void paste(Map<String, JsonObject> params, AsyncCallback callback);

    void listUserApps(Map<String, JsonObject> params, AsyncCallback callback);

    void listAllApps(Map<String, JsonObject> params, AsyncCallback callback);

    void startApp(Map<String, JsonObject> params, AsyncCallback callback);

    void stopApp(Map<String, JsonObject> params, AsyncCallback callback);

    void mute(Map<String, JsonObject> params, AsyncCallback callback);

    void shake(Map<String, JsonObject> params, AsyncCallback callback);

    void blow(Map<String, JsonObject> params, AsyncCallback callback);

    void reboot(Map<String, JsonObject> params, AsyncCallback callback);

    void setResolution(Map<String, JsonObject> params, AsyncCallback callback);

    void mediaSearch(Map<String, JsonObject> params, AsyncCallback callback);

    void moveAppBackground(Map<String, JsonObject> params, AsyncCallback callback);

    /**
     * Takes a raw Map rather than instance ids mapped to JsonObject, so its keys and values are
     * not typed, and the String is returned directly instead of through a callback.
     */
    String getInstanceImageAddress(Map params);

    void getInstanceImage(Map params, AsyncCallback callback);

    /**
     * Takes the local File as a target alongside the raw parameter map; completion comes through
     * the callback.
     */
    void downloadFile(Map params, File localFile, AsyncCallback callback);

    /**
     * Keyed by a single instanceId, unlike the map-based methods, so the whole array is tied to
     * that one instance.
     */
    void uploadFile(String instanceId, UploadFileItem[] uploadFiles, AsyncCallback callback);

    void uploadMedia(String instanceId, UploadFileItem[] uploadFiles, AsyncCallback callback);

    String getInstanceDownloadAddress(String instanceId, String remotePath);

    String getInstanceDownloadLogcatAddress(String instanceId, int recentDay);

    void clearAppData(Map<String, JsonObject> params, AsyncCallback callback);

    void setKeepAliveList(Map<String, JsonObject> params, AsyncCallback callback);

    void addKeepAliveList(Map<String, JsonObject> params, AsyncCallback callback);

    void removeKeepAliveList(Map<String, JsonObject> params, AsyncCallback callback);

    void clearKeepAliveList(Map<String, JsonObject> params, AsyncCallback callback);

    void getSystemMusicVolume(Map<String, JsonObject> params, AsyncCallback callback);

    void sendClipboard(Map<String, JsonObject> params, AsyncCallback callback);

    void describeKeepAliveList(Map<String, JsonObject> params, AsyncCallback callback);

    void unInstallByPackageName(Map<String, JsonObject> params, AsyncCallback callback);

    void enableApp(Map<String, JsonObject> params, AsyncCallback callback);

    void disableApp(Map<String, JsonObject> params, AsyncCallback callback);

    void setAppInstallBlackList(Map<String, JsonObject> params, AsyncCallback callback);

    void addAppInstallBlackList(Map<String, JsonObject> params, AsyncCallback callback);

    void removeAppInstallBlackList(Map<String, JsonObject> params, AsyncCallback callback);

    void clearAppInstallBlackList(Map<String, JsonObject> params, AsyncCallback callback);

    void describeAppInstallBlackList(Map<String, JsonObject> params, AsyncCallback callback);

    void getNavVisibleStatus(Map<String, JsonObject> params, AsyncCallback callback);

    /**
     * These four methods return a boolean at once instead of using a callback, so their result
     * cannot carry an error code or message.
     */
    boolean setMaster(String instanceId);

    boolean setSyncList(List<String> instanceIds);

    boolean requestStream(String instanceId, String status, String level);

    void sendTransMessage(Map<String, JsonObject> params, AsyncCallback asyncCallback);

    boolean transMessage(String packageName, String message);

    void modifyInstanceProperties(Map<String, JsonObject> params, AsyncCallback asyncCallback);

    void describeCameraMediaPlayStatus(Map<String, JsonObject> params, AsyncCallback callback);

    void describeInstanceProperties(Map<String, JsonObject> params, AsyncCallback callback);

    void switchIME(String targetIME);

    void describeKeepFrontAppStatus(Map<String, JsonObject> params, AsyncCallback asyncCallback);

    void modifyKeepFrontAppStatus(Map<String, JsonObject> params, AsyncCallback asyncCallback);

    /**
     * Takes a plain list of ids, not a map, so no per-instance parameters can go with it.
     */
    void joinGroupControl(List<String> instanceIds);
}
