/*
 * Gson model adding a phone number and its country code to the BaseResponse fields.
 */
package com.kwai.component.account.http.response;

import com.google.gson.annotations.SerializedName;

public class PhoneInfoResponse extends BaseResponse {
    @SerializedName("countryCode")
    public String countryCode;

    @SerializedName("phone")
    public String phone;
}
