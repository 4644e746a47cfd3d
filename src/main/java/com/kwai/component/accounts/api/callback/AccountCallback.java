/*
 * Declares three notifications for account results: account details, token details, or an error
 * carrying a code, message and cause.
 */
package com.kwai.component.accounts.api.callback;

import com.kwai.component.account.data.TokenInfo;
import com.kwai.component.accounts.api.model.AccountInfo;

public interface AccountCallback {
    void onAccountInfo(AccountInfo accountInfo);

    void onError(int code, String message, Throwable throwable);

    void onTokenInfo(TokenInfo tokenInfo);
}
