/*
 * Bind response with the user id and the currently bound name, which stays empty when that key is
 * absent.
 */
package com.kwai.component.account.http.response;

import com.google.gson.annotations.SerializedName;

/**
 * 绑定账号返回
 */
public class LiveBindKwaiResponse extends BaseResponse {

  @SerializedName("userId") public String userId;
  @SerializedName(value = "currentBindKsName") String kwaiName = "";

}
