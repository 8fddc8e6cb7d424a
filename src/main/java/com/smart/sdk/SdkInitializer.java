/*
 * Hands initialization to CoreSdk2.init after setting autoCheckH265 to false when the caller left
 * it out.
 */
package com.smart.sdk;

import android.app.Application;
import android.content.Context;

import com.garritor.CoreSdk2;

import java.util.HashMap;

/**
 * SDK初始化的入口类。
 */
public class SdkInitializer extends CoreSdk2 {
    public SdkInitializer(Context context) {
        super(context);
    }

    /**
     * 初始化SDK，未设置autoCheckH265时默认关闭。
     *
     * @param application 调用该方法的Application上下文。
     * @param initParams SDK的初始化参数。
     */
    public static void init(Application application, java.util.HashMap<String, Object> initParams) {
        // The caller's map is changed in place, and a null initParams throws NullPointerException
        // here.
        if (!initParams.containsKey("autoCheckH265")) {
            initParams.put("autoCheckH265", false);
        }
        CoreSdk2.init(application, initParams);
    }
}
