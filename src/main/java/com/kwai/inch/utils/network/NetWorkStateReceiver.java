/*
 * On each broadcast it receives, it refreshes the shared network helper and snapshots connected,
 * wifi and wifi-valid into a NetworkState. It posts that state on the default EventBus and tells
 * the report manager when any flag is true. refresh must come before the snapshot so the three
 * reads reflect the new state.
 */
package com.kwai.inch.utils.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.kwai.inch.event.NetworkChangeEvent;
import com.kwai.inch.report.ReportManager;

import log.core.Logger2;

import org.greenrobot.eventbus.EventBus;

public class NetWorkStateReceiver extends BroadcastReceiver {
    private final String TAG = NetWorkStateReceiver.class.getSimpleName();

    /**
     * Reads three flags from the same helper instance after onReceive has refreshed it.
     */
    private NetworkState buildNetworkState() {
        boolean isConnected = NetworkHelper.getInstance().isConnected();
        boolean isWifi = NetworkHelper.getInstance().isWifi();
        boolean isWifiValid = NetworkHelper.getInstance().isWifiValid();
        return new NetworkState(isConnected, isWifi, isWifiValid);
    }

    /**
     * 接收广播的回调方法
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        long start = System.currentTimeMillis();
        NetworkHelper.getInstance().refresh();
        NetworkState networkState = buildNetworkState();
        EventBus.getDefault().post(new NetworkChangeEvent(networkState));
        StringBuilder sb = new StringBuilder();
        sb.append("onReceive ").append(networkState.getClass().getSimpleName()).append(networkState);
        // One true flag is enough. For example, wifi present but not valid still counts as
        // available.
        if (networkState.isConnected() || networkState.isWifi() || networkState.isWifiValid()) {

            ReportManager.INSTANCE.onNetworkAvailable();
        }

        // dTime is the handler's elapsed time in milliseconds, including the EventBus post.
        Logger2.debug(TAG, "NetWorkStateReceiver: " + "dTime=" + (System.currentTimeMillis() - start));
    }
}
