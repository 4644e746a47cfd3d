package com.kwai.inch.event;

import com.kwai.inch.utils.network.NetworkState;

/**
 * Posted on the EventBus by NetWorkStateReceiver whenever connectivity changes.
 */
public class NetworkChangeEvent {
    private final NetworkState networkState;

    public NetworkChangeEvent(NetworkState networkState) {
        this.networkState = networkState;
    }

    public NetworkState getNetworkState() {
        return networkState;
    }
}
