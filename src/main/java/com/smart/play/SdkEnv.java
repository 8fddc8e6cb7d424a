package com.smart.play;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** The app the SDK runs in: its package and version, and the SDK's settings from initSdk. */
public final class SdkEnv {
    private static final SdkEnv INSTANCE = new SdkEnv();
    /** Folder the SDK keeps its files in, under the app's files folder; set by init. */
    public static String rootPath;

    private Application application;
    private int flags;
    private boolean debug;
    private String reportUrl;

    private SdkEnv() {
    }

    public static SdkEnv getInstance() {
        return INSTANCE;
    }

    public void init(Application application, int flags, boolean debug, String reportUrl) {
        this.application = application;
        this.flags = flags;
        this.debug = debug;
        this.reportUrl = reportUrl;
        if (application != null && application.getFilesDir() != null) {
            rootPath = application.getFilesDir().getAbsolutePath() + "/smart";
        }
    }

    /** "package/versionName", empty before init. */
    public String getAppInfo() {
        if (application == null) {
            return "";
        }
        String version = "";
        try {
            PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return application.getPackageName() + "/" + version;
    }
}
