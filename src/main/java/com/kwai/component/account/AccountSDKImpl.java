/*
 * Holds the one process-wide SDK state: the config given to init and a login API service built
 * from that config.
 */
package com.kwai.component.account;

import android.app.Application;

import androidx.annotation.NonNull;

import com.kwai.component.account.http.api.ILoginApiService;
import com.kwai.component.account.http.api.LoginApiService;

class AccountSDKImpl implements IAccountSDK {

  /**
   * The holder class is loaded, and the instance created, only on the first getInstance call; JVM
   * class initialization runs that creation once even when several threads race.
   */
  private static class LazyLoadHolder {
    static final AccountSDKImpl INSTANCE = new AccountSDKImpl();
  }

  private AccountSDKConfig config;

  private LoginApiService loginApiService;

  public static IAccountSDK getInstance() {
    return LazyLoadHolder.INSTANCE;
  }

  private AccountSDKImpl() {
  }

  @Override
  public void init(@NonNull Application application, @NonNull AccountSDKConfig config) {
    // A repeated init replaces both fields, creating a new service from the new config.
    this.config = config;
    loginApiService = new LoginApiService(config);
  }

  @Override
  public ILoginApiService getLoginApiService() {
    return loginApiService;
  }

  @Override
  public AccountSDKConfig getConfig() {
    return config;
  }
}
