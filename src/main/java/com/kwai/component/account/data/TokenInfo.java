package com.kwai.component.account.data;

import java.io.Serializable;

/**
 * The passport's sign-in token: the service token, its security key, the pass token that renews
 * it and the user it belongs to. Kept by AccountRecord as JSON.
 */
public class TokenInfo implements Serializable {
    private String token;
    private String ssecurity;
    private String passToken;
    private String userId;

    public TokenInfo() {
    }

    public TokenInfo(String token, String ssecurity, String passToken, String userId) {
        this.token = token;
        this.ssecurity = ssecurity;
        this.passToken = passToken;
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public String getSsecurity() {
        return ssecurity;
    }

    public String getPassToken() {
        return passToken;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        return "TokenInfo{userId='" + userId + "', token='" + token + "'}";
    }
}
