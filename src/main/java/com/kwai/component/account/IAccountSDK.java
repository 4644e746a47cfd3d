/*
 * SDK entry contract: init with the application and config, then fetch the login API service and
 * the config.
 */
package com.kwai.component.account;

import android.app.Application;

import androidx.annotation.NonNull;

import com.kwai.component.account.http.api.ILoginApiService;

public interface IAccountSDK {
    void init(@NonNull Application application, @NonNull AccountSDKConfig config);

    ILoginApiService getLoginApiService();

    AccountSDKConfig getConfig();
}
