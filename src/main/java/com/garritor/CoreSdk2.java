/*
 * Extends the playback manager with the event sink that CallbackForwarder reads, a static load
 * callback and a capped running delay total. init stores the application, takes the load callback
 * from the parameter map and starts the SDK with a static InitCallback, which maps result 0 to
 * success and any other result to failure. stop() releases the player and then clears the sink and
 * the shared load callback, so events and load results are dropped after it.
 */
package com.garritor;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.smart.base.InitCallback;
import com.smart.base.PlayCallback;
import com.smart.play.PlaySdkManager2;
import com.smart.sdk.SdkLoadCallback;

import java.util.HashMap;

public class CoreSdk2 extends PlaySdkManager2 {
    /**
     * While null, CallbackForwarder drops every event.
     */
    private SdkEventSink eventSink = null;
    /**
     * Static, so it is shared by all instances; init sets it and any instance's stop() clears it.
     */
    private static SdkLoadCallback loadCallback;
    private int delayCount = 0;//延迟个数
    private int delaySum = 0;//延迟总和

    /**
     * 构造函数
     *
     * @param context
     */
    public CoreSdk2(Context context) {
        super(context);
        // Repeats the session setup that init also performs.
        AppContextHolder.setDebugMode(false);
        PlayerInfo.setSessionId("2.2.6");
        PlayerInfo.reportErrorCount(226002);
    }

    private static String preLoadMessage = null;

    /**
     * Only the first message since the last init is kept, since init resets it to null; every
     * message is still logged.
     */
    private static void logPreLoad(String preLoad) {
        if (TextUtils.isEmpty(preLoadMessage)) {
            preLoadMessage = preLoad;
        }
        android.util.Log.w("CoreSdk", "preLoad " + preLoad);
    }

    /**
     * 加载回调接口实现
     */
    private static InitCallback loadResultListener = new InitCallback() {
        @Override
        public void onResult(int resultCode, String resultDesc) {
            // With no load callback registered, the result is dropped.
            if (getLoadCallback() != null) {
                if (resultCode == 0) {
                    getLoadCallback().onLoadSuccess();
                } else {
                    getLoadCallback().onLoadFail(resultCode, resultDesc);
                }
            }
        }
    };

    public void setStreamProfile(PlayCallback callback) {
    }

    /**
     * 添加延时总和
     *
     * @param delay 延迟
     */
    public void addDelay(int delay) {//累计5次后重置
        // Each delay is capped at 500 before adding, e.g. 300 then 800 gives 800. The call after
        // five additions resets both counters and its own delay is discarded, so the sum stays
        // between 0 and 2500 for non-negative input.
        if (delayCount < 5) {
            delaySum += Math.min(delay, 500);
            delayCount++;
        } else if (delayCount == 5) {
            delayCount = delaySum = 0;
        }
    }

    /**
     * 获取加载回调接口
     *
     * @return
     */
    public static SdkLoadCallback getLoadCallback() {
        return loadCallback;
    }

    /**
     * 停止
     */
    @Override
    public void stop() {
        // The static load callback is cleared too, so stopping any instance affects all of them.
        super.stop();
        release();
        eventSink = null; //事件为空
        loadCallback = null;
    }

    public int getStartState() {
        // Returns the int result of the inherited start().
        return start();
    }

    public static SdkEventSink getEventSink(CoreSdk2 coreSdk) {
        // Static accessor used by CallbackForwarder; the argument must not be null.
        return coreSdk.eventSink;
    }

    /**
     * 初始化sdk方法
     *
     * @param context
     * @param initParamMap
     */
    public static void init(Application context, HashMap<String, Object> initParamMap) {
        PlayerInfo.setSessionId("2.2.6");
        PlayerInfo.reportErrorCount(226002);
        // Stored before the null check, so a null application is also recorded here before
        // returning.
        AppContextHolder.application = context;
        preLoadMessage = null;
        ErrorReporter.setLogEnabled(true);
        // A value of the wrong type is only logged, and the previously stored callback stays in
        // place.
        if (initParamMap != null && initParamMap.containsKey("loadCallback")) {
            if (initParamMap.get("loadCallback") instanceof SdkLoadCallback) {
                loadCallback = (SdkLoadCallback) initParamMap.get("loadCallback");
            } else {
                logPreLoad("ysLoadCallbck param type is not YsLoadCallback.");
            }
        }
        // Checked after the callback is read so that a null application can be reported through
        // it.
        if (context == null) {
            if (loadCallback != null) {
                loadCallback.onLoadFail(60500001, "application param value is null");
            }
            android.util.Log.e("CoreSdk", "preLoad failed application param value is null");
            return;
        }
        //sdk初始化
        PlaySdkManager2.initSdk(AppContextHolder.application, null, 1, true, loadResultListener, "", "123", "789", true, null);
    }

    @Override
    public void setNoVideoDataTimeout(long timeout) {
        super.setNoVideoDataTimeout(timeout);
    }
}
