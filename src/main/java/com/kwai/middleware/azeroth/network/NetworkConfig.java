package com.kwai.middleware.azeroth.network;

/** Network settings of the requesters; every one has a default. */
public interface NetworkConfig {
    /** Connect, read and write timeout of each request. */
    default long getTimeoutMs() {
        return 15_000L;
    }
}
