/*
 * Bind response exposing only the user id beside the base result and message.
 */
package com.kwai.component.account.http.response;

import com.google.gson.annotations.SerializedName;

/**
 * 绑定返回
 */
public class SnsBindResponse extends BaseResponse {

  @SerializedName(value = "userId") public String userId;

}
