/*
 * Supplies the current token and login state, which LivePushConfig asks for on each call.
 */
package app.account;

import com.kwai.component.account.data.TokenInfo;

public interface TokenProvider {
    TokenInfo getToken();

    boolean isLoggedIn();
}
