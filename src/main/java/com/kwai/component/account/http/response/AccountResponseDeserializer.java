/*
 * Builds an AccountResponse by hand from a JSON object; BaseApiClient.handleResponse uses it
 * whenever the expected type is AccountResponse. Top-level token fields are gathered into one
 * TokenInfo, and the snsProfile object is handed to Gson's context. exist is never set, so it
 * stays false.
 */
package com.kwai.component.account.http.response;

import android.util.Log;

import app.account.AccountManager;
import app.json.JsonUtils2;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.kwai.component.account.data.TokenInfo;

import java.lang.reflect.Type;

public class AccountResponseDeserializer implements JsonDeserializer<AccountResponse> {
    public AccountResponseDeserializer() {
    }

    @Override
    public AccountResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Log.e("LoginM2udev@test","deserialize account");
        // The cast throws ClassCastException when the body is not a JSON object, for example an
        // array.
        JsonObject jsonObj = (JsonObject)json;

        boolean isNewUser = JsonUtils2.getBoolean(jsonObj, "isNewUser", false);
        // The key for the token string is read from the live AccountManager config on every call.
        // Missing keys fall back to empty strings.
        String stStr = JsonUtils2.getString(jsonObj, AccountManager.getInstance().getConfig().getApiStatPath(), "");
        String ssecurity = JsonUtils2.getString(jsonObj, "ssecurity", "");
        String passToken = JsonUtils2.getString(jsonObj, "passToken", "");
        String userId = JsonUtils2.getString(jsonObj, "userId", "");
        TokenInfo tokenInfo = new TokenInfo(stStr, ssecurity, passToken,userId);
        JsonElement userProfileJson = JsonUtils2.getJsonElement(jsonObj, "snsProfile");
        AccountResponse responseInfo = new AccountResponse();
        responseInfo.isNewUser = isNewUser;
        responseInfo.token = tokenInfo;
        responseInfo.profile = userProfileJson == null ? null : (SnsProfile) context.deserialize(userProfileJson, SnsProfile.class);

        // A missing result defaults to 0, which handleResponse treats as failure.
        responseInfo.mResult = JsonUtils2.getInt(jsonObj, "result", 0);
        // "error_message" is read first, then "error_msg".
        responseInfo.mErrorMessage = JsonUtils2.getString(jsonObj, "error_message",
                JsonUtils2.getString(jsonObj, "error_msg", ""));

        return responseInfo;
    }
}
