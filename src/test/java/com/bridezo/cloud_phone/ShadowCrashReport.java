package com.bridezo.cloud_phone;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The crash reporter as the tests run it (robolectric.properties): Bugly's setup is skipped. Its handler of
 * uncaught exceptions ends the process with System.exit(1), which under the tests would end the whole test JVM
 * on any stray exception of a background thread.
 */
@Implements(CrashReport.class)
public class ShadowCrashReport {
    @Implementation
    protected static void initCrashReport(Context context, String appId, boolean isDebug) {
    }
}
