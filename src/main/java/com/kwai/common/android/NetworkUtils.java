package com.kwai.common.android;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import app.globals.AppGlobals;

/** Network facts sent with each request: network type, SIM operator, Wi-Fi name. */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    /** "WIFI", "MOBILE", another type name ("OTHER" if unnamed), or "NONE" when not connected. */
    @SuppressWarnings("deprecation")
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "WIFI";
            case ConnectivityManager.TYPE_MOBILE:
                return "MOBILE";
            default:
                return info.getTypeName() == null ? "OTHER" : info.getTypeName().toUpperCase(java.util.Locale.US);
        }
    }

    public static String getSimOperatorName(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm == null ? null : tm.getSimOperatorName();
        return name == null ? "" : name;
    }

    /** The connected Wi-Fi's name without quotes, or "" (not on Wi-Fi or not allowed to know). */
    @SuppressWarnings("deprecation")
    public static String getWifiSsid() {
        try {
            WifiManager wm = (WifiManager) AppGlobals.getAppContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wm == null ? null : wm.getConnectionInfo();
            String ssid = info == null ? null : info.getSSID();
            if (ssid == null || WifiManager.UNKNOWN_SSID.equals(ssid)) {
                return "";
            }
            return ssid.replace("\"", "");
        } catch (SecurityException e) {
            return "";
        }
    }
}
