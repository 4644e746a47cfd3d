/*
 * Gson- and Java-serializable record of a hybrid package's prefetch usage: a version number and
 * the list of event names.
 */
package com.kwai.yoda.hybrid;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PrefetchInfoParams implements Serializable {

  private static final long serialVersionUID = -1840266061199962568L;
  // 版本号
  @SerializedName("version")
  public int mVersion;
  // 事件列表
  @SerializedName("events")
  public List<String> mEvents;
}
