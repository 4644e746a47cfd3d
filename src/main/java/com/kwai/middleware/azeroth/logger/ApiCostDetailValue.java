/*
 * Immutable implementation of ApiCostDetail with one final field per property, created only
 * through its nested Builder. The builder keeps each property in a boxed or reference field so
 * that null means never set. buildValue checks the 23 properties that are not strings, throws one
 * IllegalStateException listing all that are unset, and otherwise passes all 31 values to the
 * private constructor. equals, hashCode and toString cover every property in declaration order.
 * equals accepts any ApiCostDetail and reads it through its getters, so a different implementation
 * with matching values compares equal.
 */
package com.kwai.middleware.azeroth.logger;

import androidx.annotation.Nullable;

final class ApiCostDetailValue extends ApiCostDetail {
  /**
   * String properties may hold null, since the builder never checks them; newBuilder's defaults
   * make them empty strings instead.
   */
  private final String url;
  private final String host;
  /**
   * Properties that are not strings; buildValue refuses to build until each has been given a
   * value, so none of these is a placeholder for "unset".
   */
  private final int httpCode;
  private final String errorDomain;
  private final int errorCode;
  private final boolean keepAlive;
  private final long dnsStart;
  private final long dnsCost;
  private final long connectEstablishStart;
  private final long connectEstablishCost;
  private final long requestStart;
  private final long requestCost;
  private final long requestSize;
  private final long responseStart;
  private final long responseCost;
  private final long responseSize;
  private final long waitingResponseCost;
  private final long totalCost;
  private final boolean proxyUsed;
  /**
   * Kept as a float; equals and hashCode use its raw bits rather than ==, so NaN still matches
   * NaN.
   */
  private final float ratio;
  private final String requestId;
  private final String xKslogid;
  private final int bytesToSend;
  private final int bytesSent;
  private final int bytesToReceive;
  private final int bytesReceived;
  private final long taskStart;
  private final String responseSummary;
  private final String errorMessage;
  private final long apiRequestId;
  private final String connectionDetails;

  /**
   * Private: the only caller is Builder.buildValue, after its missing-property check, so every
   * non-string argument arrives as a value the caller actually set.
   */
  private ApiCostDetailValue(
      @Nullable String url,
      @Nullable String host,
      int httpCode,
      @Nullable String errorDomain,
      int errorCode,
      boolean keepAlive,
      long dnsStart,
      long dnsCost,
      long connectEstablishStart,
      long connectEstablishCost,
      long requestStart,
      long requestCost,
      long requestSize,
      long responseStart,
      long responseCost,
      long responseSize,
      long waitingResponseCost,
      long totalCost,
      boolean proxyUsed,
      float ratio,
      @Nullable String requestId,
      @Nullable String xKslogid,
      int bytesToSend,
      int bytesSent,
      int bytesToReceive,
      int bytesReceived,
      long taskStart,
      @Nullable String responseSummary,
      @Nullable String errorMessage,
      long apiRequestId,
      @Nullable String connectionDetails) {
    // Plain assignments in declaration order; values such as negative costs, or bytesSent above
    // bytesToSend, are stored without any range check.
    this.url = url;
    this.host = host;
    this.httpCode = httpCode;
    this.errorDomain = errorDomain;
    this.errorCode = errorCode;
    this.keepAlive = keepAlive;
    this.dnsStart = dnsStart;
    this.dnsCost = dnsCost;
    this.connectEstablishStart = connectEstablishStart;
    this.connectEstablishCost = connectEstablishCost;
    this.requestStart = requestStart;
    this.requestCost = requestCost;
    this.requestSize = requestSize;
    this.responseStart = responseStart;
    this.responseCost = responseCost;
    this.responseSize = responseSize;
    this.waitingResponseCost = waitingResponseCost;
    this.totalCost = totalCost;
    this.proxyUsed = proxyUsed;
    this.ratio = ratio;
    this.requestId = requestId;
    this.xKslogid = xKslogid;
    this.bytesToSend = bytesToSend;
    this.bytesSent = bytesSent;
    this.bytesToReceive = bytesToReceive;
    this.bytesReceived = bytesReceived;
    this.taskStart = taskStart;
    this.responseSummary = responseSummary;
    this.errorMessage = errorMessage;
    this.apiRequestId = apiRequestId;
    this.connectionDetails = connectionDetails;
  }

