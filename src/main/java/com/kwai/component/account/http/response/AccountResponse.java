/*
 * Holds the login and SMS-code response: the token, the new-user and exist flags, and the social
 * profile on top of the base result and message.
 */
package com.kwai.component.account.http.response;

import com.google.gson.annotations.SerializedName;
import com.kwai.component.account.data.TokenInfo;

public class AccountResponse extends BaseResponse {
    @SerializedName("token")
    public TokenInfo token;

    @SerializedName("isNewUser")
    public boolean isNewUser;

    @SerializedName("exist")
    public boolean exist;

    @SerializedName("snsProfile")
    public SnsProfile profile;

}
