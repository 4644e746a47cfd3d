/*
 * Holds the settings the account SDK reads at runtime: hosts, client identity strings, timeouts,
 * the HTTPS flag, API naming, a retry count and an optional agent for token and login state. A
 * config is built from a Builder, whose defaults fill every field that was not set. The
 * constructor turns null identity strings into empty ones and rejects an empty host list. The API
 * key and default URL are derived from apiName on every call rather than stored.
 */
package com.kwai.component.account;

import android.text.TextUtils;

import com.kwai.component.account.data.TokenInfo;

import java.util.Arrays;
import java.util.List;

public class AccountSDKConfig {

  ///< API域名列表
  private final List<String> hosts;

  ///< appVersion
  private final String appVersion;

  ///< sdk sdkVersion
  private final String sdkVersion;

  ///< 产品名称
  private final String productName;

  ///< 平台
  private final String platform;

  ///< 渠道
  private final String channel;

  ///< 设备ID
  private final String deviceId;

  ///< 是否开启调试
  private final boolean debugMode;

  ///< api连接超时时间
  private final long apiConnectTimeout;

  ///< api读取超时时间
  private final long apiReadTimeout;

  ///< api写入超时时间
  private final long apiWriteTimeout;

  /**
   * Selects HTTPS over plain HTTP; the Builder starts it at true.
   */
  private final boolean httpsRequest;

  /**
   * Base name for getApiStKey and the fallback in getApiUrl; unlike the identity strings it is not
   * passed through nullToEmpty, so a null set on the Builder stays null.
   */
  private final String apiName;

  private final String apiSuffix;
  /**
   * Taken from the Builder, which starts it at 0; it is mixed into hashCode like the other
   * settings.
   */
  private final int retryCount;

  /**
   * Explicit API URL; when it is null or empty, getApiUrl derives one from apiName instead.
   */
  private final String apiUrl;

  /**
   * Optional; when it is null, getToken returns null and isLogin returns false.
   */
  private AccountSDKAgent agent;