  /**
   * Returns the stored reference, which is null only when the builder was handed null; builders
   * from newBuilder start with an empty string.
   */
  @Override
  @Nullable
  public String getUrl() {
    return url;
  }

  @Override
  @Nullable
  public String getHost() {
    return host;
  }

  /**
   * Getters for numeric and flag properties return the value exactly as the builder received it,
   * with no unit conversion.
   */
  @Override
  public int getHttpCode() {
    return httpCode;
  }

  @Override
  @Nullable
  public String getErrorDomain() {
    return errorDomain;
  }

  @Override
  public int getErrorCode() {
    return errorCode;
  }

  @Override
  public boolean isKeepAlive() {
    return keepAlive;
  }

  @Override
  public long getDnsStart() {
    return dnsStart;
  }

  @Override
  public long getDnsCost() {
    return dnsCost;
  }

  @Override
  public long getConnectEstablishStart() {
    return connectEstablishStart;
  }

  @Override
  public long getConnectEstablishCost() {
    return connectEstablishCost;
  }

  @Override
  public long getRequestStart() {
    return requestStart;
  }

  @Override
  public long getRequestCost() {
    return requestCost;
  }

  @Override
  public long getRequestSize() {
    return requestSize;
  }

  @Override
  public long getResponseStart() {
    return responseStart;
  }

  @Override
  public long getResponseCost() {
    return responseCost;
  }

  @Override
  public long getResponseSize() {
    return responseSize;
  }

  @Override
  public long getWaitingResponseCost() {
    return waitingResponseCost;
  }

  @Override
  public long getTotalCost() {
    return totalCost;
  }

  @Override
  public boolean isProxyUsed() {
    return proxyUsed;
  }

  /**
   * Returns the stored float as given, including NaN or negative values.
   */
  @Override
  public float getRatio() {
    return ratio;
  }

  @Override
  @Nullable
  public String getRequestId() {
    return requestId;
  }

  /**
   * Returns whatever setXKslogid stored, null included.
   */
  @Override
  @Nullable
  public String getXKslogid() {
    return xKslogid;
  }

  @Override
  public int getBytesToSend() {
    return bytesToSend;
  }

  @Override
  public int getBytesSent() {
    return bytesSent;
  }

  @Override
  public int getBytesToReceive() {
    return bytesToReceive;
  }

  @Override
  public int getBytesReceived() {
    return bytesReceived;
  }

  @Override
  public long getTaskStart() {
    return taskStart;
  }

  @Override
  @Nullable
  public String getResponseSummary() {
    return responseSummary;
  }

  @Override
  @Nullable
  public String getErrorMessage() {
    return errorMessage;
  }

  /**
   * Returns the long passed to setApiRequestId, which is separate from the string getRequestId.
   */
  @Override
  public long getApiRequestId() {
    return apiRequestId;
  }

  @Override
  @Nullable
  public String getConnectionDetails() {
    return connectionDetails;
  }

  /**
   * Builds a single line of name=value pairs for all 31 properties in declaration order, wrapped
   * in the label ApiCostDetailStatEvent and braces; null strings print as the word null and ratio
   * uses Float's default text, such as 0.0.
   */
  @Override
  public String toString() {
    // Plain concatenation; for example url /a and host h start the text as
    // ApiCostDetailStatEvent{url=/a, host=h, httpCode=0 when the other values are defaults.
    return "ApiCostDetailStatEvent{"
        + "url="
        + url
        + ", "
        + "host="
        + host
        + ", "
        + "httpCode="
        + httpCode
        + ", "
        + "errorDomain="
        + errorDomain
        + ", "
        + "errorCode="
        + errorCode
        + ", "
        + "keepAlive="
        + keepAlive
        + ", "
        + "dnsStart="
        + dnsStart
        + ", "
        + "dnsCost="
        + dnsCost
        + ", "
        + "connectEstablishStart="
        + connectEstablishStart
        + ", "
        + "connectEstablishCost="
        + connectEstablishCost
        + ", "
        + "requestStart="
        + requestStart
        + ", "
        + "requestCost="
        + requestCost
        + ", "
        + "requestSize="
        + requestSize
        + ", "
        + "responseStart="
        + responseStart
        + ", "
        + "responseCost="
        + responseCost
        + ", "
        + "responseSize="
        + responseSize
        + ", "
        + "waitingResponseCost="
        + waitingResponseCost
        + ", "
        + "totalCost="
        + totalCost
        + ", "
        + "proxyUsed="
        + proxyUsed
        + ", "
        + "ratio="
        + ratio
        + ", "
        + "requestId="
        + requestId
        + ", "
        + "xKslogid="
        + xKslogid
        + ", "
        + "bytesToSend="
        + bytesToSend
        + ", "
        + "bytesSent="
        + bytesSent
        + ", "
        + "bytesToReceive="
        + bytesToReceive
        + ", "
        + "bytesReceived="
        + bytesReceived
        + ", "
        + "taskStart="
        + taskStart
        + ", "
        + "responseSummary="
        + responseSummary
        + ", "
        + "errorMessage="
        + errorMessage
        + ", "
        + "apiRequestId="
        + apiRequestId
        + ", "
        + "connectionDetails="
        + connectionDetails
        + "}";
  }

