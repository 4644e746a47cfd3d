/*
 * Sends push lifecycle reports to the server as a PushCallback: device status, message arrival,
 * badge count, token binding and clicks. Each report builds a map of string form fields and posts
 * it, together with the defaultParams map, through one shared requester that getApi builds lazily
 * from the PushContext read in the constructor. Arrival and click reports send only the message's
 * mPushInfo, and they return without a request when it is missing. Only token registration reads
 * the response, passing its success or failure on to the caller's callback.
 */
package com.velbeno.gifshow.push.report;

import android.text.TextUtils;
import android.util.Log;

import com.kwai.middleware.azeroth.network.EmptyResponse;
import com.kwai.middleware.azeroth.network.ApiRouter;
import com.kwai.middleware.azeroth.network.AzerothApiCallback;
import com.kwai.middleware.azeroth.network.AzerothApiRequester;
import com.kwai.middleware.azeroth.utils.Callback;
import com.kwai.middleware.azeroth.utils.Utils;
import com.velbeno.gifshow.push.PushChannel;
import com.velbeno.gifshow.push.PushManager;
import com.velbeno.gifshow.push.api.PushCallback;
import com.velbeno.gifshow.push.api.PushCallbackHelper;
import com.velbeno.gifshow.push.api.PushContext;
import com.velbeno.gifshow.push.api.PushUrls;
import com.velbeno.gifshow.push.model.PushMessageData;
import com.velbeno.gifshow.push.model.PushRegisterResponse;

import java.util.HashMap;
import java.util.Map;

public class PushReporter implements PushCallback {
    private PushContext config;
    private AzerothApiRequester api;

    public PushReporter() {
        // The PushContext is read once here, so PushManager's init config must be ready before a
        // reporter is constructed; a context set on the init config later is not picked up.
        config = PushManager.getInstance().getInitConfig().getPushContext();
        Utils.checkNotNull(config, "You must init one PushApiConfig");
    }

    /**
     * A new map is built on each call and passed as the second parameter map of every post,
     * holding only the sdkver field.
     */
    private Map<String, String> defaultParams() {
        HashMap<String, String> map = new HashMap<>();
        map.put("sdkver", "2.4.1-rc1");
        return map;
    }

    /**
     * The requester is built on the first report and kept in api; the ApiRouter is read from
     * config at that moment, not in the constructor.
     */
    private AzerothApiRequester getApi() {
        if (api == null) {
            ApiRouter router = config.getHttpConfig();
            Utils.checkNotNull(router, "ApiRouter cannot be null");
            AzerothApiRequester.Builder builder = com.kwai.middleware.azeroth.Azeroth.get()
                    .newApiRequesterBuilder("push");
            builder.withCommonParams();
            builder.setDebugLogEnabled(false);
            builder.setParamsProvider(config.getApiService());
            builder.setApiRouter(router);
            api = builder.build();
        }
        return api;
    }

    @Override
    public void reportStatus(String did, boolean enableNotify, long lastTs) {
        Utils.checkNotNullOrEmpty(did);
        HashMap<String, String> map = new HashMap<>();
        map.put("did", did);
        map.put("enable_notify", String.valueOf(enableNotify));
        map.put("last_ts", String.valueOf(lastTs));
        // When the init config's enableBadge(true) returns true, a badge_curr of "0" is sent with
        // the status.
        if (PushManager.getInstance().getInitConfig().enableBadge(true)) {
            map.put("badge_curr", "0");
        }
        // The default AzerothApiCallback receives the result, so the caller is not told of success
        // or failure.
        getApi().post(PushUrls.getStatusSetUrl(config), defaultParams(), map, EmptyResponse.class, new AzerothApiCallback<>());
    }

    @Override
    public void reportPushStatus(PushChannel channel, PushMessageData data, String status, boolean payload) {
        // Null data or an empty mPushInfo ends the call with no request; the warning is logged
        // only when PushManager is in debug mode.
        if (data == null || TextUtils.isEmpty(data.mPushInfo)) {
            if (PushManager.getInstance().isDebug()) {
                Log.w("push", "reportPushReceive data is null or data.mPushInfo is empty");
            }
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("push_back", data.mPushInfo);
        getApi().post(PushUrls.getArriveAckUrl(config), defaultParams(), map, EmptyResponse.class, new AzerothApiCallback<>());
    }


    @Override
    public void reportBadgeCount(String did, int badgeCount) {
        Utils.checkNotNullOrEmpty(did);
        HashMap<String, String> map = new HashMap<>();
        map.put("did", did);
        // The count goes out as decimal text, e.g. 7 becomes "7".
        map.put("badge_curr", String.valueOf(badgeCount));
        getApi().post(PushUrls.getBadgeSetUrl(config), defaultParams(), map, EmptyResponse.class, new AzerothApiCallback<>());
    }

    @Override
    public void registerToken(PushChannel channel, String providerToken, Callback<PushRegisterResponse> resultCallback) {
        // An empty token returns before any request and without calling resultCallback, so the
        // caller gets neither success nor failure.
        if (TextUtils.isEmpty(providerToken)) {
            if (PushManager.getInstance().isDebug()) {
                Log.w("push", "pushRegisterToken providerToken is empty");
            }
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        // The provider field is the channel's numeric mType written as text.
        map.put("provider", String.valueOf(channel.mType));
        map.put("provider_token", providerToken);
        getApi().post(PushUrls.getBindTokenUrl(config), defaultParams(), map, PushRegisterResponse.class, new AzerothApiCallback<PushRegisterResponse>() {
            @Override
            public void onSuccess(PushRegisterResponse response) {
                // The base callback runs first, then the caller's callback, which may be null.
                super.onSuccess(response);
                if (resultCallback != null) {
                    resultCallback.onSuccess(response);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                if (resultCallback != null) {
                    resultCallback.onFailure(e);
                }
            }
        });
    }

    @Override
    public void onClick(PushChannel channel, PushMessageData data) {
        // Same guard as the arrival report; only the target URL differs.
        if (data == null || TextUtils.isEmpty(data.mPushInfo)) {
            if (PushManager.getInstance().isDebug()) {
                Log.w("push", "reportPushClick data is null or data.mPushInfo is empty");
            }
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("push_back", data.mPushInfo);
        getApi().post(PushUrls.getClickAckUrl(config), defaultParams(), map, EmptyResponse.class, new AzerothApiCallback<>());
    }

    @Override
    public void unregister() {
        PushCallbackHelper.unregister(this);
    }
}
