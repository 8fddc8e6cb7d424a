/*
 * Implements the cloud Android instance operations on top of the plugin's shared Volley request
 * queue and the session's control channel. Most methods pass an action name and a map of instance
 * ID to JSON parameters to batchRequest, which groups the instances by operator address and sends
 * one BatchDownloadRequest per address; every BatchTaskCallback created in one call shares the
 * same response object, counter and request list. Other methods build URLs from an instance's
 * OperatorAddress and Token for screenshots, file downloads and logcat, or queue single upload and
 * download requests. The session methods build JSON messages and send them on the control channel
 * under "cloud_device", returning false when no session is ready. Every instance-based call looks
 * up TcrSdkContext.sInstanceAccessMap, so access info must be stored there first or the instance
 * is skipped or the call fails.
 */
package com.tencent.tcr.sdk.plugin.impl;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import app.util.Logger;

import com.android.volley.toolbox.ImageRequest;
import com.google.gson.JsonObject;
import com.tencent.tcr.sdk.api.AndroidInstance;
import com.tencent.tcr.sdk.api.AsyncCallback;
import com.tencent.tcr.sdk.api.data.BatchTaskResponse;
import com.tencent.tcr.sdk.api.data.InstanceAccessInfo;
import com.tencent.tcr.sdk.hide.TcrSdkContext;
import com.tencent.tcr.sdk.plugin.network.BatchDownloadRequest;
import com.tencent.tcr.sdk.plugin.network.DownloadRequest;
import com.tencent.tcr.sdk.plugin.network.NetworkRequest;
import com.tencent.tcr.sdk.plugin.network.UploadRequest;

import com.android.volley.VolleyError;
import com.android.volley.DefaultRetryPolicy;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless apart from the constant TAG: all state it reads lives in TcrSdkContext and in the
 * TcrSdkPlugin singleton, so instances are interchangeable.
 */
public final class AndroidInstanceImpl implements AndroidInstance {
    private static final String TAG = "AndroidInstanceImpl";

    /**
     * Each one-line override maps an API method to a server action string; batchRequest sends that
     * string as the action and also stores it in response.Message.
     */
    @Override   // AndroidInstance
    public void startCameraMediaPlay(Map<String, JsonObject> params, AsyncCallback callback) {
        batchRequest("StartCameraMediaPlay", params, callback);
    }

    @Override   // AndroidInstance
    public void stopCameraMediaPlay(Map<String, JsonObject> params, AsyncCallback callback) {
        batchRequest("StopCameraMediaPlay", params, callback);
    }

    @Override   // AndroidInstance
    public void displayCameraImage(Map<String, JsonObject> params, AsyncCallback callback) {
        batchRequest("DisplayCameraImage", params, callback);
    }

    @Override   // AndroidInstance
    public void setLocation(Map<String, JsonObject> params, AsyncCallback callback) {
        batchRequest("ModifyGPS", params, callback);
    }

    @Override   // AndroidInstance
    public void setSensor(Map<String, JsonObject> params, AsyncCallback callback) {
        batchRequest("ModifySensor", params, callback);
    }

    @Override   // AndroidInstance
    public void paste(Map<String, JsonObject> params, AsyncCallback callback) {
        batchRequest("Paste", params, callback);
    }

    @Override   // AndroidInstance
    public void listUserApps(Map<String, JsonObject> params, AsyncCallback callback) {
        batchRequest("ListUserApps", params, callback);
    }

    @Override   // AndroidInstance
    public void listAllApps(Map<String, JsonObject> params, AsyncCallback callback) {
        batchRequest("ListAllApps", params, callback);
    }

    @Override   // AndroidInstance
    public void startApp(Map<String, JsonObject> params, AsyncCallback callback) {
        batchRequest("StartApp", params, callback);
    }

    @Override   // AndroidInstance
    public void stopApp(Map<String, JsonObject> params, AsyncCallback callback) {
        batchRequest("StopApp", params, callback);
    }

    @Override   // AndroidInstance
    public void mute(Map<String, JsonObject> params, AsyncCallback callback) {
        batchRequest("Mute", params, callback);
    }

    @Override   // AndroidInstance
    public void shake(Map<String, JsonObject> params, AsyncCallback callback) {
        batchRequest("Shake", params, callback);
    }

