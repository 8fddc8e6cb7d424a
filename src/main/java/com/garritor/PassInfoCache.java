package com.garritor;

import android.content.Context;
import android.content.SharedPreferences;

/** Connect replies kept per access key and phone, so a start can play before the server answers. */
public final class PassInfoCache {
    private static final String PREFS = "smart_pass_info_cache";

    private PassInfoCache() {
    }

    public static String load(Context context, String key) {
        return context == null ? null : prefs(context).getString(key, null);
    }

    public static void save(Context context, String key, String value) {
        if (context != null) {
            prefs(context).edit().putString(key, value).apply();
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
