/*
 * Describes one network API call's timing, size and error figures as an immutable value, whose
 * fields live in ApiCostDetailValue. Callers start from newBuilder, which presets every property
 * (strings to empty, numbers to zero, flags to false). They then override what they measured
 * through the chained setters and finish with build. Because every property is preset and the
 * setters for numbers and flags take primitives, a builder from newBuilder never fails at build
 * time for a missing property.
 */
package com.kwai.middleware.azeroth.logger;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

/** Api Cost detail for statistics */
@AutoValue
public abstract class ApiCostDetail {

  /**
   * Nullable, but newBuilder presets it, like every other string property, to an empty string
   * rather than null.
   */
  @Nullable
  public abstract String getUrl();

  @Nullable
  public abstract String getHost();

  /**
   * HTTP status of the call; zero when the caller keeps the newBuilder default.
   */
  public abstract int getHttpCode();

  /** 错误 */
  @Nullable
  public abstract String getErrorDomain();

  /**
   * Numeric code that accompanies getErrorDomain; zero when left at the newBuilder default.
   */
  public abstract int getErrorCode();

  public abstract boolean isKeepAlive();

  /** DNS Start time */
  public abstract long getDnsStart();

  /** DNS Cost */
  public abstract long getDnsCost();

  /** Connection establish Start time */
  public abstract long getConnectEstablishStart();

  /**
   * Duration of connection setup, paired with getConnectEstablishStart.
   */
  public abstract long getConnectEstablishCost();

  /** Request Start time */
  public abstract long getRequestStart();

  /** 请求过程总耗时 */
  public abstract long getRequestCost();

  /** 请求字节数 */
  public abstract long getRequestSize();

  /** Response Start time */
  public abstract long getResponseStart();

  /**
   * Duration of the response phase, paired with getResponseStart.
   */
  public abstract long getResponseCost();

  public abstract long getResponseSize();

  /** 等待服务器返回 */
  public abstract long getWaitingResponseCost();

  /**
   * Stored exactly as set; it is not computed from the other cost values.
   */
  public abstract long getTotalCost();

  /** 是否使用代理 */
  public abstract boolean isProxyUsed();

  /**
   * Compared by bit pattern in equals and hashCode, so NaN equals NaN while 0.0f and -0.0f differ.
   */
  public abstract float getRatio();

  @Nullable
  public abstract String getRequestId();

  @Nullable
  public abstract String getXKslogid();

  /** 预期待发送请求字节数 */
  public abstract int getBytesToSend();

  /** 已发送的请求字节数 */
  public abstract int getBytesSent();

  /** 预期接收响应字节数 */
  public abstract int getBytesToReceive();

  /** 已接收响应字节数 */
  public abstract int getBytesReceived();

  public abstract long getTaskStart();

  @Nullable
  public abstract String getResponseSummary();

  /** additional error message */
  @Nullable
  public abstract String getErrorMessage();

  /** 请求ID */
  public abstract long getApiRequestId();

  @Nullable
  public abstract String getConnectionDetails();

  /**
   * Presets all 31 properties so build cannot fail for a missing one; callers override only what
   * they measured.
   */
  public static Builder newBuilder() {
    return new ApiCostDetailValue.Builder()
        .setUrl("")
        .setHost("")
        .setHttpCode(0)
        .setErrorDomain("")
        .setErrorCode(0)
        .setKeepAlive(false)
        .setDnsStart(0)
        .setDnsCost(0)
        .setConnectEstablishStart(0)
        .setConnectEstablishCost(0)
        .setRequestStart(0)
        .setRequestCost(0)
        .setRequestSize(0)
        .setResponseStart(0)
        .setResponseCost(0)
        .setResponseSize(0)
        .setWaitingResponseCost(0)
        .setTotalCost(0)
        .setProxyUsed(false)
        .setRatio(0)
        .setRequestId("")
        .setXKslogid("")
        .setBytesToSend(0)
        .setBytesSent(0)
        .setBytesToReceive(0)
        .setBytesReceived(0)
        .setTaskStart(0)
        .setResponseSummary("")
        .setErrorMessage("")
        .setApiRequestId(0)
        .setConnectionDetails("");
  }

  /**
   * Each setter returns the builder so calls chain; setting a property again replaces the earlier
   * value.
   */
  @AutoValue.Builder
  public abstract static class Builder {

    /** Set url that this stat use for */
    public abstract Builder setUrl(@Nullable String value);

    /** Set the host of this url */
    public abstract Builder setHost(@Nullable String value);

    /**
     * Takes a primitive int, so even 0 counts as set when the value is built.
     */
    public abstract Builder setHttpCode(int value);

    public abstract Builder setErrorDomain(@Nullable String value);

    public abstract Builder setErrorCode(int value);

    public abstract Builder setKeepAlive(boolean value);

    /** Set DNS Start time */
    public abstract Builder setDnsStart(long value);

    /** Set DNS Cost */
    public abstract Builder setDnsCost(long value);

    /** Set Connection Start Time */
    public abstract Builder setConnectEstablishStart(long value);

    public abstract Builder setConnectEstablishCost(long value);

    /** Set Request Start Time */
    public abstract Builder setRequestStart(long value);

    /** Set Request Cost */
    public abstract Builder setRequestCost(long requestCost);

    public abstract Builder setRequestSize(long value);

    /** Set Response Start Time */
    public abstract Builder setResponseStart(long value);

    /** Set Response Cost */
    public abstract Builder setResponseCost(long value);

    public abstract Builder setResponseSize(long value);

    /** Set Waiting response from host */
    public abstract Builder setWaitingResponseCost(long value);

    /** Set the total cost */
    public abstract Builder setTotalCost(long value);

    public abstract Builder setProxyUsed(boolean value);

    public abstract Builder setRatio(float value);

    public abstract Builder setRequestId(@Nullable String value);

    public abstract Builder setXKslogid(@Nullable String value);

    /** 预期待发送请求字节数 */
    public abstract Builder setBytesToSend(int value);

    /** 已发送的请求字节数 */
    public abstract Builder setBytesSent(int value);

    /** 预期接收响应字节数 */
    public abstract Builder setBytesToReceive(int value);

    /** 已接收响应字节数 */
    public abstract Builder setBytesReceived(int value);

    public abstract Builder setTaskStart(long value);

    public abstract Builder setResponseSummary(@Nullable String value);

    /** 错误信息 */
    public abstract Builder setErrorMessage(@Nullable String value);

    public abstract Builder setApiRequestId(long value);

    public abstract Builder setConnectionDetails(@Nullable String value);

    /**
     * Implemented in ApiCostDetailValue.Builder, where it throws IllegalStateException naming
     * every unset property that is not a string.
     */
    abstract ApiCostDetail buildValue();

    /**
     * Returns buildValue's result unchanged, so its IllegalStateException reaches the caller
     * directly.
     */
    public ApiCostDetail build() {
      ApiCostDetail statEvent = buildValue();
      return statEvent;
    }
  }
}