    @Override   // AndroidInstance
    public void blow(Map<String, JsonObject> params, AsyncCallback callback) {
        batchRequest("Blow", params, callback);
    }

    @Override   // AndroidInstance
    public void reboot(Map<String, JsonObject> params, AsyncCallback callback) {
        batchRequest("Reboot", params, callback);
    }

    @Override
    public void setResolution(Map<String, JsonObject> params, AsyncCallback callback) {
        batchRequest("ModifyResolution", params, callback);
    }

    @Override
    public void mediaSearch(Map<String, JsonObject> params, AsyncCallback callback) {
        batchRequest("MediaSearch", params, callback);
    }

    @Override
    public void moveAppBackground(Map<String, JsonObject> params, AsyncCallback callback) {
        batchRequest("MoveAppBackground", params, callback);
    }

    @Override
    public String getInstanceImageAddress(Map params) {
        // The raw Map is read by key, so a non-String instance_id fails the cast with
        // ClassCastException before any lookup.
        String instanceId = (String) params.get("instance_id");
        InstanceAccessInfo accessInfo = TcrSdkContext.sInstanceAccessMap.get(instanceId);
        // Returns null, not an empty string, when the instance is unknown or has no operator
        // address; getInstanceImage turns that null into failure code 100015.
        if (accessInfo == null || TextUtils.isEmpty(accessInfo.OperatorAddress)) {
            Logger.error(TAG, "getInstanceImageAddress() url null. instanceId=" + instanceId);
            return null;
        }
        Uri.Builder builder = Uri.parse(
                accessInfo.OperatorAddress + "/CAIScreenshot").buildUpon();
        builder.appendQueryParameter("instance_id", instanceId);
        // String.valueOf on a missing key gives the text "null", so an absent quality, width,
        // height or timestamp is still sent as a parameter with that literal value.
        builder.appendQueryParameter(
                "screenshot_quality", String.valueOf(params.get("screenshot_quality")));
        builder.appendQueryParameter(
                "screenshot_width", String.valueOf(params.get("screenshot_width")));
        builder.appendQueryParameter(
                "screenshot_height", String.valueOf(params.get("screenshot_height")));
        // The token travels in the query string, which is why getInstanceImage strips the query
        // before logging the URL.
        builder.appendQueryParameter("token", accessInfo.Token);
        builder.appendQueryParameter("timestamp", String.valueOf(params.get("timestamp")));
        // The result is the operator address plus /CAIScreenshot followed by instance_id,
        // screenshot_quality, screenshot_width, screenshot_height, token and timestamp in that
        // order, each value encoded by Uri.Builder.
        return builder.build().toString();
    }

    @Override
    public void getInstanceImage(Map params, AsyncCallback callback) {
        // Reuses getInstanceImageAddress, so an unknown instance ends in onFailure with code
        // 100015 without any network request being made.
        String url = getInstanceImageAddress(params);
        if (TextUtils.isEmpty(url)) {
            callback.onFailure(100015, "获取实例URL失败");
            return;
        }
        // The same listener class serves as both the success and the error listener of the
        // request; the second constructor argument (0 or 1) tells the two instances apart.
        BitmapResponseListener bitmapResponseListener = new BitmapResponseListener(callback, 0);
        BitmapResponseListener bitmapErrorListener = new BitmapResponseListener(callback, 1);
        // In Volley's ImageRequest a max width and height of 0 mean the bitmap is decoded at its
        // full size, and RGB_565 stores 2 bytes per pixel with no alpha.
        ImageRequest imageRequest = new ImageRequest(
                url,
                bitmapResponseListener,
                0, 0, ImageView.ScaleType.CENTER_INSIDE,
                Bitmap.Config.RGB_565,
                bitmapErrorListener
        );
        // The request runs asynchronously on the shared queue; the callback is invoked later
        // through the listeners, after this method has returned.
        TcrSdkPlugin.getInstance().getRequestQueue().add(imageRequest);
        // 地址中带有 token，日志中去掉查询参数
        Logger.log(Log.INFO, TAG, "getInstanceImage() url: "
                + Uri.parse(url).buildUpon().clearQuery().build());
    }

