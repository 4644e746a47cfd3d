package com.kwai.inch.utils.network;

import android.app.ActivityThread;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

/**
 * The connectivity of the process: each query reads it again from the system (apps targeting
 * Android 7+ get no connectivity broadcast in a manifest receiver), and refresh() does so for the
 * receiver.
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
        refresh();
        return connected;
    }

    public boolean isWifi() {
        refresh();
        return wifi;
    }

    public boolean isWifiValid() {
        refresh();
        return wifiValid;
    }
}
