package com.kwai.inch.utils.network;

import android.app.ActivityThread;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

/**
 * Keeps the last read connectivity of the process; refresh() reads it again from the system.
 */
public class NetworkHelper {
    private static final NetworkHelper INSTANCE = new NetworkHelper();

    private volatile boolean connected;
    private volatile boolean wifi;
    private volatile boolean wifiValid;

    public static NetworkHelper getInstance() {
        return INSTANCE;
    }

    private NetworkHelper() {
    }

    /** Reads the active network again. Without a connectivity service everything reads as down. */
    @SuppressWarnings("deprecation")
    public synchronized void refresh() {
        Context context = ActivityThread.currentApplication();
        ConnectivityManager cm = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = null;
        try {
            info = cm == null ? null : cm.getActiveNetworkInfo();
        } catch (SecurityException noPermission) {
            // read as not connected
        }
        connected = info != null && info.isConnected();
        wifi = connected && info.getType() == ConnectivityManager.TYPE_WIFI;
        boolean validated = false;
        if (wifi) {
            Network network = cm.getActiveNetwork();
            NetworkCapabilities caps = network == null ? null : cm.getNetworkCapabilities(network);
            // A wifi with no capabilities known is taken as usable.
            validated = caps == null || caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        wifiValid = validated;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isWifi() {
        return wifi;
    }

    public boolean isWifiValid() {
        return wifiValid;
    }
}
