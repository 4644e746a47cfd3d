/*
 * Holds a page URL and name plus an optional Activity, and is passed with element-show and task
 * events to EventLogger.
 */
package com.kwai.middleware.azeroth.logger;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class PageContext {

  public abstract String pageUrl();

  public abstract String pageName();

  /**
   * show / click 发生的隶属Activity
   */
  @Nullable
  public abstract Activity activity();
}
