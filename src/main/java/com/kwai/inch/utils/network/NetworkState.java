/*
 * An immutable snapshot of three connectivity flags. The constructor sets them once, the getters
 * only read them back, and toString prints all three in one line.
 */
package com.kwai.inch.utils.network;

/**
 * The connectivity at one moment, as NetworkHelper last read it.
 */
public class NetworkState {
    private final boolean connected;
    private final boolean wifi;
    private final boolean wifiValid;

    /**
     * The flags are not checked against each other: wifi true with connected false is kept exactly
     * as given.
     */
    public NetworkState(boolean connected, boolean wifi, boolean wifiValid) {
        this.connected = connected;
        this.wifi = wifi;
        this.wifiValid = wifiValid;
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

    @Override
    public String toString() {
        return "{connected=" + connected + ", wifi=" + wifi + ", wifiValid=" + wifiValid + "}";
    }
}
