/*
 * Holds the settings for starting the hybrid SDK: a download HTTP client, a supplier that gates
 * config requests, and flags for offline packages and WebView preloading, on top of the fields
 * inherited from BridgeInitConfig. Instances come only from Builder.build(). The constructor first
 * lets the parent builder fill the inherited fields, then copies this builder's own values.
 * Yoda.initConfig passes the result to YodaBridge and reads it back later, for example in
 * requestConfig through getHybridRequestEnable and getRequestConfigTimeInterval.
 */
package com.kwai.yoda;

import android.app.Application;

import androidx.annotation.DrawableRes;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.kwai.yoda.tool.Consumer;
import com.kwai.yoda.util.Supplier;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

@Keep
public class YodaInitConfig extends BridgeInitConfig {

  /**
   * This is read each time getHybridRequestEnable runs, so the caller can switch config requests
   * on or off at runtime.
   */
  protected Supplier<Boolean> mHybridRequestEnableSupplier;
  // 用于下载的 OkHttpClient
  private OkHttpClient mDownloadHttpClient;
  // 是否开启离线包功能
  protected boolean mOfflinePackageEnable;
  // 是否默认执行WebView预加载
  protected boolean mPreloadWebViewEnable;

  public OkHttpClient getDownloadHttpClient() {
    return mDownloadHttpClient;
  }

  public boolean getHybridRequestEnable() {
    // A missing supplier or a null result counts as enabled. For example, a supplier returning
    // null gives true, and one returning false gives false. get() runs twice, so a supplier that
    // changes between the calls decides on its second value.
    return mHybridRequestEnableSupplier == null || mHybridRequestEnableSupplier.get() == null || mHybridRequestEnableSupplier.get();
  }

  public boolean isOfflinePackageEnable() {
    return mOfflinePackageEnable;
  }

  public boolean isPreloadWebViewEnable() {
    return mPreloadWebViewEnable;
  }

  /**
   * These setters change the flags after build(), which is unlike the builder-only fields here.
   */
  public void setOfflinePackageEnable(boolean offlinePackageEnable) {
    mOfflinePackageEnable = offlinePackageEnable;
  }

  public void setPreloadWebViewEnable(boolean preloadWebViewEnable) {
    mPreloadWebViewEnable = preloadWebViewEnable;
  }

  private YodaInitConfig() {
  }

  private YodaInitConfig(Builder builder) {
    // super(builder) fills the inherited fields first; the lines below then copy this subclass's
    // values.
    super(builder);

    mDownloadHttpClient = builder.mDownloadHttpClient;
    // The web-proxy builder is copied into a field this class does not declare itself.
    mWebProxyHttpClient = builder.mWebProxyHttpClient;
    mHybridRequestEnableSupplier = builder.mHybridRequestEnableSupplier;
    mOfflinePackageEnable = builder.mOfflinePackageEnable;
    mPreloadWebViewEnable = builder.mPreloadWebViewEnable;
  }

  /**
   * Every override returns this Builder type instead of the parent's. A chain that mixes parent
   * and subclass setters can then still reach setDownloadHttpClient and the other subclass
   * setters, and build() returns a YodaInitConfig.
   */
  public static class Builder extends BridgeInitConfig.Builder {

    private OkHttpClient mDownloadHttpClient;

    private Supplier<Boolean> mHybridRequestEnableSupplier;

    protected OkHttpClient.Builder mWebProxyHttpClient;

    /**
     * Offline packages are on unless a caller turns them off; WebView preloading below is off
     * unless turned on.
     */
    private boolean mOfflinePackageEnable = true;

    private boolean mPreloadWebViewEnable = false;

    public Builder(Application application) {
      super(application);
    }

    @Override
    public YodaInitConfig build() {
      // The config takes the builder's current values in its constructor; later builder calls do
      // not touch an already built config.
      return new YodaInitConfig(this);
    }

    @Override
    public Builder setBackButtonDrawable(@DrawableRes int drawableId) {
      mBackButtonDrawable = drawableId;
      return this;
    }

    @Override
    public Builder setCleanSubDomainCookiesEnable(Supplier<Boolean> supplier) {
      super.setCleanSubDomainCookiesEnable(supplier);
      return this;
    }

    @Override
    public Builder setCloseButtonDrawable(@DrawableRes int drawableId) {
      mCloseButtonDrawable = drawableId;
      return this;
    }

    @Override
    public Builder setCookiesInjectForAllEnable(Supplier<Boolean> supplier) {
      super.setCookiesInjectForAllEnable(supplier);
      return this;
    }

    @Override
    public Builder setCustomButtonDrawable(@DrawableRes int drawableId) {
      mCustomButtonDrawable = drawableId;
      return this;
    }

