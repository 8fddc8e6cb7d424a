/*
 * Collects device, hardware, battery, screen and app facts through static methods that read an
 * Android system service, the display metrics or a sysfs file on each call, with nothing cached
 * between calls. Memory readings go through memoryInfo, app version and install time go through
 * packageInfo, and CPU frequencies go through readLine on per-core files. When a service, file or
 * package lookup gives nothing, most methods fall back to an empty string, 0 or "NONE". The
 * device-id getters return fixed values without any lookup.
 */
package com.garritor;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/** Reads the device and app facts of DataStats. Values that can not be read come back empty or 0. */
public class DeviceInfo2 {

    /**
     * Gives the active network's type number as text, plus its type name; with no connectivity
     * service or no active network the result is an empty type and "NONE".
     */
    public static DataStats.NetworkInfo getNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null ? new DataStats.NetworkInfo("", "NONE")
                : new DataStats.NetworkInfo(String.valueOf(info.getType()), info.getTypeName());
    }

    /** Device ids need READ_PRIVILEGED_PHONE_STATE since Android 10; the SDK reports them empty. */
    public static String getImei(Context context) {
        return "";
    }

    public static String getMeid(Context context) {
        return "";
    }

    /** No OAID provider is part of the app. */
    public static String getOaid(Context context) {
        return "";
    }

    public static String getSerialNumber() {
        return Build.UNKNOWN;
    }

    /** The largest frequency of each CPU core in kHz, comma separated. */
    public static String getCpuFrequencies() {
        StringBuilder sb = new StringBuilder();
        // Adds one entry per core the runtime reports, so 4 cores give four entries. A core whose
        // file is missing or unreadable adds "0", so each position still matches its core index.
        for (int i = 0; i < Runtime.getRuntime().availableProcessors(); i++) {
            String freq = readLine("/sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_max_freq");
            // The comma goes only before the second and later entries, so there is no leading or
            // trailing comma.
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(freq == null ? "0" : freq.trim());
        }
        return sb.toString();
    }

    public static String getKernelVersion() {
        // The os.version property may be absent, and an empty string is returned then.
        String version = System.getProperty("os.version");
        return version == null ? "" : version;
    }

    public static long getAvailableMemory(Context context) {
        // When there is no ActivityManager, memoryInfo returns an unfilled MemoryInfo, so this and
        // getTotalMemory report 0.
        return memoryInfo(context).availMem;
    }

    public static long getTotalMemory(Context context) {
        return memoryInfo(context).totalMem;
    }

    public static long getAvailableStorage(Context context) {
        // Measures the partition that holds the data directory, in bytes, as StatFs reports it for
        // this app.
        StatFs fs = new StatFs(Environment.getDataDirectory().getPath());
        return fs.getAvailableBytes();
    }

    public static long getTotalStorage(Context context) {
        StatFs fs = new StatFs(Environment.getDataDirectory().getPath());
        return fs.getTotalBytes();
    }

    public static String getScreenResolution(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "x" + dm.heightPixels;
    }

    public static float getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /** The screen diagonal in inches. */
    public static double getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Pixels divided by dots per inch give inches on each axis. For example, 1080 px at 400
        // xdpi is 2.7 in and 2340 px at 400 ydpi is 5.85 in, so the diagonal is sqrt(7.29 +
        // 34.2225), about 6.44 in.
        double w = dm.widthPixels / (double) dm.xdpi;
        double h = dm.heightPixels / (double) dm.ydpi;
        return Math.sqrt(w * w + h * h);
    }

    public static float getRefreshRate2(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Returns 0 when no window manager is available; otherwise it returns the default
        // display's rate in frames per second.
        return wm == null ? 0f : wm.getDefaultDisplay().getRefreshRate();
    }

    /** The battery's design capacity in mAh, 0 when the system does not tell. */
    public static double getBatteryCapacity(Context context) {
        BatteryManager bm = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        if (bm == null) {
            return 0;
        }
        // Scales the remaining charge in µAh up to 100 percent. For example, 2,000,000 µAh at 50
        // percent gives 2000 mAh × 100 / 50 = 4000 mAh. Readings that are not positive, as
        // unsupported properties give, yield 0 and avoid dividing by zero.
        int chargeUah = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER);
        int percent = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        return chargeUah > 0 && percent > 0 ? chargeUah / 1000.0 * 100 / percent : 0;
    }

    /** The charge in percent. */
    public static int getBatteryLevel(Context context) {
        // A null receiver returns the last sticky battery broadcast without registering anything;
        // the result is null if there has been none.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return 0;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Missing extras read as -1 and a non-positive scale would divide by zero, so both give 0.
        // Otherwise integer math applies: level 45 on scale 50 gives 90.
        return level < 0 || scale <= 0 ? 0 : level * 100 / scale;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getAppName(Context context) {
        // Loads the label the manifest declares, resolved through the PackageManager.
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        return label == null ? "" : label.toString();
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static long getAppVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // Uses the int versionCode field, widened to long; 0 when the package lookup failed.
        return info == null ? 0 : info.versionCode;
    }

    public static long getAppInstallTime(Context context) {
        PackageInfo info = packageInfo(context);
        // The first install time in milliseconds since the epoch, or 0 without package info.
        return info == null ? 0 : info.firstInstallTime;
    }

    private static ActivityManager.MemoryInfo memoryInfo(Context context) {
        // Starts from a fresh MemoryInfo, so callers get its zero fields when the service is
        // missing, not null.
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            am.getMemoryInfo(info);
        }
        return info;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            // Flags 0 ask for basic package info only; the app's own name is looked up, and
            // NameNotFoundException maps to null for the callers' fallbacks.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private static String readLine(String path) {
        File file = new File(path);
        // Unreadable files return null before any open is tried, and getCpuFrequencies turns that
        // into "0".
        if (!file.canRead()) {
            return null;
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            // Only the first line matters for single-value sysfs files; an empty file gives null.
            return reader.readLine();
        } catch (Exception e) {
            // Any read failure also gives null, so callers see one "no value" case.
            return null;
        }
    }
}
