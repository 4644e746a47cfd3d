/*
 * Unbind response carrying the "succ" value as a string beside the base result.
 */
package com.kwai.component.account.http.response;

import com.google.gson.annotations.SerializedName;

/**
 * 解除绑定返回
 */
public class SnsUnBindResponse extends BaseResponse {

  @SerializedName("succ")
  public String succ;

}
