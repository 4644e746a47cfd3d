/*
 * Public entry point that forwards init and both getters to the single shared implementation. The
 * getters return null until init has been called. getInstance returns that implementation itself,
 * so the static accessor and these instance methods reach the same state.
 */
package com.kwai.component.account;

import android.app.Application;

import androidx.annotation.NonNull;

import com.kwai.component.account.data.TokenInfo;
import com.kwai.component.account.http.api.ILoginApiService;

import app.account.LivePushConfig;

public class AccountSDK implements IAccountSDK {
    private static final AccountSDK SDK = new AccountSDK();

    /** The entry the app's code calls as AccountSDK.get() (and AccountSdk.getInstance()). */
    public static AccountSDK get() {
        return SDK;
    }

    /**
     * Start with the app's LivePushConfig (LoginManager): the account service keeps it (its
     * token key names the login answer's token) and the login API service gets the same hosts,
     * names and token source.
     */
    public void init(@NonNull Application application, @NonNull final LivePushConfig config) {
        app.account.AccountManager.getInstance().init(application, config);
        init(application, AccountSDKConfig.newBuilder().setHosts(config.getHosts())
                .setHttpsRequest(config.isHttpsRequest()).setApiName(config.getApiHost())
                .setApiSuffix(config.getApiPathSuffix()).setApiUrl(config.getApiPath())
                .setChannel(config.getChannel()).setDeviceId(config.getDeviceId())
                .setSdkVersion(config.getSdkVersion()).setAppVersion(config.getAppId())
                .setApiConnectTimeout(config.getApiConnectTimeout())
                .setAgent(new AccountSDKAgent() {
                    @Override
                    public TokenInfo getToken() {
                        return config.getToken();
                    }

                    @Override
                    public boolean isLogin() {
                        return config.isLoggedIn();
                    }
                }).build());
    }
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
