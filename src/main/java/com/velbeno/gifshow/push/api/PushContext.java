/*
 * Supplies what the push layer needs to identify the device and reach the server: device, token,
 * session, app version, registration id, request routing, request parameters and push id.
 */
package com.velbeno.gifshow.push.api;

import androidx.annotation.NonNull;

/**
 * 推送上下文
 */
public interface PushContext {
    String getDeviceId();

    String getToken();

    String getSessionId();

    String getAppVersion();

    String getRegId();

    @NonNull
    com.kwai.middleware.azeroth.network.ApiRouter getHttpConfig();

    @NonNull
    com.kwai.middleware.azeroth.network.RequestParamsProvider getApiService();

    /**
     * PushUrls puts this id into every ack, token, badge and status path, so it must not be null.
     */
    @NonNull
    String getPushId();
}
