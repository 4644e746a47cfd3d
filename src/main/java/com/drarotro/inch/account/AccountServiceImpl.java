/*
 * Exposes the current user id, tokens, login state and user name as a component service. Each call
 * delegates to the shared AccountManager, fetched through getOrCreate at each call, so no manager
 * reference is held here.
 */
package com.drarotro.inch.account;

import com.kwai.serviceloader.annotation.ComponentService;
import com.drarotro.inch.service.AccountInfo2;

@ComponentService
public final class AccountServiceImpl implements AccountInfo2 {
    @Override
    public String getUserId() {
        return AccountManager.Companion.getOrCreate().getUserId();
    }

    @Override
    public String getPassToken() {
        return AccountManager.Companion.getOrCreate().getPassToken();
    }

    @Override
    public String getToken() {
        return AccountManager.Companion.getOrCreate().getToken();
    }

    public boolean isLogin() {
        return AccountManager.Companion.getOrCreate().isLogin();
    }

    public String getUserName() {
        return AccountManager.Companion.getOrCreate().getUserName();
    }
}
