package com.smart.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.smart.sdk.base.ISdk;

import java.util.HashMap;
import java.util.List;

/**
 * Cloud phone SDK for one cloud phone (single control): load it once, then init with the view and
 * stream settings, start with the access key and secret, and control the phone through the
 * BaseSdk calls (keys, text, sensors, stream profile, network line, camera and microphone).
 */
public class CloudPhoneSdk extends BaseSdk implements ISdk {

    public CloudPhoneSdk(Activity activity) {
        super(activity);
    }

    public CloudPhoneSdk(Context ctx) {
        super(ctx);
    }

    /**
     * Load the SDK.
     *
     * @param application Application on the client.
     * @param options     Load parameters ("loadCallback": SdkLoadCallback).
     */
    public static void load(Application application, HashMap options) {
        preLoad(application, options);
    }

    @Override
    public void init(HashMap options) {
        super.initPhone(options);
    }

    @Override
    public void start(String accessKey, String accessSecret) {
        super.startPhone(accessKey, accessSecret);
    }

    @Override
    public void stop() {
        super.stopPhone();
    }

    @Override
    public void changeInstance(String accessKey, String accessSecret, String mainInstanceNo, List<String> instanceNos) {
        super.changeInstance(accessKey, accessSecret, mainInstanceNo, instanceNos);
    }
}
