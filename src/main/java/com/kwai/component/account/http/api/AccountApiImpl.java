/*
 * Implements the account calls on top of BaseApiClient. Each method starts from a fresh map of
 * common parameters, adds its own fields and builds a POST request to a path containing the
 * configured API host value. It then hands that request to the inherited request pipeline. The
 * anonymous TypeToken chooses the response class, and for AccountResponse it also makes
 * handleResponse switch to the custom deserializer. Nothing goes over the network until the
 * returned Observable is subscribed.
 */
package com.kwai.component.account.http.api;

import android.text.TextUtils;

import app.account.LivePushConfig;

import com.google.gson.reflect.TypeToken;
import com.kwai.component.account.http.response.AccountResponse;
import com.kwai.component.account.http.response.UserProfileResponse;

import io.reactivex.Observable;

import java.util.Map;

public class AccountApiImpl extends BaseApiClient implements AccountApi {

    public AccountApiImpl(LivePushConfig config) {
        super(config);
    }

    @Override
    public Observable<AccountResponse> loginByPassToken() {
        final Map<String, Object> params = commonParams();
        // The path embeds config.getApiHost(), the same value sent as kpn. Because the path has no
        // scheme, buildUrl later adds one plus the current host from the rotation list.
        return request(buildPostRequest(String.format("/pass/%s/login/passToken", config.getApiHost()), params),
                new TypeToken<AccountResponse>() {
        }.getType());
    }

    @Override
    public Observable<AccountResponse> loginByMobileCode(String countryCode, String phone, String smsCode) {
        final Map<String, Object> params = commonParams();
        // Null or empty fields are left out of the map, not sent as empty values.
        if (!TextUtils.isEmpty(countryCode)) {
            params.put("countryCode", countryCode);
        }
        if (!TextUtils.isEmpty(phone)) {
            params.put("phone", phone);
        }
        if (!TextUtils.isEmpty(smsCode)) {
            params.put("smsCode", smsCode);
        }
        return request(buildPostRequest(String.format("/pass/%s/login/mobileCode", config.getApiHost()), params),
                new TypeToken<AccountResponse>() {
        }.getType());
    }

    @Override
    public Observable<UserProfileResponse> fetchUserProfile() {

        final Map<String, Object> params = commonParams();
        return request(buildPostRequest(String.format("/pass/%s/profile/get", config.getApiHost()), params),
                new TypeToken<UserProfileResponse>() {
                }.getType());
    }

    @Override
    public Observable<AccountResponse> sendSmsCode(int type, String phone, String countryCode) {
        final Map<String, Object> params = commonParams();
        if (!TextUtils.isEmpty(countryCode)) {
            params.put("countryCode", countryCode);
        }
        if (!TextUtils.isEmpty(phone)) {
            params.put("phone", phone);
        }
        // type is always added because an int has no empty state, while countryCode and phone are
        // added only when non-empty.
        params.put("type", type);
        return request(buildPostRequest(String.format("/pass/%s/sms/code", config.getApiHost()), params),
                new TypeToken<AccountResponse>() {
                }.getType());
    }


}
