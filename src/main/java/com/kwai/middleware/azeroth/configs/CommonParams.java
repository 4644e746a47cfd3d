package com.kwai.middleware.azeroth.configs;

import android.app.Application;

/** The app's values that every middleware request and report carries. */
public interface CommonParams {
    Application getContext();

    String getDeviceId();

    String getUserId();

    boolean isDebugMode();

    boolean isTestMode();

    /** Whether the requesters add these values to each request. */
    boolean shouldSendCommonParams();

    double getLatitude();

    double getLongitude();

    String getPassportSecurity();

    String getServiceToken();

    boolean isLogined();

    String getServiceId();

    String getProductName();

    String getAppName();

    String getChannel();

    boolean isAgreePrivacy();
}
