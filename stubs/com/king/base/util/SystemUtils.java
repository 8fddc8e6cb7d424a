// Stand-in for KingBase's SystemUtils (com.king.base.util, library not served here): only the
// network check that the app calls.
package com.king.base.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class SystemUtils {

    private SystemUtils() {
    }

    /** Whether a network is connected now. */
    public static boolean isNetWorkActive(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
