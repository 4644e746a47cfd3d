/*
 * Declares the account server calls (pass-token login, SMS-code login, profile fetch and SMS code
 * sending). Each returns an RxJava Observable of the parsed response class for that call.
 */
package com.kwai.component.account.http.api;

import com.kwai.component.account.http.response.AccountResponse;
import com.kwai.component.account.http.response.UserProfileResponse;

import io.reactivex.Observable;

public interface AccountApi {

    Observable<AccountResponse> loginByPassToken();

    Observable<AccountResponse> loginByMobileCode(String countryCode, String phone, String smsCode);

    Observable<UserProfileResponse> fetchUserProfile();

    Observable<AccountResponse> sendSmsCode(int type, String phone, String countryCode);


}
