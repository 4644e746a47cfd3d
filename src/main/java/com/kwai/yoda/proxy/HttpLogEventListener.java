/*
 * An OkHttp EventListener that stamps each phase of a call with SystemClock.elapsedRealtime into a
 * private ApiCostDetail. On callEnd or callFailed it turns those stamps into durations, URL, host
 * and id fields on a UrlCostDetailState and hands that to the subclass's sendLog. The stamps and
 * the event are instance fields overwritten by each hook, so one instance shared by concurrent
 * calls would mix their values. A stamp of zero means the phase never ran, and durations are
 * skipped in that case.
 */
package com.kwai.yoda.proxy;

import android.os.Build;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.middleware.azeroth.utils.TextUtils;
import com.kwai.yoda.logger.UrlCostDetailState;
import com.kwai.yoda.util.YodaLogUtil;

import java.io.IOException;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

abstract class HttpLogEventListener extends EventListener {

  private static final String TAG = "HttpLogEventListener";
  private final ApiCostDetail mApiCostDetail = new ApiCostDetail();
  private UrlCostDetailState mStatEvent = new UrlCostDetailState();

  /**
   * Called once at the end of a call, from callEnd on success or callFailed on failure, with the
   * filled event.
   */
  abstract void sendLog(UrlCostDetailState event);

  @Override
  public void callStart(Call call) {
    mApiCostDetail.mCallStartTime = SystemClock.elapsedRealtime();
    super.callStart(call);
  }

  @Override
  public void dnsStart(Call call, String domainName) {
    mApiCostDetail.mDnsStartTime = SystemClock.elapsedRealtime();
    super.dnsStart(call, domainName);
  }