    /**
     * Fans one action out to many instances: instances are grouped by OperatorAddress, each group
     * gets its own request built from its slice of params, and all callbacks of one call report
     * into a single BatchTaskResponse.
     */
    public static void batchRequest(
            String action,
            Map<String, JsonObject> params,
            AsyncCallback callback
    ) {
        // 按实例所在的服务地址分组
        Map<String, List<String>> addressInstanceMap = new HashMap<>();
        // Keys are instance IDs and values are each instance's JSON parameters; an empty map
        // yields no requests and goes straight to the failure at the end.
        Set<String> instanceIdSet = params.keySet();
        for (String instanceId : instanceIdSet) {
            InstanceAccessInfo accessInfo = TcrSdkContext.sInstanceAccessMap.get(instanceId);
            // An instance with no access info is only logged; it is left out of every per-address
            // request and never reaches the shared response.
            if (accessInfo == null) {
                Logger.error(TAG, "no accessInfo: " + instanceId);
                continue;
            }
            String address = accessInfo.OperatorAddress;
            // Example: instances A and B on address X and C on address Y give the groups X to [A,
            // B] and Y to [C], so two requests are sent.
            if (!addressInstanceMap.containsKey(address)) {
                addressInstanceMap.put(address, new ArrayList<>());
            }
            addressInstanceMap.get(address).add(instanceId);
        }

        // The counter, response and request list are created once per call and shared by all
        // callbacks of that call; the result maps are concurrent maps so several callbacks can add
        // results to the same response.
        AtomicInteger counter = new AtomicInteger(0);
        BatchTaskResponse response = new BatchTaskResponse();
        response.Message = action;
        response.SuccResult = new ConcurrentHashMap<>();
        response.FailResult = new ConcurrentHashMap<>();
        // The callbacks receive this same list object while it is still growing, since each
        // request is sent before the next group is added.
        final List<NetworkRequest> requestList = new ArrayList<>();
        for (Map.Entry<String, List<String>> entry : addressInstanceMap.entrySet()) {
            String address = entry.getKey();
            List<String> instanceIdList = entry.getValue();
            // Every instance in a group has the same address, so the first one's access info
            // supplies the connection details used for the whole group.
            String anyInstanceId = instanceIdList.get(0);
            InstanceAccessInfo accessInfo = TcrSdkContext.sInstanceAccessMap.get(anyInstanceId);
            // Looked up again because the shared access map may have changed since the grouping
            // loop; a group whose first instance has vanished is dropped whole.
            if (accessInfo == null) {
                Logger.error(TAG, "no accessInfo: " + anyInstanceId);
                continue;
            }
            Map<String, JsonObject> paramMap = new HashMap<>();
            for (String instanceId : instanceIdList) {
                if (params.containsKey(instanceId)) {
                    paramMap.put(instanceId, params.get(instanceId));
                }
            }
            BatchTaskCallback batchTaskCallback = new BatchTaskCallback(
                    response, counter, requestList, callback, paramMap);
            NetworkRequest batchStack = new BatchDownloadRequest(
                    paramMap, action, accessInfo, batchTaskCallback);
            requestList.add(batchStack);
            // Sent immediately, so results of earlier groups can arrive before later groups are
            // built.
            batchStack.send(TcrSdkPlugin.getInstance().getRequestQueue());
        }
        // Empty only when params was empty or no instance had access info; the failure then
        // carries code 100015 and the action name as its message, and a null callback is allowed
        // here.
        if (requestList.isEmpty()) {
            response.Code = 100015;
            if (callback != null) {
                callback.onFailure(response.Code, response.Message);
            }
        }
    }