  /**
   * Compares every property in declaration order and stops at the first mismatch; the other
   * object's values come from its getters, not its fields.
   */
  @Override
  public boolean equals(Object o) {
    // Identity shortcut avoids the 31 comparisons when an object is compared with itself.
    if (o == this) {
      return true;
    }
    // instanceof is false for null, so equals(null) falls through to false without a null check.
    if (o instanceof ApiCostDetail) {
      ApiCostDetail that = (ApiCostDetail) o;
      // Strings compare null-safely, so two nulls match but null and an empty string do not. Whole
      // numbers and flags use ==, and ratio compares by Float.floatToIntBits, so 0.0f and -0.0f
      // are unequal here.
      return ((this.url == null) ? (that.getUrl() == null) : this.url.equals(that.getUrl()))
          && ((this.host == null) ? (that.getHost() == null) : this.host.equals(that.getHost()))
          && (this.httpCode == that.getHttpCode())
          && ((this.errorDomain == null)
              ? (that.getErrorDomain() == null)
              : this.errorDomain.equals(that.getErrorDomain()))
          && (this.errorCode == that.getErrorCode())
          && (this.keepAlive == that.isKeepAlive())
          && (this.dnsStart == that.getDnsStart())
          && (this.dnsCost == that.getDnsCost())
          && (this.connectEstablishStart == that.getConnectEstablishStart())
          && (this.connectEstablishCost == that.getConnectEstablishCost())
          && (this.requestStart == that.getRequestStart())
          && (this.requestCost == that.getRequestCost())
          && (this.requestSize == that.getRequestSize())
          && (this.responseStart == that.getResponseStart())
          && (this.responseCost == that.getResponseCost())
          && (this.responseSize == that.getResponseSize())
          && (this.waitingResponseCost == that.getWaitingResponseCost())
          && (this.totalCost == that.getTotalCost())
          && (this.proxyUsed == that.isProxyUsed())
          && (Float.floatToIntBits(this.ratio) == Float.floatToIntBits(that.getRatio()))
          && ((this.requestId == null)
              ? (that.getRequestId() == null)
              : this.requestId.equals(that.getRequestId()))
          && ((this.xKslogid == null)
              ? (that.getXKslogid() == null)
              : this.xKslogid.equals(that.getXKslogid()))
          && (this.bytesToSend == that.getBytesToSend())
          && (this.bytesSent == that.getBytesSent())
          && (this.bytesToReceive == that.getBytesToReceive())
          && (this.bytesReceived == that.getBytesReceived())
          && (this.taskStart == that.getTaskStart())
          && ((this.responseSummary == null)
              ? (that.getResponseSummary() == null)
              : this.responseSummary.equals(that.getResponseSummary()))
          && ((this.errorMessage == null)
              ? (that.getErrorMessage() == null)
              : this.errorMessage.equals(that.getErrorMessage()))
          && (this.apiRequestId == that.getApiRequestId())
          && ((this.connectionDetails == null)
              ? (that.getConnectionDetails() == null)
              : this.connectionDetails.equals(that.getConnectionDetails()));
    }
    // Reached for null and for objects that are not ApiCostDetail.
    return false;
  }