  /**
   * Identity strings that pass through nullToEmpty are never null afterward, so hashCode can call
   * hashCode on them; for example, a channel set to null becomes an empty channel.
   */
  public AccountSDKConfig(Builder builder) {
    this.agent = builder.agent;
    this.appVersion = nullToEmpty(builder.appVersion);
    this.sdkVersion = nullToEmpty(builder.sdkVersion);
    this.productName = nullToEmpty(builder.productName);
    this.platform = nullToEmpty(builder.platform);
    this.channel = nullToEmpty(builder.channel);
    this.deviceId = nullToEmpty(builder.deviceId);
    this.debugMode = builder.debugMode;
    // A null or empty host list fails here with IllegalArgumentException, so every built config
    // has at least one host; the list is kept by reference, not copied.
    if (builder.hosts == null || builder.hosts.size() < 1) {
      throw new IllegalArgumentException("empty host");
    }
    this.hosts = builder.hosts;
    this.apiConnectTimeout = builder.apiConnectTimeout;
    this.apiReadTimeout = builder.apiReadTimeout;
    this.apiWriteTimeout = builder.apiWriteTimeout;
    this.httpsRequest = builder.httpsRequest;

    this.apiName = builder.apiName;
    this.apiSuffix = builder.apiSuffix;
    this.apiUrl = builder.apiUrl;
    this.retryCount = builder.retryCount;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public AccountSDKAgent getAgent() {
    return agent;
  }

  public long getApiConnectTimeout() {
    return apiConnectTimeout;
  }

  public long getApiReadTimeout() {
    return apiReadTimeout;
  }

  public long getApiWriteTimeout() {
    return apiWriteTimeout;
  }

  public String getAppVersion() {
    return appVersion;
  }

  public String getSdkVersion() {
    return sdkVersion;
  }

  public String getChannel() {
    return channel;
  }

  public String getDeviceId() {
    return deviceId;
  }

  /**
   * Asks the agent on each call, so the result follows the host's current token rather than a
   * snapshot taken at build time.
   */
  public TokenInfo getToken() {
    if (agent != null) {
      return agent.getToken();
    }
    return null;
  }

  public List<String> getHosts() {
    return hosts;
  }

  public boolean isHttpsRequest() {
    return httpsRequest;
  }

  public boolean isLogin() {
    if (agent != null) {
      return agent.isLogin();
    }
    return false;
  }

  public String getApiSuffix() {
    return apiSuffix;
  }

  public final String getApiName() {
    return apiName;
  }

  /**
   * Example: with apiName "foo" this returns "foo.api_st"; with a null apiName, string
   * concatenation gives "null.api_st".
   */
  public final String getApiStKey() {
    return apiName + ".api_st";
  }

  /**
   * With apiName "foo" and apiUrl null or empty this returns "foo.api"; any non-empty apiUrl is
   * returned unchanged.
   */
  public final String getApiUrl() {
    if (TextUtils.isEmpty(apiUrl)) {
      return apiName + ".api";
    }
    return apiUrl;
  }

  @Override
  public boolean equals(Object obj) {
    // Equality is identity, so two configs built from identical settings are not equal.
    return obj == this;
  }

  @Override
  public int hashCode() {
    // Each step multiplies the running value by the same constant and then XORs in one field's
    // hash, so both the field values and their order shape the result.
    int h = 1000003;
    h *= 1000003;
    h ^= productName.hashCode();
    h *= 1000003;
    h ^= platform.hashCode();
    h *= 1000003;
    h ^= channel.hashCode();
    h *= 1000003;
    h ^= deviceId.hashCode();
    h *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
    h ^= (debugMode) ? 1231 : 1237;
    h *= 1000003;
    h ^= hosts.hashCode();
    h *= 1000003;
    // Because >>> binds tighter than ^, this is v ^ (v >>> 32), which folds the high 32 bits into
    // the low 32; for the default 60000 the high half is zero and the result is 60000.
    h ^= (int) ((apiConnectTimeout) ^ (apiConnectTimeout) >>> 32);
    h *= 1000003;
    h ^= (int) ((apiReadTimeout) ^ (apiReadTimeout) >>> 32);
    h *= 1000003;
    h ^= (int) ((apiWriteTimeout) ^ (apiWriteTimeout) >>> 32);
    h *= 1000003;
    h ^= apiSuffix.hashCode();
    h *= 1000003;
    h ^= apiName.hashCode();
    h *= 1000003;
    h ^= retryCount;
    return h;
  }

  @Override
  public String toString() {
    return "LivePushSDKConfig{" +
            "productName=" + productName +
            ", platform=" + platform +
            ", channel=" + channel +
            ", deviceId=" + deviceId +
            ", debugMode=" + debugMode +
            ", hosts=" + hosts +
            ", apiConnectTimeout=" + apiConnectTimeout +
            ", apiReadTimeout=" + apiReadTimeout +
            ", apiWriteTimeout=" + apiWriteTimeout +
            ", httpsRequest=" + httpsRequest +
            "}";
  }

  private String nullToEmpty(String s) {
    return s == null ? "" : s;
  }

  /**
   * Mutable collector whose setters return this for chaining; build may be called more than once,
   * and each call makes a new config from the current values.
   */
  public static class Builder {
    /**
     * Identity strings start as "UnKnown", so only an explicit null passed to a setter reaches
     * nullToEmpty.
     */
    private String appVersion      = "UnKnown";
    private String productName     = "UnKnown";
    private String sdkVersion      = "UnKnown";
    private String platform        = "UnKnown";
    private String channel         = "UnKnown";
    private String deviceId        = "UnKnown";
    private boolean debugMode;
    /**
     * The default is one fixed host in a fixed-size list from Arrays.asList, which is enough to
     * pass the constructor's non-empty check.
     */
    private List<String> hosts = Arrays.asList("live.service-c.example");
    private AccountSDKAgent agent;
    /**
     * All three timeouts start at 60000; this Builder only has a setter for the connect timeout.
     */
    private long apiConnectTimeout = 60000;
    private long apiReadTimeout = 60000;
    private long apiWriteTimeout = 60000;

    private boolean httpsRequest = true;
    /**
     * These default to empty rather than null, so a config built without setting them still hashes
     * without error.
     */
    private String apiName = "";
    private String apiSuffix = "";
    private String apiUrl = "";
    private String apiSt = "";
    private int retryCount = 0;

    public Builder setApiSt(String apiSt) {
      this.apiSt = apiSt;
      return this;
    }

    public Builder setHosts(List<String> hosts) {
      this.hosts = hosts;
      return this;
    }

    public Builder setHttpsRequest(boolean httpsRequest) {
      this.httpsRequest = httpsRequest;
      return this;
    }

    public Builder setApiSuffix(String apiSuffix) {
      this.apiSuffix = apiSuffix;
      return this;
    }

    public Builder setApiName(String apiName) {
      this.apiName = apiName;
      return this;
    }

    public Builder setPlatform(String platform) {
      this.platform = platform;
      return this;
    }

    public Builder setSdkVersion(String sdkVersion) {
      this.sdkVersion = sdkVersion;
      return this;
    }

    public Builder setApiUrl(String apiUrl) {
      this.apiUrl = apiUrl;
      return this;
    }

    public Builder setAgent(AccountSDKAgent agent){
      this.agent = agent;
      return this;
    }

    public Builder setApiConnectTimeout(long apiConnectTimeout){
      this.apiConnectTimeout = apiConnectTimeout;
      return this;
    }

    public Builder setAppVersion(String appVersion) {
      this.appVersion = appVersion;
      return this;
    }

    public Builder setProductName(String productName) {
      this.productName = productName;
      return this;
    }

    public AccountSDKConfig build() {
      return new AccountSDKConfig(this);
    }

    public Builder setChannel(String channel) {
      this.channel = channel;
      return this;
    }

    public Builder setDebugMode(boolean debugMode) {
      this.debugMode = debugMode;
      return this;
    }

    public Builder setDeviceId(String deviceId) {
      this.deviceId = deviceId;
      return this;
    }
  }
}
