/*
 * Public entry point that forwards init and both getters to the single shared implementation. The
 * getters return null until init has been called. getInstance returns that implementation itself,
 * so the static accessor and these instance methods reach the same state.
 */
package com.kwai.component.account;

import android.app.Application;

import androidx.annotation.NonNull;

import com.kwai.component.account.http.api.ILoginApiService;

public class AccountSDK implements IAccountSDK {
    public static IAccountSDK getInstance() {
        return AccountSDKImpl.getInstance();
    }

    @Override
    public void init(@NonNull Application application, @NonNull AccountSDKConfig config) {
        getInstance().init(application, config);
    }

    @Override
    public ILoginApiService getLoginApiService() {
        return getInstance().getLoginApiService();
    }

    @Override
    public AccountSDKConfig getConfig() {
        return getInstance().getConfig();
    }
}
