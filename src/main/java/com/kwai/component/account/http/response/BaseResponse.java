/*
 * Common envelope for every response: a numeric result, which BaseApiClient accepts only when it
 * is 1, and an error message read from error_message or error_msg.
 */
package com.kwai.component.account.http.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseResponse implements Serializable {
    @SerializedName("result")
    public int mResult;

    @SerializedName(value = "error_message", alternate = {"error_msg"})
    public String mErrorMessage;

    public String getErrorMessage() {
        return mErrorMessage;
    }

    public int getResult() {
        return mResult;
    }
}
