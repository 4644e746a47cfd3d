/*
 * Lists the bound social accounts along with the user id and bound phone. Lookup and removal build
 * a probe BindItem with only snsName set and rely on BindItem.equals, which compares snsName
 * alone. As a result, the first item with that name is found or removed.
 */
package com.kwai.component.account.http.response;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 绑定列表
 */
public class SnsBindListResponse extends BaseResponse {

  @SerializedName(value = "userId") public String userId;
  @SerializedName(value = "bindPhone") public String bindPhone;
  @SerializedName(value = "bindSnsDetail") public List<BindItem> bindList;

  public BindItem getBind(String snsName) {
    // An empty name, or a null or empty list, returns null without searching.
    if (TextUtils.isEmpty(snsName) || bindList == null || bindList.size() == 0) {
      return null;
    }

    BindItem bindItem = new BindItem();
    bindItem.snsName = snsName;

    int index = bindList.indexOf(bindItem);
    if (index >= 0) {
      return bindList.get(index);
    }
    return null;
  }

  public boolean removeItem(String snsName) {
    if (TextUtils.isEmpty(snsName) || bindList == null || bindList.size() == 0) {
      return false;
    }

    BindItem bindItem = new BindItem();
    bindItem.snsName = snsName;

    boolean ret = bindList.remove(bindItem);

    // Clears bindPhone for "PHONE" even when no matching item was removed.
    if (TextUtils.equals(snsName, "PHONE")) {
      bindPhone = "";
    }

    return ret;
  }

  public static class BindItem implements Serializable {
    @SerializedName(value = "nickName") public String nickName;
    @SerializedName(value = "snsName") public String snsName;

    @Override
    public boolean equals(Object o) {
      if (o == null || ! (o instanceof BindItem)) {
        return false;
      }

      // Two items with null snsName count as equal, since TextUtils.equals treats two nulls as
      // equal.
      return TextUtils.equals(snsName, ((BindItem) o).snsName);
    }
  }

}
