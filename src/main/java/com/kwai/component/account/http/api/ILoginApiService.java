/*
 * Declares the account operations a login client offers, covering logins, profile reads and
 * writes, phone and SMS actions, account removal and info reset. Each call returns an RxJava
 * Observable of a typed response, so callers chain on the result rather than block.
 */
package com.kwai.component.account.http.api;

import com.kwai.component.account.http.response.AccountResponse;
import com.kwai.component.account.http.response.PhoneInfoResponse;
import com.kwai.component.account.http.response.SnsBindResponse;
import com.kwai.component.account.http.response.UserProfileResponse;

import io.reactivex.Observable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

public interface ILoginApiService {

  Observable<AccountResponse> loginByPassToken();

  Observable<AccountResponse> loginByUsername(String username, String password);

  Observable<UserProfileResponse> updateProfile(Map<String, Object> param);

  Observable<PhoneInfoResponse> getPhoneInfo();

  Observable<AccountResponse> loginByMobileCode(String countryCode, String phone, String smsCode);

  Observable<AccountResponse> sendSmsByUser(@ILoginApiService.OperatorType int type);

  Observable<UserProfileResponse> getProfile();

  Observable<AccountResponse> deleteAccount(String phone, String reason);

  Observable<SnsBindResponse> rebindPhone(String countryCode, String phone, String smsCode, String originCode);

  Observable<AccountResponse> resetUserInfo();

  Observable<AccountResponse> sendSmsCode(@ILoginApiService.OperatorType int type, String phone, String countryCode);

  /**
   * Source retention keeps this marker out of the compiled class, so it only tags which int
   * parameters carry an operator type; it declares no allowed values, so any int compiles.
   */
  @Retention(RetentionPolicy.SOURCE)
  @interface OperatorType {

  }

}