  /**
   * Mixes the properties in the same order equals checks them, so objects that are equal always
   * give equal hashes.
   */
  @Override
  public int hashCode() {
    // Each property step multiplies the running value by the prime 1000003 and then XORs in that
    // property's hash; overflow wraps silently.
    int h = 1;
    // Multiplying before each XOR makes the result depend on position, so dnsStart=1, dnsCost=2
    // and dnsStart=2, dnsCost=1 feed different bits into the result.
    h *= 1000003;
    // A null string contributes 0, matching equals, which treats two nulls as equal.
    h ^= (url == null) ? 0 : url.hashCode();
    h *= 1000003;
    h ^= (host == null) ? 0 : host.hashCode();
    h *= 1000003;
    // An int is mixed in directly as its own hash.
    h ^= httpCode;
    h *= 1000003;
    h ^= (errorDomain == null) ? 0 : errorDomain.hashCode();
    h *= 1000003;
    h ^= errorCode;
    h *= 1000003;
    // A boolean maps to 1231 for true and 1237 for false, the same values Boolean.hashCode uses.
    h ^= keepAlive ? 1231 : 1237;
    h *= 1000003;
    // A long folds its high 32 bits into the low ones before the cast, as Long.hashCode does; for
    // example 0x100000002 becomes 1 XOR 2 = 3.
    h ^= (int) ((dnsStart >>> 32) ^ dnsStart);
    h *= 1000003;
    h ^= (int) ((dnsCost >>> 32) ^ dnsCost);
    h *= 1000003;
    h ^= (int) ((connectEstablishStart >>> 32) ^ connectEstablishStart);
    h *= 1000003;
    h ^= (int) ((connectEstablishCost >>> 32) ^ connectEstablishCost);
    h *= 1000003;
    h ^= (int) ((requestStart >>> 32) ^ requestStart);
    h *= 1000003;
    h ^= (int) ((requestCost >>> 32) ^ requestCost);
    h *= 1000003;
    h ^= (int) ((requestSize >>> 32) ^ requestSize);
    h *= 1000003;
    h ^= (int) ((responseStart >>> 32) ^ responseStart);
    h *= 1000003;
    h ^= (int) ((responseCost >>> 32) ^ responseCost);
    h *= 1000003;
    h ^= (int) ((responseSize >>> 32) ^ responseSize);
    h *= 1000003;
    h ^= (int) ((waitingResponseCost >>> 32) ^ waitingResponseCost);
    h *= 1000003;
    h ^= (int) ((totalCost >>> 32) ^ totalCost);
    h *= 1000003;
    h ^= proxyUsed ? 1231 : 1237;
    h *= 1000003;
    // Hashing the raw float bits keeps hashCode consistent with the bitwise comparison in equals.
    h ^= Float.floatToIntBits(ratio);
    h *= 1000003;
    h ^= (requestId == null) ? 0 : requestId.hashCode();
    h *= 1000003;
    h ^= (xKslogid == null) ? 0 : xKslogid.hashCode();
    h *= 1000003;
    h ^= bytesToSend;
    h *= 1000003;
    h ^= bytesSent;
    h *= 1000003;
    h ^= bytesToReceive;
    h *= 1000003;
    h ^= bytesReceived;
    h *= 1000003;
    h ^= (int) ((taskStart >>> 32) ^ taskStart);
    h *= 1000003;
    h ^= (responseSummary == null) ? 0 : responseSummary.hashCode();
    h *= 1000003;
    h ^= (errorMessage == null) ? 0 : errorMessage.hashCode();
    h *= 1000003;
    h ^= (int) ((apiRequestId >>> 32) ^ apiRequestId);
    h *= 1000003;
    h ^= (connectionDetails == null) ? 0 : connectionDetails.hashCode();
    // The final value is the running hash after all 31 properties; no further scrambling is
    // applied.
    return h;
  }

