package com.smart.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.smart.sdk.base.ISdk;

import java.util.HashMap;
import java.util.List;

/**
 * Cloud phone instance control SDK.
 *
 * Manages a group of cloud phone instances: one of them is the primary (control) instance,
 * the others are member instances. The primary instance can be switched, and member instances
 * can be added or removed.
 */
public class CloudPhoneCtrlSdk extends BaseSdk implements ISdk {

    /**
     * Create the SDK for an Activity.
     *
     * @param activity The Activity instance.
     */
    public CloudPhoneCtrlSdk(Activity activity) {
        // Builds the SDK from an Activity; all setup is done by the base class.
        super(activity);
    }

    /**
     * Create the SDK for a Context.
     *
     * @param ctx Application context.
     */
    public CloudPhoneCtrlSdk(Context ctx) {
        super(ctx);
    }

    /**
     * Load the SDK.
     *
     * @param application Application on the client.
     * @param options     Load parameters.
     */
    public static void load(Application application,  HashMap options) {
        // Static entry point; it only forwards to preLoad, before any instance exists.
        preLoad(application, options);
    }

    /**
     * Initialize the SDK.
     *
     * @param options Initialization parameters of the SDK.
     */
    @Override
    public void init(HashMap options) {
        super.initPhoneControl(options);
    }

    /**
     * Connect to the SDK server as a cloud phone control session.
     *
     * @param accessToken  Authentication field.
     * @param extend       Extended parameters.
     */
    @Override
    public void start(String accessToken, String extend) {
        // Every session from this class is started with the fixed type "CloudPhoneControl"; the
        // token and extend are passed as given.
        super.baseStart("CloudPhoneControl", accessToken, extend);
    }

    /**
     * Pause the SDK framework.
     */
    @Override
    public void pause() {
        super.pause();
    }

    /**
     * Restore the SDK framework from paused state.
     */
    @Override
    public void resume() {
        super.resume();
    }

    /**
     * Disconnect from the server and release the SDK.
     */
    @Override
    public void stop() {
        super.baseStop();
    }

    /**
     * Add instances to be controlled.
     * @param instanceNos Instance list
     */
    public void addInstances(List<String> instanceNos) {
        // No null or empty check is done here; the list is passed as given.
        getInstanceConnectInfo(instanceNos);
    }

    /**
     * Switch the primary/control instance dynamically
     * @param accessKey Access key for authentication.
     * @param accessSecret Secret key for authentication.
     * @param mainInstanceNo Primary instance ID
     * @param instanceNos Instance list
     */
    @Override
    public void changeInstance(String accessKey, String accessSecret, String mainInstanceNo, List<String> instanceNos) {
        // Checks run in order: key and secret, then primary ID, then member list. Only the first
        // failure is reported, and nothing reaches the base class. With no callback set, a
        // rejected call returns silently.
        if (accessKey == null || accessKey.isEmpty() || accessSecret == null || accessSecret.isEmpty()) {
            if (getSdkCallback() != null) {
                getSdkCallback().onCtrlError(60501001, "accessKey为空");
            }
            return;
        }

        if (mainInstanceNo == null || mainInstanceNo.isEmpty()) {
            if (getSdkCallback() != null) {
                getSdkCallback().onCtrlError(60503006, "主控实例编号不能为空");
            }
            return;
        }

        if (instanceNos == null || instanceNos.isEmpty()) {
            if (getSdkCallback() != null) {
                getSdkCallback().onCtrlError(60503005, "从控列表不能为空");
            }
            return;
        }

        super.changeInstance(accessKey, accessSecret, mainInstanceNo, instanceNos);
    }

    /**
     * Get the primary instance ID.
     */
    public String getMainInstanceNo() {
        return getInstanceNo();
    }

    /**
     * Send copied content.
     * @param text content
     * @param instances Instance list
     */
    public void sendCopy(String text, List<String> instances) {
        // Null or empty text, or no manager yet, sends nothing. Otherwise the single-argument
        // sendCopy runs first, then the listed instances receive the same text.
        if (null != phoneCtrlManager && null != text && !text.isEmpty()) {
            sendCopy(text);
            phoneCtrlManager.sendInputBroadcast(text, instances);
        }
    }

    /**
     * Send text.
     * @param string content
     * @param instances Instance list
     */
    public void sendString(String string, List<String> instances) {
        // Same rules as sendCopy: null or empty input, or no manager, sends nothing.
        if (null != phoneCtrlManager && null != string && !string.isEmpty()) {
            sendString(string);
            phoneCtrlManager.sendInputToInstances(string, instances);
        }
    }

    /**
     * Delete instances.
     * @param instances Instance list
     */
    public void removeInstances(List<String> instances) {
        // Without a manager the call is dropped with no error callback.
        if (null != phoneCtrlManager) {
            phoneCtrlManager.stopInstances(instances);
        }
    }

    /**
     * Disable synchronization for the given instances.
     * @param instances Instance list
     */
    public void closeSync(List<String> instances) {
        if (null != phoneCtrlManager) {
            // closeSync and openSync differ only in the flag passed here.
            phoneCtrlManager.syncInstances(false, instances);
        }
    }

    /**
     * Enable synchronization for the given instances.
     * @param instances Instance list
     */
    public void openSync(List<String> instances) {
        if (null != phoneCtrlManager) {
            phoneCtrlManager.syncInstances(true, instances);
        }
    }

    /**
     * Switch the primary instance.
     * @param instance Primary instance ID
     */
    @Override
    public void switchMainCtrl(String instance) { super.switchMainCtrl(instance);}

    /**
     * Query the status of the instances.
     * @param callback Query result callback
     */
    public void queryInstanceStatus(QueryCtrlInstanceCallback callback) {
        // Without a manager the callback still gets onQueryFailed, so a non-null callback always
        // hears back.
        if (null != phoneCtrlManager) {
            phoneCtrlManager.queryInstances(callback);
        } else {
            if (callback != null) {
                callback.onQueryFailed();
            }
        }
    }
}
