package com.kwai.middleware.azeroth.configs;

/** CommonParams with a location of 0,0 and common params sent: apps override what they know. */
public abstract class DefaultCommonParams implements CommonParams {
    @Override
    public boolean isTestMode() {
        return false;
    }

    @Override
    public boolean shouldSendCommonParams() {
        return true;
    }

    @Override
    public double getLatitude() {
        return 0d;
    }

    @Override
    public double getLongitude() {
        return 0d;
    }
}