  /**
   * Mutable collector whose setters only store values; validation happens once, in buildValue.
   */
  static final class Builder extends ApiCostDetail.Builder {
    /**
     * Nullable string properties: they start null, and null stays acceptable all the way to the
     * built value.
     */
    private String url;
    private String host;
    /**
     * Boxed so that null can mean "never set", which buildValue reports; a plain int could not
     * tell an unset code from 0.
     */
    private Integer httpCode;
    private String errorDomain;
    private Integer errorCode;
    private Boolean keepAlive;
    private Long dnsStart;
    private Long dnsCost;
    private Long connectEstablishStart;
    private Long connectEstablishCost;
    private Long requestStart;
    private Long requestCost;
    private Long requestSize;
    private Long responseStart;
    private Long responseCost;
    private Long responseSize;
    private Long waitingResponseCost;
    private Long totalCost;
    private Boolean proxyUsed;
    private Float ratio;
    private String requestId;
    private String xKslogid;
    private Integer bytesToSend;
    private Integer bytesSent;
    private Integer bytesToReceive;
    private Integer bytesReceived;
    private Long taskStart;
    private String responseSummary;
    private String errorMessage;
    private Long apiRequestId;
    private String connectionDetails;

    /**
     * Each setter overwrites its field and returns this, so calling a setter twice keeps the last
     * value.
     */
    @Override
    public ApiCostDetail.Builder setUrl(@Nullable String url) {
      this.url = url;
      return this;
    }

    @Override
    public ApiCostDetail.Builder setHost(@Nullable String host) {
      this.host = host;
      return this;
    }

    @Override
    public ApiCostDetail.Builder setHttpCode(int httpCode) {
      // Autoboxing the int marks httpCode as set even when the value is 0.
      this.httpCode = httpCode;
      return this;
    }

    @Override
    public ApiCostDetail.Builder setErrorDomain(@Nullable String errorDomain) {
      this.errorDomain = errorDomain;
      return this;
    }

    @Override
    public ApiCostDetail.Builder setErrorCode(int errorCode) {
      this.errorCode = errorCode;
      return this;
    }

    @Override
    public ApiCostDetail.Builder setKeepAlive(boolean keepAlive) {
      this.keepAlive = keepAlive;
      return this;
    }

    @Override
    public ApiCostDetail.Builder setDnsStart(long dnsStart) {
      this.dnsStart = dnsStart;
      return this;
    }

    @Override
    public ApiCostDetail.Builder setDnsCost(long dnsCost) {
      this.dnsCost = dnsCost;
      return this;
    }

    @Override
    public ApiCostDetail.Builder setConnectEstablishStart(long connectEstablishStart) {
      this.connectEstablishStart = connectEstablishStart;
      return this;
    }

    @Override
    public ApiCostDetail.Builder setConnectEstablishCost(long connectEstablishCost) {
      this.connectEstablishCost = connectEstablishCost;
      return this;
    }

    @Override
    public ApiCostDetail.Builder setRequestStart(long requestStart) {
      this.requestStart = requestStart;
      return this;
    }

    @Override
    public ApiCostDetail.Builder setRequestCost(long requestCost) {
      this.requestCost = requestCost;
      return this;
    }

    @Override
    public ApiCostDetail.Builder setRequestSize(long requestSize) {
      this.requestSize = requestSize;
      return this;
    }

    @Override
    public ApiCostDetail.Builder setResponseStart(long responseStart) {
      this.responseStart = responseStart;
      return this;
    }

    @Override
    public ApiCostDetail.Builder setResponseCost(long responseCost) {
      this.responseCost = responseCost;
      return this;
    }

    @Override
    public ApiCostDetail.Builder setResponseSize(long responseSize) {
      this.responseSize = responseSize;
      return this;
    }

    @Override
    public ApiCostDetail.Builder setWaitingResponseCost(long waitingResponseCost) {
      this.waitingResponseCost = waitingResponseCost;
      return this;
    }

    @Override
    public ApiCostDetail.Builder setTotalCost(long totalCost) {
      this.totalCost = totalCost;
      return this;
    }

    @Override
    public ApiCostDetail.Builder setProxyUsed(boolean proxyUsed) {
      this.proxyUsed = proxyUsed;
      return this;
    }

    @Override
    public ApiCostDetail.Builder setRatio(float ratio) {
      // Boxing the float marks ratio as set, including for NaN.
      this.ratio = ratio;
      return this;
    }

    @Override
    public ApiCostDetail.Builder setRequestId(@Nullable String requestId) {
      this.requestId = requestId;
      return this;
    }

    @Override
    public ApiCostDetail.Builder setXKslogid(@Nullable String xKslogid) {
      this.xKslogid = xKslogid;
      return this;
    }

