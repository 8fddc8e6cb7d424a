package com.nortetec.base.uplog;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.nortetec.base.util.CommonUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Network type, SIM operator and device id for the Bgs statistics reports. */
public final class NetWorkState {
    private NetWorkState() {
    }

    /** "WIFI", "MOBILE", "ETHERNET", "NONE" or "UNKNOWN" for the active network. */
    public static String getCurrentNetworkType() {
        Context context = CommonUtils.sApplication;
        if (context == null) {
            return "UNKNOWN";
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities caps = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
            if (caps == null) {
                return "NONE";
            }
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return "WIFI";
            }
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                return "MOBILE";
            }
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                return "ETHERNET";
            }
        } catch (RuntimeException ignored) {
            // no permission to read the network state
        }
        return "UNKNOWN";
    }

    /** The SIM operator code (MCC+MNC), empty when there is none. */
    public static String getSimOperatorInfo(Context context) {
        if (context == null) {
            return "";
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String op = tm == null ? null : tm.getSimOperator();
        return op == null ? "" : op;
    }

    /** A stable id of this device: MD5 of the Android id, empty when it can't be read. */
    public static String getUniqueCUID(Context context) {
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null) {
            return "";
        }
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(id.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : md5) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return id;
        }
    }
}
