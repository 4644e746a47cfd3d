/*
 * Implements each account call in the same steps: it starts from the inherited base parameter map,
 * adds each string argument only when it is non-empty, picks one of the inherited request
 * builders, and hands the request to subscribeRequest with a TypeToken naming the response class.
 * Paths are formatted with the config's api name, so "/pass/%s/profile/get" with api name "x"
 * becomes "/pass/x/profile/get". No network work starts when a method returns; the call runs only
 * once the Observable is subscribed.
 */
package com.kwai.component.account.http.api;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.kwai.component.account.AccountSDKConfig;
import com.kwai.component.account.http.response.AccountResponse;
import com.kwai.component.account.http.response.PhoneInfoResponse;
import com.kwai.component.account.http.response.SnsBindResponse;
import com.kwai.component.account.http.response.UserProfileResponse;

import io.reactivex.Observable;

import java.util.Map;

public class LoginApiService extends LoginNetRequester implements ILoginApiService {

  /**
   * The parent constructor reads timeouts and hosts from config, so a null config fails here with
   * a NullPointerException.
   */
  public LoginApiService(AccountSDKConfig config) {
    super(config);
  }

  @Override
  public Observable<AccountResponse> loginByPassToken() {
    Map<String, Object> map = buildBaseParams();
    // For a plain class the token's type is the Class object itself, so the identity check in
    // handleResponse matches AccountResponse and its custom deserializer is used.
    return subscribeRequest(buildGetRequest(String.format("/pass/%s/login/passToken", config.getApiName()), map), new TypeToken<AccountResponse>() {
    }.getType());
  }

  @Override
  public Observable<AccountResponse> loginByUsername(String username, String password) {
    Map<String, Object> map = buildBaseParams();

    // A null or empty username is left out of the map rather than sent blank, so the server sees
    // no key at all.
    if (!TextUtils.isEmpty(username)) {
      map.put("username", username);
    }

    if (!TextUtils.isEmpty(password)) {
      map.put("password", password);
    }

    // With no String "iconFile" entry in the map, buildMultipartRequest sends these fields as a
    // form-urlencoded body.
    return subscribeRequest(buildMultipartRequest(String.format("/pass/%s/login/username", config.getApiName()), map), new TypeToken<AccountResponse>() {
    }.getType());
  }

  @Override
  public Observable<UserProfileResponse> updateProfile(Map<String, Object> param) {
    // addBaseParams writes into the caller's own map and returns it, so base keys such as "did" or
    // "os" overwrite same-named caller entries and the caller sees the added keys. A String
    // "iconFile" entry makes this an upload of that file.
    Map<String, Object> map = addBaseParams(param);
    return subscribeRequest(buildMultipartRequest(String.format("/pass/%s/profile/updateV2", config.getApiName()), map), new TypeToken<UserProfileResponse>() {
    }.getType());
  }

  @Override
  public Observable<PhoneInfoResponse> getPhoneInfo() {
    Map<String, Object> map = buildBaseParams();

    // JSON body only; unlike buildGetRequest, no parameters go into the query string.
    return subscribeRequest(buildJsonRequest(String.format("/pass/%s/phone/get", config.getApiName()), map), new TypeToken<PhoneInfoResponse>() {
    }.getType());
  }

  @Override
  public Observable<AccountResponse> loginByMobileCode(String countryCode, String phone, String smsCode) {
    Map<String, Object> map = buildBaseParams();

    if (!TextUtils.isEmpty(countryCode)) {
      map.put("countryCode", countryCode);
    }

    if (!TextUtils.isEmpty(phone)) {
      map.put("phone", phone);
    }

    if (!TextUtils.isEmpty(smsCode)) {
      map.put("smsCode", smsCode);
    }

    // buildGetRequest puts these values, the SMS code included, into the URL query string as well
    // as the body.
    return subscribeRequest(buildGetRequest(String.format("/pass/%s/login/mobileCode", config.getApiName()), map), new TypeToken<AccountResponse>() {
    }.getType());
  }

  @Override
  public Observable<AccountResponse> sendSmsByUser(@OperatorType int type) {
    Map<String, Object> map = buildBaseParams();
    // The int is boxed and later written with toString, so type 3 becomes "type=3".
    map.put("type", type);
    return subscribeRequest(buildGetRequest(String.format("/pass/%s/sms/sendByUser", config.getApiName()), map), new TypeToken<AccountResponse>() {
    }.getType());
  }

  @Override
  public Observable<UserProfileResponse> getProfile() {
    Map<String, Object> map = buildBaseParams();

    return subscribeRequest(buildGetRequest(String.format("/pass/%s/profile/get", config.getApiName()), map), new TypeToken<UserProfileResponse>() {
    }.getType());
  }

  @Override
  public Observable<AccountResponse> deleteAccount(String phone, String reason) {
    Map<String, Object> map = buildBaseParams();

    if (!TextUtils.isEmpty(phone)) {
      map.put("phone", phone);
    }

    if (!TextUtils.isEmpty(reason)) {
      map.put("reason", reason);
    }

    return subscribeRequest(buildGetRequest(String.format("/pass/%s/deleteAccount", config.getApiName()), map), new TypeToken<AccountResponse>() {
    }.getType());
  }

  @Override
  public Observable<SnsBindResponse> rebindPhone(String countryCode, String phone, String smsCode, String originCode) {
    Map<String, Object> map = buildBaseParams();

    if (!TextUtils.isEmpty(countryCode)) {
      map.put("countryCode", countryCode);
    }

    if (!TextUtils.isEmpty(phone)) {
      map.put("phone", phone);
    }

    if (!TextUtils.isEmpty(smsCode)) {
      map.put("smsCode", smsCode);
    }

    if (!TextUtils.isEmpty(originCode)) {
      map.put("originCode", originCode);
    }

    // Empty arguments are omitted, so the JSON object simply lacks those keys.
    return subscribeRequest(buildJsonRequest(String.format("/pass/%s/phone/rebind/new", config.getApiName()), map), new TypeToken<SnsBindResponse>() {
    }.getType());
  }

  @Override
  public Observable<AccountResponse> resetUserInfo() {
    Map<String, Object> map = buildBaseParams();
    return subscribeRequest(buildGetRequest(String.format("/pass/%s/profile/resetUserInfo", config.getApiName()), map), new TypeToken<AccountResponse>() {
    }.getType());
  }

  @Override
  public Observable<AccountResponse> sendSmsCode(@OperatorType int type, String phone, String countryCode) {
    Map<String, Object> map = buildBaseParams();

    if (!TextUtils.isEmpty(countryCode)) {
      map.put("countryCode", countryCode);
    }

    if (!TextUtils.isEmpty(phone)) {
      map.put("phone", phone);
    }

    // Unlike phone and country code, type is always sent, including when it is 0.
    map.put("type", type);

    return subscribeRequest(buildGetRequest(String.format("/pass/%s/sms/code", config.getApiName()), map), new TypeToken<AccountResponse>() {
    }.getType());
  }
}