    @Override
    public Builder setDebugLevel(int debugLevel) {
      mLevel = debugLevel;
      return this;
    }

    @Override
    @Deprecated
    public Builder setDebugLogConsumer(Consumer<String> consumer) {
      super.setDebugLogConsumer(consumer);
      return this;
    }

    @Override
    public Builder setDegradeCookieHostList(@NonNull Collection<String> hostList) {
      super.setDegradeCookieHostList(hostList);
      return this;
    }

    @Override
    public Builder setDegradeJsBridgeApiMap(@NonNull Map<String, List<String>> degradeJsBridgeApiMap) {
      super.setDegradeJsBridgeApiMap(degradeJsBridgeApiMap);
      return this;
    }

    @Override
    public Builder setDeviceName(String name) {
      mDeviceName = name;
      return this;
    }

    @Override
    public Builder setDocumentCookieProcessor(Consumer<Map<String, String>> consumer) {
      super.setDocumentCookieProcessor(consumer);
      return this;
    }

    @Override
    public Builder setGlobalCookieHostList(@NonNull Supplier<Collection<String>> hostList) {
      super.setGlobalCookieHostList(hostList);
      return this;
    }

    @Override
    public Builder setGlobalJsBridgeApiMap(@NonNull Supplier<Map<String, List<String>>> globalJsBridgeApiMap) {
      super.setGlobalJsBridgeApiMap(globalJsBridgeApiMap);
      return this;
    }

    @Override
    public Builder setHttpOnlyCookieProcessor(Consumer<Map<String, String>> consumer) {
      super.setHttpOnlyCookieProcessor(consumer);
      return this;
    }

    /**
     * A null supplier leaves config requests enabled, because getHybridRequestEnable treats a
     * missing supplier as true.
     */
    public Builder setHybridRequestEnableSupplier(Supplier<Boolean> supplier) {
      mHybridRequestEnableSupplier = supplier;
      return this;
    }

    @Override
    public Builder setNetworkScoreSupplier(@NonNull Supplier<Integer> supplier) {
      super.setNetworkScoreSupplier(supplier);
      return this;
    }

    /**
     * 一些非法情况,进行上报
     */
    @Override
    public Builder setOnFakeException(Consumer<Exception> consumer) {
      super.setOnFakeException(consumer);
      return this;
    }

    @Override
    public Builder setRequestConfigTimeInterval(Supplier<Long> supplier) {
      // Yoda.requestConfig fetches again only when more time than getRequestConfigTimeInterval()
      // has passed since the last fetch.
      mRequestConfigTimeIntervalSupplier = supplier;
      return this;
    }

    @Override
    public Builder setShareButtonDrawable(@DrawableRes int drawableId) {
      mShareButtonDrawable = drawableId;
      return this;
    }

    @Override
    public Builder setSyncCookieEnable(Supplier<Boolean> supplier) {
      super.setSyncCookieEnable(supplier);
      return this;
    }

    @Override
    public Builder setWebViewPoolEnableSupplier(Supplier<Boolean> supplier) {
      super.setWebViewPoolEnableSupplier(supplier);
      return this;
    }

    @Override
    public Builder setWebViewProxyHostList(List hostList) {
      super.setWebViewProxyHostList(hostList);
      return this;
    }

    @Override
    public Builder setWebViewProxyPreloadEnable(boolean preFetchEnable) {
      super.setWebViewProxyPreloadEnable(preFetchEnable);
      return this;
    }

    @Override
    public Builder setWebViewProxyRequestEnable(boolean proxyRequestEnable) {
      super.setWebViewProxyRequestEnable(proxyRequestEnable);
      return this;
    }

    /**
     * 设置用于下载的 OkHttpClient
     */
    public Builder setDownloadHttpClient(OkHttpClient downloadHttpClient) {
      // Stored as given; a null here means getDownloadHttpClient returns null.
      mDownloadHttpClient = downloadHttpClient;
      return this;
    }

    /**
     * 设置是否开启离线包功能
     * 默认是开启状态
     */
    public Builder setOfflinePackageEnable(boolean offlinePackageEnable) {
      // The default is true, so calling this only matters for turning the feature off.
      mOfflinePackageEnable = offlinePackageEnable;
      return this;
    }

    /**
     * Yoda WebView 执行预加载
     */
    public Builder setPreloadWebViewEnable(boolean preloadWebViewEnable) {
      // The default is false.
      mPreloadWebViewEnable = preloadWebViewEnable;
      return this;
    }

    public Builder setWebProxyHttpClient(OkHttpClient.Builder webProxyHttpClient) {
      // Takes a builder rather than a built client, so the instance keeps it unbuilt.
      mWebProxyHttpClient = webProxyHttpClient;
      return this;
    }
  }
}
