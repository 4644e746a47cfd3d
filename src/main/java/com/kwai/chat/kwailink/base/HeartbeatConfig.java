/*
 * Holds the on/off flags and intervals that RuntimeManager reads for its state-check and heartbeat
 * timers. The interval setters reject values below their minimums and keep the previous value.
 */
package com.kwai.chat.kwailink.base;

public final class HeartbeatConfig {
    private int checkInterval;
    private boolean enabled;
    private int heartbeatInterval;
    private boolean powerSaveEnabled;

    public HeartbeatConfig(boolean enabled) {
        // Delegates with defaults of 180000 for the heartbeat interval, power save off, and 60000
        // for the check interval.
        this(enabled, 180000, false, 60000);
    }

    public int getCheckInterval() {
        return this.checkInterval;
    }

    public int getHeartbeatInterval() {
        return this.heartbeatInterval;
    }

    public boolean isPowerSaveEnabled() {
        return this.powerSaveEnabled;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /** Values below 10000 are ignored. */
    public HeartbeatConfig setCheckInterval(int interval) {
        if (interval >= 10000) {
            this.checkInterval = interval;
        }
        return this;
    }

    public HeartbeatConfig setPowerSaveEnabled(boolean powerSaveEnabled) {
        this.powerSaveEnabled = powerSaveEnabled;
        return this;
    }

    /** Values below 60000 are ignored. */
    public HeartbeatConfig setHeartbeatInterval(int interval) {
        if (interval >= 60000) {
            this.heartbeatInterval = interval;
        }
        return this;
    }

    public HeartbeatConfig(boolean enabled, int heartbeatInterval, boolean powerSaveEnabled, int checkInterval) {
        // Defaults are written first, so when a validating setter below rejects an argument the
        // field keeps its default. new HeartbeatConfig(true, 30000, false, 5000) ends with 180000
        // and 60000.
        this.enabled = false;
        this.heartbeatInterval = 180000;
        this.powerSaveEnabled = false;
        this.checkInterval = 60000;
        this.enabled = enabled;
        setHeartbeatInterval(heartbeatInterval);
        this.powerSaveEnabled = powerSaveEnabled;
        setCheckInterval(checkInterval);
    }
}