    /*
     * @brief 下载实例端文件
     * @param instance_id string, 必填, 实例 ID
     * @param path        string, 必填, 文件路径
     */
    @Override
    public void downloadFile(Map params, File localFile,
                             AsyncCallback callback) {
        // Both values are cast from the raw Map, so non-String values throw ClassCastException
        // rather than reaching the null check below.
        String instanceId = (String) params.get("instance_id");
        String path = (String) params.get("path");
        if (instanceId == null || path == null) {
            callback.onFailure(100011, "缺少必要参数: instance_id 或 path");
            return;
        }
        InstanceAccessInfo accessInfo = TcrSdkContext.sInstanceAccessMap.get(instanceId);
        // 检查参数合法性
        if (accessInfo == null) {
            callback.onFailure(100011, "缺少必要参数: accessInfo");
            return;
        }
        // Only instance_id and path are forwarded; any other keys in params are ignored.
        JsonObject downloadParams = new JsonObject();
        downloadParams.addProperty("instance_id", instanceId);
        downloadParams.addProperty("path", path);
        DownloadRequest downloadRequest = new DownloadRequest(
                downloadParams, localFile, accessInfo, callback);
        // 设置10s超时
        downloadRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 2.0F));
        // Queued asynchronously; success or failure arrives through the callback handed to
        // DownloadRequest, not through this method.
        TcrSdkPlugin.getInstance().getRequestQueue().add(downloadRequest);
        Logger.log(Log.INFO, TAG, "download() params: " + params +
                " localFile: " + localFile.getAbsolutePath());
    }

    /*
     * @brief 上传文件到实例端
     * @param instanceId  实例 ID
     * @param uploadFiles 待上传的文件
     */
    @Override
    public void uploadFile(
            String instanceId,
            UploadFileItem[] uploadFiles,
            AsyncCallback callback
    ) {
        // Unlike downloadFile there is no null check on instanceId; it is used directly as the
        // access map key.
        InstanceAccessInfo accessInfo = TcrSdkContext.sInstanceAccessMap.get(instanceId);
        if (accessInfo == null) {
            callback.onFailure(100011, "缺少必要参数: accessInfo");
            return;
        }
        // The final false is the only difference from uploadMedia, which passes true to the same
        // UploadRequest constructor.
        UploadRequest request = new UploadRequest(instanceId, uploadFiles, accessInfo, callback,
                false);
        // 设置10s超时
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 2.0F));
        // Same timeout and retry behavior as downloadFile: 10000 ms for the first attempt and one
        // retry.
        TcrSdkPlugin.getInstance().getRequestQueue().add(request);
        // The file list is logged with Arrays.toString, so the log shows whatever UploadFileItem's
        // toString produces.
        Logger.log(Log.INFO, TAG, "uploadFile() instanceId: " + instanceId +
                " files: " + Arrays.toString(uploadFiles));
    }

    @Override
    public void uploadMedia(
            String instanceId,
            UploadFileItem[] uploadFiles,
            AsyncCallback callback
    ) {
        InstanceAccessInfo accessInfo = TcrSdkContext.sInstanceAccessMap.get(instanceId);
        if (accessInfo == null) {
            callback.onFailure(100011, "缺少必要参数: accessInfo");
            return;
        }
        // Identical to uploadFile apart from this true flag passed to UploadRequest.
        UploadRequest request = new UploadRequest(instanceId, uploadFiles, accessInfo, callback,
                true);
        // 设置10s超时
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 2.0F));
        TcrSdkPlugin.getInstance().getRequestQueue().add(request);
        Logger.log(Log.INFO, TAG, "uploadMedia() instanceId: " + instanceId +
                " files: " + Arrays.toString(uploadFiles));
    }

    /*
     * @brief 下载实例端文件，给出地址拼接，便于自行下载
     * @param instanceId 实例 ID
     * @param remotePath 文件路径
     * @return
     * 下载地址
     */
    @Override
    public String getInstanceDownloadAddress(String instanceId, String remotePath) {
        // Builds the URL without sending anything, so the caller can fetch it with its own client;
        // null means the instance is unknown or has no operator address.
        InstanceAccessInfo accessInfo = TcrSdkContext.sInstanceAccessMap.get(instanceId);
        if (accessInfo == null || TextUtils.isEmpty(accessInfo.OperatorAddress)) {
            Logger.error(TAG, "getInstanceDownloadAddress() no OperatorAddress");
            return null;
        }
        Uri.Builder builder = Uri.parse(accessInfo.OperatorAddress + "/CAIDownload").buildUpon();
        builder.appendQueryParameter("instance_id", instanceId);
        // appendQueryParameter encodes remotePath, so slashes and spaces in the path reach the
        // server as a single encoded value.
        builder.appendQueryParameter("path", remotePath);
        // The returned URL contains the instance token, so whoever holds the string can use it as
        // is.
        builder.appendQueryParameter("token", accessInfo.Token);
        return builder.build().toString();
    }

    /*
     * @brief 下载实例端日志，给出地址拼接，便于自行下载
     * @param instanceId 实例 ID
     * @param recentDay  获取最近天数日志
     * @return
     * 下载地址
     */
    @Override
    public String getInstanceDownloadLogcatAddress(String instanceId, int recentDay) {
        InstanceAccessInfo accessInfo = TcrSdkContext.sInstanceAccessMap.get(instanceId);
        if (accessInfo == null || TextUtils.isEmpty(accessInfo.OperatorAddress)) {
            Logger.error(TAG, "getInstanceDownloadAddress() no OperatorAddress");
            return null;
        }
        Uri.Builder builder = Uri.parse(
                accessInfo.OperatorAddress + "/CAIDownloadLogcat").buildUpon();
        builder.appendQueryParameter("instance_id", instanceId);
        // recentDay is sent as its decimal text with no range check, so zero or negative values
        // are passed through unchanged.
        builder.appendQueryParameter("recent_day", String.valueOf(recentDay));
        builder.appendQueryParameter("token", accessInfo.Token);
        return builder.build().toString();
    }

    @Override
    public void clearAppData(Map<String, JsonObject> params, AsyncCallback callback) {
        batchRequest("ClearAppData", params, callback);
    }

    @Override
    public void setKeepAliveList(Map<String, JsonObject> params, AsyncCallback callback) {
        batchRequest("SetKeepAliveList", params, callback);
    }

    @Override
    public void addKeepAliveList(Map<String, JsonObject> params, AsyncCallback callback) {
        batchRequest("AddKeepAliveList", params, callback);
    }

    @Override
    public void removeKeepAliveList(Map<String, JsonObject> params, AsyncCallback callback) {
        batchRequest("RemoveKeepAliveList", params, callback);
    }

    @Override
    public void clearKeepAliveList(Map<String, JsonObject> params, AsyncCallback callback) {
        batchRequest("ClearKeepAliveList", params, callback);
    }

    @Override
    public void getSystemMusicVolume(Map<String, JsonObject> params, AsyncCallback callback) {
        batchRequest("GetSystemMusicVolume", params, callback);
    }

    @Override
    public void sendClipboard(Map<String, JsonObject> params, AsyncCallback callback) {
        batchRequest("SendClipboard", params, callback);
    }

    @Override
    public void describeKeepAliveList(Map<String, JsonObject> params, AsyncCallback callback) {
        batchRequest("DescribeKeepAliveList", params, callback);
    }

    @Override
    public void unInstallByPackageName(Map<String, JsonObject> params, AsyncCallback callback) {
        batchRequest("UnInstallByPackageName", params, callback);
    }

    @Override
    public void enableApp(Map<String, JsonObject> params, AsyncCallback callback) {
        batchRequest("EnableApp", params, callback);
    }

    @Override
    public void disableApp(Map<String, JsonObject> params, AsyncCallback callback) {
        batchRequest("DisableApp", params, callback);
    }

    @Override
    public void setAppInstallBlackList(Map<String, JsonObject> params, AsyncCallback callback) {
        batchRequest("SetAppInstallBlackList", params, callback);
    }

    @Override
    public void addAppInstallBlackList(Map<String, JsonObject> params, AsyncCallback callback) {
        batchRequest("AddAppInstallBlackList", params, callback);
    }

    @Override
    public void removeAppInstallBlackList(Map<String, JsonObject> params, AsyncCallback callback) {
        batchRequest("RemoveAppInstallBlackList", params, callback);
    }

    @Override
    public void clearAppInstallBlackList(Map<String, JsonObject> params, AsyncCallback callback) {
        batchRequest("ClearAppInstallBlackList", params, callback);
    }

    @Override
    public void describeAppInstallBlackList(
            Map<String, JsonObject> params,
            AsyncCallback callback
    ) {
        batchRequest("DescribeAppInstallBlackList", params, callback);
    }

    @Override
    public void getNavVisibleStatus(Map<String, JsonObject> params, AsyncCallback callback) {
        batchRequest("GetNavVisibleStatus", params, callback);
    }

    @Override
    public boolean setMaster(String instanceId) {
        // Requires a ready session; a missing or not-ready session returns false before any JSON
        // is built.
        TcrSessionImpl sessionImpl = TcrSdkPlugin.getInstance().getTcrSession();
        if (sessionImpl == null || !sessionImpl.isReady()) {
            Logger.error(TAG, "setMaster() mTcrSessionImpl is null or !ChannelOpen");
            return false;
        }
        JSONObject json;
        try {
            // Produces {"type":"set_master","user":<instanceId>,"data":{"status":"on"}}; there is
            // no message here to turn the master status off.
            json = new JSONObject();
            json.put("type", "set_master");
            json.put("user", instanceId);
            JSONObject dataJson = new JSONObject();
            dataJson.put("status", "on");
            json.put("data", dataJson);
        } catch (JSONException e) {
            Logger.error(TAG, "setMaster() JSONException: " + e.getMessage());
            return false;
        }
        // A true result means the message was handed to the control channel; no reply is awaited.
        sessionImpl.controlChannel.sendMessage("cloud_device", json.toString());
        Logger.log(Log.INFO, TAG, "setMaster(). instanceId: " + instanceId);
        return true;
    }

    @Override
    public boolean setSyncList(List<String> instanceIds) {
        TcrSessionImpl sessionImpl = TcrSdkPlugin.getInstance().getTcrSession();
        if (sessionImpl == null || !sessionImpl.isReady()) {
            Logger.error(TAG, "setSyncList() mTcrSessionImpl is null or !ChannelOpen");
            return false;
        }
        JSONObject json;
        try {
            json = new JSONObject();
            // Unlike setMaster there is no "user" field; the whole list goes under data.user_list
            // in the given order.
            json.put("type", "set_sync_list");
            JSONObject dataJson = new JSONObject();
            JSONArray userJsonArray = new JSONArray();
            for (String instanceId : instanceIds) {
                userJsonArray.put(instanceId);
            }
            dataJson.put("user_list", userJsonArray);
            json.put("data", dataJson);
        } catch (JSONException e) {
            Logger.error(TAG, "setSyncList() JSONException: " + e.getMessage());
            return false;
        }
        // The local activeInstanceIds list is replaced only after the message has been handed to
        // the control channel; a not-ready session or a JSON error leaves the local list
        // unchanged.
        sessionImpl.controlChannel.sendMessage("cloud_device", json.toString());
        Logger.log(Log.INFO, TAG, "setSyncList. instanceIds: " + TextUtils.join(", ", instanceIds));
        // Readers that lock activeInstanceIds never see it between clear() and addAll().
        synchronized (TcrSdkContext.activeInstanceIds) {
            // 用新的列表替换原有列表
            TcrSdkContext.activeInstanceIds.clear();
            TcrSdkContext.activeInstanceIds.addAll(instanceIds);
            return true;
        }
    }

    @Override
    public boolean requestStream(String instanceId, String status, String level) {
        TcrSessionImpl sessionImpl = TcrSdkPlugin.getInstance().getTcrSession();
        if (sessionImpl == null || !sessionImpl.isReady()) {
            Logger.error(TAG, "StreamingRequest() mTcrSessionImpl is null or !ChannelOpen");
            return false;
        }
        JSONObject json;
        try {
            json = new JSONObject();
            // status and level are passed through unchecked; org.json drops a key whose value is
            // null, so a null status or level is simply absent from data.
            json.put("type", "streaming_request");
            json.put("user", instanceId);
            JSONObject dataJson = new JSONObject();
            dataJson.put("status", status);
            dataJson.put("level", level);
            json.put("data", dataJson);
        } catch (JSONException e) {
            Logger.error(TAG, "StreamingRequest() JSONException: " + e.getMessage());
            return false;
        }
        sessionImpl.controlChannel.sendMessage("cloud_device", json.toString());
        Logger.log(Log.INFO, TAG, "requestStream(). instanceId: " + instanceId);
        return true;
    }

    @Override
    public void sendTransMessage(Map<String, JsonObject> params, AsyncCallback asyncCallback) {
        batchRequest("SendTransMessage", params, asyncCallback);
    }

    @Override
    public boolean transMessage(String packageName, String message) {
        TcrSessionImpl sessionImpl = TcrSdkPlugin.getInstance().getTcrSession();
        if (sessionImpl == null || !sessionImpl.isReady()) {
            Logger.error(TAG, "transMessage() !Session or !ChannelOpen");
            return false;
        }
        JSONObject json;
        try {
            json = new JSONObject();
            // Addressed by package name rather than by instance, since the message carries no
            // "user" field.
            json.put("type", "trans_message");
            JSONObject dataJson = new JSONObject();
            dataJson.put("package_name", packageName);
            dataJson.put("msg", message);
            json.put("data", dataJson);
        } catch (JSONException e) {
            Logger.error(TAG, "transMessage() JSONException: " + e.getMessage());
            return false;
        }
        sessionImpl.controlChannel.sendMessage("cloud_device", json.toString());
        // The full message text is written to the log at INFO level.
        Logger.log(Log.INFO, TAG, "transMessage(). packageName: " + packageName + ", msg: " + message);
        return true;
    }

    @Override
    public void modifyInstanceProperties(Map<String, JsonObject> params, AsyncCallback asyncCallback) {
        batchRequest("ModifyInstanceProperties", params, asyncCallback);
    }

    @Override
    public void describeCameraMediaPlayStatus(Map<String, JsonObject> params, AsyncCallback callback) {
        batchRequest("DescribeCameraMediaPlayStatus", params, callback);
    }

    @Override
    public void describeInstanceProperties(Map<String, JsonObject> params, AsyncCallback callback) {
        batchRequest("DescribeInstanceProperties", params, callback);
    }

    @Override
    public void switchIME(String targetIME) {
        TcrSessionImpl sessionImpl = TcrSdkPlugin.getInstance().getTcrSession();
        if (sessionImpl == null) {
            Logger.error(TAG, "switchIME() mTcrSessionImpl is null");
            return;
        }
        // Only "cloud" and "local" change anything; any other value, including null, is ignored,
        // and unlike the other session methods this does not require isReady().
        if ("cloud".equals(targetIME)) {
            sessionImpl.setDisableCloudInput(false);
        } else if ("local".equals(targetIME)) {
            sessionImpl.setDisableCloudInput(true);
        }
    }

    @Override
    public void describeKeepFrontAppStatus(Map<String, JsonObject> params, AsyncCallback asyncCallback) {
        batchRequest("DescribeKeepFrontAppStatus", params, asyncCallback);
    }

    @Override
    public void modifyKeepFrontAppStatus(Map<String, JsonObject> params, AsyncCallback asyncCallback) {
        batchRequest("ModifyKeepFrontAppStatus", params, asyncCallback);
    }

    @Override
    public void joinGroupControl(List<String> instanceIds) {
        TcrSessionImpl sessionImpl = TcrSdkPlugin.getInstance().getTcrSession();
        if (sessionImpl == null || !sessionImpl.isReady()) {
            Logger.error(TAG, "joinGroupControl() mTcrSessionImpl is null or !ChannelOpen");
            return;
        }
        JSONObject json;
        try {
            // Built from the shared access map, so instances with no access info or no
            // InstancesInfo are left out of the array while the join is still sent.
            JSONArray instancesArray = new JSONArray();
            for (String instanceId : instanceIds) {
                InstanceAccessInfo accessInfo = TcrSdkContext.sInstanceAccessMap.get(instanceId);
                if (accessInfo == null) {
                    Logger.error(TAG, "joinGroupControl() accessInfo==null for instanceId=" + instanceId);
                    continue;
                }
                if (accessInfo.InstancesInfo != null) {
                    // InstancesInfo is converted through its string form into an org.json object;
                    // text that does not parse throws JSONException and aborts the whole join.
                    JSONObject instanceJson = new JSONObject(accessInfo.InstancesInfo.toString());
                    instancesArray.put(instanceJson);
                }
            }
            JSONObject dataJson = new JSONObject();
            // The group ID is the global TcrSdkContext.accessToken, not a per-instance value, so
            // every instance in the array joins the same group.
            dataJson.put("group_control_id", TcrSdkContext.accessToken);
            dataJson.put("instances_info", instancesArray);
            json = new JSONObject();
            json.put("type", "join");
            json.put("data", dataJson);
        } catch (JSONException e) {
            Logger.error(TAG, "joinGroupControl() JSONException: " + e.getMessage());
            return;
        }
        // Nothing is sent when the session is not ready or JSON building failed; in both cases the
        // method returns without telling the caller.
        sessionImpl.controlChannel.sendMessage("cloud_device", json.toString());
        Logger.log(Log.INFO, TAG, "joinGroupControl(). instanceIds: " + instanceIds);
    }

    /**
     * Error handler of the image requests: hands the error to NetworkRequest.handleError with this
     * class's TAG.
     */
    public static void onImageError(AsyncCallback callback, VolleyError error) {
        NetworkRequest.handleError(error, callback, TAG);
    }
}