  @Override
  public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
    super.dnsEnd(call, domainName, inetAddressList);
    mApiCostDetail.mDnsEndTime = SystemClock.elapsedRealtime();
  }

  @Override
  public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
    mApiCostDetail.mConnectStartTime = SystemClock.elapsedRealtime();
    super.connectStart(call, inetSocketAddress, proxy);
  }

  @Override
  public void secureConnectStart(Call call) {
    super.secureConnectStart(call);
  }

  @Override
  public void secureConnectEnd(Call call, @Nullable Handshake handshake) {
    super.secureConnectEnd(call, handshake);
  }

  @Override
  public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy,
      @Nullable Protocol protocol) {
    super.connectEnd(call, inetSocketAddress, proxy, protocol);
    mApiCostDetail.mConnectEndTime = SystemClock.elapsedRealtime();
  }

  @Override
  public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy,
      @Nullable Protocol protocol, IOException ioe) {
    // getHostString needs API 19. On older devices mHost stays null, so the URL host is never
    // rewritten there.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      mApiCostDetail.mHost = inetSocketAddress.getHostString();
    }
    // A failed attempt still closes the connect span. A later connectStart for another route
    // overwrites the start, so only the last attempt is measured.
    mApiCostDetail.mConnectEndTime = SystemClock.elapsedRealtime();
    super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
  }

  @Override
  public void connectionAcquired(Call call, Connection connection) {
    try {
      // Route or socket access may throw. The error is only logged, and both flags keep their
      // earlier values, false by default.
      mApiCostDetail.mIsIpv6 = connection.route().socketAddress().getAddress() instanceof Inet6Address;
      mApiCostDetail.mKeepAlive = connection.socket().getKeepAlive();
    } catch (Exception e) {
      YodaLogUtil.e(TAG, e);
    }
    super.connectionAcquired(call, connection);

  }

  @Override
  public void connectionReleased(Call call, Connection connection) {
    super.connectionReleased(call, connection);
  }

  @Override
  public void requestHeadersStart(Call call) {
    mApiCostDetail.mRequestStartTime = SystemClock.elapsedRealtime();
    super.requestHeadersStart(call);
  }

  @Override
  public void requestHeadersEnd(Call call, Request request) {
    mApiCostDetail.mRealRequest = request;
    // Headers-end is first stored as request end. requestBodyEnd overwrites it when a body is
    // sent, so requestCost covers headers alone for a GET and headers plus body otherwise.
    mApiCostDetail.mRequestEndTime = SystemClock.elapsedRealtime();
    super.requestHeadersEnd(call, request);
  }

  @Override
  public void requestBodyStart(Call call) {
    super.requestBodyStart(call);
  }

  @Override
  public void requestBodyEnd(Call call, long byteCount) {
    mApiCostDetail.mRequestEndTime = SystemClock.elapsedRealtime();
    mApiCostDetail.mRequestBytes = byteCount;
    super.requestBodyEnd(call, byteCount);
  }

  @Override
  public void responseHeadersStart(Call call) {
    mApiCostDetail.mResponseStartTime = SystemClock.elapsedRealtime();
    super.responseHeadersStart(call);
  }

  @Override
  public void responseHeadersEnd(Call call, Response response) {
    mApiCostDetail.mHttpCode = response.code();
    // Overwrites the start taken at responseHeadersStart. waitingResponseCost therefore runs until
    // the headers are fully read, and responseCost covers only the body.
    mApiCostDetail.mResponseStartTime = SystemClock.elapsedRealtime();
    super.responseHeadersEnd(call, response);
  }

  @Override
  public void responseBodyStart(Call call) {
    super.responseBodyStart(call);
  }

  @Override
  public void responseBodyEnd(Call call, long byteCount) {
    mApiCostDetail.mResponseEndTime = SystemClock.elapsedRealtime();
    mApiCostDetail.mResponseBytes = byteCount;
    super.responseBodyEnd(call, byteCount);
  }

  @Override
  public void callEnd(Call call) {
    super.callEnd(call);
    Request request = call.request();
    if (request != null) {
      mApiCostDetail.mRetryTimes = request.url().queryParameter("retryTimes");
    }
    Request realRequest = mApiCostDetail.mRealRequest;
    // Prefers the request as written to the network, recorded at requestHeadersEnd, and falls back
    // to the application request when headers were never sent.
    updateCommonStateEvent(realRequest == null ? call.request() : realRequest);
    // Zero means no response headers arrived, and the event's httpCode then keeps its previous
    // value.
    if (mApiCostDetail.mHttpCode != 0) {
      mStatEvent.httpCode = (int) mApiCostDetail.mHttpCode;
    }
    sendLog(mStatEvent);
  }

  @Override
  public void callFailed(Call call, IOException ioe) {
    super.callFailed(call, ioe);
    Request request = call.request();
    Request realRequest = mApiCostDetail.mRealRequest;
    request = realRequest != null ? realRequest : request;
    updateCommonStateEvent(request);
    if (request != null) {
      mApiCostDetail.mRetryTimes = request.url().queryParameter("retryTimes");
    }
    if (mApiCostDetail.mHttpCode != 0) {
      mStatEvent.httpCode = (int) mApiCostDetail.mHttpCode;
    }
    // Holds the exception's toString, plus a "Root cause" line when a distinct cause exists.
    mStatEvent.errorMessage = getSimplifiedErrorMessage(ioe);
    if (TextUtils.isEmpty(mStatEvent.errorMessage)) {
      mStatEvent.errorMessage = TextUtils.emptyIfNull(ioe.toString());
    }
    if (TextUtils.isEmpty(mStatEvent.errorMessage)) {
      mStatEvent.errorMessage = "callFailed with empty exception";
    }
    sendLog(mStatEvent);
  }

  private void updateCommonStateEvent(Request request) {
    ApiCostDetail apiCostDetail = mApiCostDetail;
    UrlCostDetailState statEvent = mStatEvent;
    statEvent.dnsStart = apiCostDetail.mDnsStartTime;
    // Worked case: a DNS start of 1000 and an end of 1040 give dnsCost 40. A pooled connection
    // skips DNS, so both stamps are zero and dnsCost is left as it was. The connect, request,
    // waiting and response costs below follow the same rule.
    if (apiCostDetail.mDnsEndTime > apiCostDetail.mDnsStartTime
        && apiCostDetail.mDnsStartTime > 0) {
      statEvent.dnsCost = apiCostDetail.mDnsEndTime - apiCostDetail.mDnsStartTime;
    }
    statEvent.connectEstablishStart = apiCostDetail.mConnectStartTime;
    if (apiCostDetail.mConnectEndTime > apiCostDetail.mConnectStartTime
            && apiCostDetail.mConnectStartTime > 0) {
      statEvent.connectEstablishCost = apiCostDetail.mConnectEndTime - apiCostDetail.mConnectStartTime;
    }

    if (apiCostDetail.mRequestEndTime > apiCostDetail.mRequestStartTime
        && apiCostDetail.mRequestStartTime > 0) {
      mStatEvent.requestCost = apiCostDetail.mRequestEndTime - apiCostDetail.mRequestStartTime;
    }
    // The wait is measured from the end of the request (body end, or headers end when there is no
    // body) to the end of the response headers.
    if (apiCostDetail.mResponseStartTime > apiCostDetail.mRequestEndTime
        && apiCostDetail.mRequestEndTime > 0) {
      mStatEvent.waitingResponseCost = apiCostDetail.mResponseStartTime - apiCostDetail.mRequestEndTime;
    }
    if (apiCostDetail.mResponseEndTime > apiCostDetail.mResponseStartTime
        && apiCostDetail.mResponseStartTime > 0) {
      mStatEvent.responseCost = apiCostDetail.mResponseEndTime - apiCostDetail.mResponseStartTime;
    }

    mStatEvent.isIpv6 = apiCostDetail.mIsIpv6;
    mStatEvent.keepAlive = apiCostDetail.mKeepAlive;

    mStatEvent.requestStart = apiCostDetail.mRequestStartTime;
    mStatEvent.responseStart = apiCostDetail.mResponseStartTime;

    mStatEvent.requestSize = apiCostDetail.mRequestBytes;
    mStatEvent.responseSize = apiCostDetail.mResponseBytes;

    mStatEvent.bytesSent = (int) apiCostDetail.mNetworkSentBytes;
    mStatEvent.bytesReceived = (int) apiCostDetail.mNetworkReceiveBytes;

    // Measured up to the moment of reporting, not to the response end, so it includes any time
    // spent after the body.
    mStatEvent.totalCost = SystemClock.elapsedRealtime() - apiCostDetail.mCallStartTime;
    mStatEvent.responseSummary = "statistics_event_listener";

    if (apiCostDetail.mExtraInfo != null) {
      mStatEvent.connectionDetails = apiCostDetail.mExtraInfo;
    }

    if (request != null) {
      mStatEvent.requestId = request.header("X-REQUESTID");
      HttpUrl httpUrl = request.url();
      if (httpUrl != null) {
        mStatEvent.url = httpUrl.toString();

        mStatEvent.host = httpUrl.host();
        if (!TextUtils.isEmpty(apiCostDetail.mHost)) {
          mStatEvent.url = mStatEvent.url.replace(mStatEvent.host, apiCostDetail.mHost);
        }
        mStatEvent.host = combineHost(mStatEvent.host, request.header("Host"), httpUrl.port());
      }
    }
    // Used when the request had no X-REQUESTID header or there was no request at all.
    if (TextUtils.isEmpty(mStatEvent.requestId)) {
      mStatEvent.requestId = generateRequestId();
    }
    // Wall-clock milliseconds, unlike the elapsedRealtime stamps used for the durations.
    mStatEvent.apiRequestId = System.currentTimeMillis();
  }

  private String combineHost(String ipHost, String originHost, int port) {
    // Ports 80, 443 and 0 give the bare host. Other ports give "host:port", then ":origin" when a
    // Host header exists. Host "a.b", port 8080 and Host header "c.d" give "a.b:8080:c.d".
    if (port == 80 || port == 0 || port == 443) {
      return ipHost;
    }

    StringBuilder hostBuilder = new StringBuilder(ipHost).append(":").append(port);

    if (!TextUtils.isEmpty(originHost)) {
      hostBuilder.append(":").append(originHost);
    }

    return hostBuilder.toString();
  }

  private String getSimplifiedErrorMessage(@NonNull Exception e) {

    StringBuilder sb = new StringBuilder();

    sb.append(e.toString()).append("\n");
    try {
      Throwable cause = e.getCause();
      // The identity check skips an exception that names itself as its own cause.
      if (cause != null && cause != e) {
        sb.append("Root cause: ").append(cause.toString()).append("\n");
      }
    } catch (IllegalArgumentException ignore) {
    }

    return sb.toString();
  }

  @NonNull
  private static String generateRequestId() {
    long currentTime = System.currentTimeMillis();
    // Appends five zero-padded random digits to the millisecond time: a time of 12345 and a draw
    // of 42 give "1234500042".
    DecimalFormat decimalFormat = new DecimalFormat("00000");
    String randomFive = decimalFormat.format(new Random().nextInt(100000));
    return currentTime + randomFive;
  }

  /**
   * Raw stamps and counters for one call. They are filled by the hooks and read only by
   * updateCommonStateEvent.
   */
  private class ApiCostDetail {

    long mNetworkSentBytes;
    long mNetworkReceiveBytes;

    long mDnsStartTime;
    long mDnsEndTime;

    long mConnectStartTime;
    long mConnectEndTime;

    long mRequestStartTime;
    long mRequestEndTime;

    long mResponseStartTime;
    long mResponseEndTime;

    long mCallStartTime;
    long mHttpCode;
    long mRequestBytes;
    long mResponseBytes;
    String mHost;
    boolean mIsIpv6;
    boolean mKeepAlive;
    String mExtraInfo;
    String mRetryTimes;

    transient Request mRealRequest;
  }
}
