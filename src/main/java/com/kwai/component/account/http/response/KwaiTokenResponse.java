/*
 * Login response holding the user id, nickname, icon URL, service token and ssecurity, each
 * exposed through a plain getter.
 */
package com.kwai.component.account.http.response;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * 登录返回
 */
public class KwaiTokenResponse extends BaseResponse {

  @SerializedName("icon")
  public String headUrl;
  @SerializedName("userId")
  public long kwaiUserId;
  @SerializedName("nickName")
  public String nickName;
  @SerializedName("service_token")
  public String serviceToken;
  @SerializedName("ssecurity")
  public String ssecurity;

  public String getHeadUrl() {
    return headUrl;
  }

  public long getKwaiUserId() {
    return kwaiUserId;
  }

  public String getNickName() {
    return nickName;
  }

  public String getServiceToken() {
    return serviceToken;
  }

  public String getSsecurity() {
    return ssecurity;
  }

  public boolean isKwaiLogin() {
    // A null or empty service token counts as not logged in; any non-empty value counts as logged
    // in.
    return !TextUtils.isEmpty(serviceToken);
  }
}
