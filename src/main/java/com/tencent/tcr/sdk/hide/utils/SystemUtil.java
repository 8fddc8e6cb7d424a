/*
 * Device helpers built on Android services: total RAM rounded down to whole gigabytes, a
 * permission check made through reflection, and a random device ID saved in private shared
 * preferences so it stays the same across launches.
 */
package com.tencent.tcr.sdk.hide.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.UUID;

import app.util.Logger;

public abstract class SystemUtil
{
    public static int getTotalMemoryGb(Context context)
    {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null)
        {
            activityManager.getMemoryInfo(mi);
            // Long division truncates, so 4,000,000,000 bytes / 1,073,741,824 gives 3; if the
            // ActivityManager service is unavailable the method returns 1 instead.
            return (int) (mi.totalMem / (1024 * 1024 * 1024));
        }
        return 1;
    }

    /**
     * 判断是否有某个权限
     *
     * @param context    上下文
     * @param permission 需要判断的权限，例如 Manifest.permission.WRITE_EXTERNAL_STORAGE
     * @return true if has the permission, false otherwise.
     */
    public static boolean hasPermission(Context context, String permission)
    {
        if (context == null)
        {
            return false;
        }
        try
        {
            // checkSelfPermission is called by reflection; if it cannot be found or invoked, the
            // exception is caught and the permission counts as not granted.
            Class<?> contextClazz = Class.forName("android.content.Context");
            Method checkSelfPermissionMethod = contextClazz.getMethod("checkSelfPermission", String.class);
            Object obj = checkSelfPermissionMethod.invoke(context, permission);
            if (obj instanceof Integer)
            {
                return ((Integer) obj) == PackageManager.PERMISSION_GRANTED;
            }
        }
        catch (Throwable e)
        {
            Logger.log(Log.WARN, "SystemUtil", "checkSelfPermission() e:" + e.getMessage());
            return false;
        }
        return false;
    }

    public static String getDeviceId(Context context)
    {
        SharedPreferences sp = context.getSharedPreferences("tcr.pref", Context.MODE_PRIVATE);
        String deviceId = sp.getString("tcr_sdk_device_id", "");
        // An empty stored value means no ID exists yet: a new UUID is written with apply(), which
        // saves asynchronously, and later calls read it back.
        if (deviceId.length() == 0)
        {
            deviceId = UUID.randomUUID().toString();
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("tcr_sdk_device_id", deviceId);
            editor.apply();
        }
        return deviceId;
    }
}
