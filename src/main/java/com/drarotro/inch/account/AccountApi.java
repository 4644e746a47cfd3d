/*
 * Declares the account operations the app relies on: storing and reading login tokens, the current
 * user and SNS profile, login state, logout, and account type selection.
 */
package com.drarotro.inch.account;

import com.kwai.component.account.data.TokenInfo;
import com.kwai.component.account.http.response.SnsProfile;

public interface AccountApi {
    void saveToken(TokenInfo tokenInfo);

    TokenInfo getTokenInfo();

    String getToken();

    String getPassToken();

    String getUserId();

    String getUserName();

    User getUser();

    void saveSnsProfile(SnsProfile snsProfile);

    boolean isLogin();

    void logout();

    void updateUserInfo(User user);

    String getPassSecurity();

    void setAccountType(AccountType type);
}
