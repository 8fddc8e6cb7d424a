/*
 * Describes the current connection as a label and names the SIM operator. detectNetworkType asks
 * ConnectivityManager about the active network through the shared AppContextHolder context. It
 * uses -101 for Wi-Fi, -1 for no connection and the TelephonyManager type for mobile.
 * mapNetworkType then folds that into -101, -1 or a generation from 0 to 4, and getNetworkTypeName
 * turns the result into text. getOperatorName works on its own with the Context passed in.
 */
package com.garritor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetworkUtil {

    // 将网络类型映射为分类
    private static int mapNetworkType(int type) {
        // For example, NETWORK_TYPE_LTE (13) returns 3, shown as "4G". Any code not listed,
        // NETWORK_TYPE_UNKNOWN included, returns 0.
        switch (type) {
            case -101: // WIFI
            case -1:   // 无网络
                // The two sentinels pass through unchanged, so callers can tell Wi-Fi and no
                // connection apart from the generation values.
                return type;
            case TelephonyManager.NETWORK_TYPE_GPRS: // 1
            case TelephonyManager.NETWORK_TYPE_EDGE: // 2
            case TelephonyManager.NETWORK_TYPE_IDEN: // 11
            case TelephonyManager.NETWORK_TYPE_CDMA: // 4
            case TelephonyManager.NETWORK_TYPE_1xRTT: // 7
                return 1; // 2G
            case TelephonyManager.NETWORK_TYPE_UMTS: // 3
            case TelephonyManager.NETWORK_TYPE_EVDO_0: // 5
            case TelephonyManager.NETWORK_TYPE_EVDO_A: // 6
            case TelephonyManager.NETWORK_TYPE_HSDPA: // 8
            case TelephonyManager.NETWORK_TYPE_HSUPA: // 9
            case TelephonyManager.NETWORK_TYPE_EHRPD: // 14
            case TelephonyManager.NETWORK_TYPE_HSPA: // 10
            case TelephonyManager.NETWORK_TYPE_HSPAP: // 15
            case TelephonyManager.NETWORK_TYPE_EVDO_B: // 12
                return 2; // 3G
            case TelephonyManager.NETWORK_TYPE_LTE: // 13
                return 3; // 4G
            case TelephonyManager.NETWORK_TYPE_NR: // 20
                return 4; // 5G
            default:
                return 0; // 未知
        }
    }

    // 获取网络类型
    private static int detectNetworkType() {
        try {
            // Stays NETWORK_TYPE_UNKNOWN for a connected network that is neither Wi-Fi nor mobile,
            // and that maps to 0.
            int networkType = TelephonyManager.NETWORK_TYPE_UNKNOWN;
            Context context = AppContextHolder.context;
            context.getPackageManager();
            ConnectivityManager connectivity = (ConnectivityManager)
                    AppContextHolder.context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Returns the raw constant, which mapNetworkType would also turn into 0.
            if (connectivity == null) return TelephonyManager.NETWORK_TYPE_UNKNOWN;

            NetworkInfo info = connectivity.getActiveNetworkInfo();
            // The network must be both available and connected. Any other state, including having
            // no active network, is reported as -1.
            if (info != null && info.isAvailable() && info.isConnected()) {
                int type = info.getType();
                if (type == ConnectivityManager.TYPE_WIFI) {
                    networkType = -101;
                } else if (type == ConnectivityManager.TYPE_MOBILE) {
                    TelephonyManager tm = (TelephonyManager)
                            AppContextHolder.context.getSystemService(Context.TELEPHONY_SERVICE);
                    // A null TelephonyManager leaves the unknown type, so mobile data then reads
                    // as 0.
                    if (tm != null) networkType = tm.getNetworkType();
                }
            } else {
                networkType = -1;
            }
            return mapNetworkType(networkType);
        } catch (Exception e) {
            return 0;
        }
    }


    public static String getNetworkTypeName() {
        switch (detectNetworkType()) {
            case -101: return "Wi-Fi";
            case -1:   return "无";
            case 0:    return "未知";
            case 1:    return "2G";
            case 2:    return "3G";
            case 3:    return "4G";
            case 4:    return "5G";
            default:   return "None";
        }
    }

    public static String getOperatorName(Context context) {
        // A null context, a null TelephonyManager (its exception is caught) and a null or
        // unmatched operator code all give an empty string.
        if (context == null) return "";
        try {
            TelephonyManager telManager =
                    (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            String operator = telManager.getSimOperator();
            if (operator == null) return "";
            if ("46000".equals(operator) || "46002".equals(operator)) return "中国移动";
            if ("46001".equals(operator)) return "中国联通";
            if ("46003".equals(operator)) return "中国电信";
            if ("46011".equals(operator)) return "中国电信";
        } catch (Exception e) {
            return "";
        }
        return "";
    }
}
