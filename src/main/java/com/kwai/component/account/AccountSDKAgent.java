/*
 * Host-supplied callback that reports the current token and whether a user is logged in.
 */
package com.kwai.component.account;

import com.kwai.component.account.data.TokenInfo;

public interface AccountSDKAgent {
    TokenInfo getToken();
    boolean isLogin();
}
