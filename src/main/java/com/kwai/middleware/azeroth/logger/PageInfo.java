/*
 * Immutable page record given to EventLogger.setCurrentPage, holding an action, an id, a name,
 * common parameters and several optional details. builder() pre-fills some fields, and build()
 * back-fills elementId from id when name is empty before checking that id and action are
 * non-empty.
 */
package com.kwai.middleware.azeroth.logger;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.kwai.middleware.azeroth.utils.TextUtils;
import com.kwai.middleware.azeroth.utils.Utils;

@AutoValue
public abstract class PageInfo {

  public static Builder builder() {
    // Defaults are an empty name and elementId, referrer "CLICK", status "SUCCESS" and platform
    // "NATIVE"; action, id and commonParams have none.
    return new AutoValue_PageInfo.Builder()
        .name("")
        .elementId("")
        .referrer("CLICK")
        .status("SUCCESS")
        .platform("NATIVE");
  }

  public abstract String action();

  /**
   * 页面 id
   */
  public abstract String id();

  /**
   * 页面/控件名称
   */
  public abstract String name();

  /**
   * 页面/控件参数
   */
  @Nullable
  public abstract String extra();

  /**
   * 前一个页面信息
   */
  @Nullable
  public abstract String referrer();

  /**
   * 页面耗时
   */
  @Nullable
  public abstract Long duration();

  /**
   * 按钮 id
   */
  @Nullable
  public abstract String elementId();

  public abstract CommonParams commonParams();

  /**
   * 整个页面的状态
   */
  @Nullable
  public abstract String status();

  @Nullable
  public abstract String platform();

  @AutoValue.Builder
  public abstract static class Builder {

    public abstract Builder action(String action);

    /**
     * These builder-side getters are read by build() to see the pending id and name.
     */
    abstract String id();

    abstract String name();

    public abstract Builder referrer(@Nullable String referrer);

    public abstract Builder elementId(String elementId);

    public abstract Builder commonParams(CommonParams commonParams);

    public abstract Builder status(@Nullable String status);

    public abstract Builder platform(@Nullable String platform);

    public abstract Builder id(String id);

    public abstract Builder name(String name);

    public abstract Builder extra(@Nullable String extra);

    public abstract Builder duration(@Nullable Long duration);

    abstract PageInfo buildInternal();

    public PageInfo build() {
      // With the default empty name, elementId is overwritten by id, so id "home" gives elementId
      // "home" even if elementId was set; id must already be set here.
      if (TextUtils.isEmpty(name())) {
        elementId(id());
      }
      PageInfo pageInfo = buildInternal();
      Utils.checkAllNotNullOrEmpty(pageInfo.id(), pageInfo.action());
      return pageInfo;
    }
  }
}
