/*
 * Gson-mapped model for an init configuration: the "yoda" object holds a list of "initConfigs",
 * each pairing a "bizId" with params whose url, launchOptions and data are all kept as plain
 * strings.
 */
package com.kwai.yoda.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class InitConfigParams implements Serializable {
  private static final long serialVersionUID = 6403061013045510465L;

  @SerializedName("yoda")
  public Config mYodaConfig;

  public class Config {
    @SerializedName("initConfigs")
    public List<InitConfig> mInitConfigs;
  }

  public class InitConfig {
    @SerializedName("bizId")
    public String mBizId;

    @SerializedName("params")
    public YodaParams mParams;
  }

  public class YodaParams {
    @SerializedName("url")
    public String mUrl;

    @SerializedName("launchOptions")
    public String mLaunchOptions;

    @SerializedName("data")
    public String mData;
  }
}
