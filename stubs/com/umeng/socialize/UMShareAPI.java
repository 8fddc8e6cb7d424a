// Stand-in for Umeng share (com.umeng.socialize), a share/sign-in service that is not rebuilt. A
// platform counts as installed when its app's package is on the device. Sign-in through an
// installed platform answers with a stand-in profile made from this device's id; otherwise it
// reports the error. Callbacks arrive on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class UMShareAPI {
    private static UMShareAPI instance;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private UMShareConfig config = new UMShareConfig();

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI(context);
        }
        return instance;
    }

    /**
     * Only stored in this stub: getPlatformInfo never reads it, whereas Umeng uses
     * isNeedAuthOnGetUserInfo to decide whether fetching a profile authorizes again first.
     */
    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return isInstalled(activity, platform);
    }

    static boolean isInstalled(Context context, SHARE_MEDIA platform) {
        try {
            context.getPackageManager().getPackageInfo(platform.getPackageName(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        main.post(() -> {
            listener.onStart(platform);
            if (!isInstalled(activity, platform)) {
                listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE,
                        new IllegalStateException(platform + " is not installed"));
                return;
            }
            String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            String id = platform.name().toLowerCase(Locale.ROOT) + "_" + (deviceId == null ? "device" : deviceId);
            Map<String, String> data = new HashMap<>();
            data.put("uid", id);
            data.put("openid", id);
            data.put("unionid", id);
            data.put("name", platform.name().toLowerCase(Locale.ROOT) + " user");
            data.put("iconurl", "");
            data.put("gender", "");
            listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, data);
        });
    }

    /**
     * Empty in this stub; Umeng needs this forwarded from the activity to deliver a platform's
     * sign-in result.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