    @Override
    public ApiCostDetail.Builder setBytesToSend(int bytesToSend) {
      this.bytesToSend = bytesToSend;
      return this;
    }

    @Override
    public ApiCostDetail.Builder setBytesSent(int bytesSent) {
      this.bytesSent = bytesSent;
      return this;
    }

    @Override
    public ApiCostDetail.Builder setBytesToReceive(int bytesToReceive) {
      this.bytesToReceive = bytesToReceive;
      return this;
    }

    @Override
    public ApiCostDetail.Builder setBytesReceived(int bytesReceived) {
      this.bytesReceived = bytesReceived;
      return this;
    }

    @Override
    public ApiCostDetail.Builder setTaskStart(long taskStart) {
      this.taskStart = taskStart;
      return this;
    }

    @Override
    public ApiCostDetail.Builder setResponseSummary(@Nullable String responseSummary) {
      this.responseSummary = responseSummary;
      return this;
    }

    @Override
    public ApiCostDetail.Builder setErrorMessage(@Nullable String errorMessage) {
      this.errorMessage = errorMessage;
      return this;
    }

    @Override
    public ApiCostDetail.Builder setApiRequestId(long apiRequestId) {
      this.apiRequestId = apiRequestId;
      return this;
    }

    @Override
    public ApiCostDetail.Builder setConnectionDetails(@Nullable String connectionDetails) {
      this.connectionDetails = connectionDetails;
      return this;
    }

    /**
     * Checks every boxed property before failing, so one exception lists all that are missing, not
     * just the first one.
     */
    @Override
    ApiCostDetail buildValue() {
      // Each missing name is appended with a leading space; with only setUrl called, the message
      // begins "Missing required properties: httpCode errorCode keepAlive".
      String missing = "";
      // Same pattern for all 23 properties that are not strings; the 8 string properties are never
      // checked.
      if (httpCode == null) {
        missing += " httpCode";
      }
      if (errorCode == null) {
        missing += " errorCode";
      }
      if (keepAlive == null) {
        missing += " keepAlive";
      }
      if (dnsStart == null) {
        missing += " dnsStart";
      }
      if (dnsCost == null) {
        missing += " dnsCost";
      }
      if (connectEstablishStart == null) {
        missing += " connectEstablishStart";
      }
      if (connectEstablishCost == null) {
        missing += " connectEstablishCost";
      }
      if (requestStart == null) {
        missing += " requestStart";
      }
      if (requestCost == null) {
        missing += " requestCost";
      }
      if (requestSize == null) {
        missing += " requestSize";
      }
      if (responseStart == null) {
        missing += " responseStart";
      }
      if (responseCost == null) {
        missing += " responseCost";
      }
      if (responseSize == null) {
        missing += " responseSize";
      }
      if (waitingResponseCost == null) {
        missing += " waitingResponseCost";
      }
      if (totalCost == null) {
        missing += " totalCost";
      }
      if (proxyUsed == null) {
        missing += " proxyUsed";
      }
      if (ratio == null) {
        missing += " ratio";
      }
      if (bytesToSend == null) {
        missing += " bytesToSend";
      }
      if (bytesSent == null) {
        missing += " bytesSent";
      }
      if (bytesToReceive == null) {
        missing += " bytesToReceive";
      }
      if (bytesReceived == null) {
        missing += " bytesReceived";
      }
      if (taskStart == null) {
        missing += " taskStart";
      }
      if (apiRequestId == null) {
        missing += " apiRequestId";
      }
      // Throws only if at least one name was appended; an empty string here means everything was
      // set.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Every boxed value is non-null by now, so unboxing into the constructor's primitive
      // parameters cannot throw NullPointerException.
      return new ApiCostDetailValue(
          url,
          host,
          httpCode,
          errorDomain,
          errorCode,
          keepAlive,
          dnsStart,
          dnsCost,
          connectEstablishStart,
          connectEstablishCost,
          requestStart,
          requestCost,
          requestSize,
          responseStart,
          responseCost,
          responseSize,
          waitingResponseCost,
          totalCost,
          proxyUsed,
          ratio,
          requestId,
          xKslogid,
          bytesToSend,
          bytesSent,
          bytesToReceive,
          bytesReceived,
          taskStart,
          responseSummary,
          errorMessage,
          apiRequestId,
          connectionDetails);
    }
  }
}
