/*
 * Plain mutable holder of an app's details; unset fields stay null, and `size` stays 0.
 */
package com.bridezo.cloud_phone.common.utils;

import android.content.pm.ApplicationInfo;

public final class AppInfoItem {
    public CharSequence label;
    public String path;
    public String name;
    public String packageName;
    public String versionName;
    public ApplicationInfo applicationInfo;
    public long size;
}
