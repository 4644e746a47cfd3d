/*
 * Process-wide singleton holding two allow-lists for the bridge: the hosts that get injected
 * cookies and the map of JS bridge APIs that may be called. Each list is built lazily under its
 * own lock on first request by merging the app config's domain info with global values from
 * BridgeInitConfig. When the merged result is empty and a config exists, the config's degrade
 * value is returned instead. reset rebuilds both lists and first keeps the previous cookie hosts
 * so that CookieInjectHelper.verifyCookieHost can take them into account.
 */
package com.kwai.yoda.helper;

import androidx.annotation.NonNull;

import com.kwai.yoda.BridgeInitConfig;
import com.kwai.yoda.YodaBridge;
import com.kwai.yoda.cookie.CookieInjectHelper;
import com.kwai.yoda.model.AppConfigParams;
import com.kwai.yoda.util.YodaLogUtil;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class SecurityHelper {

  /**
   * Separate locks let cookie lookups and bridge lookups proceed without blocking each other.
   */
  private final Object COOKIE_LOCK = new Object();
  private final Object BRIDGE_LOCK = new Object();
  /**
   * reset reads this field outside any lock, which is why it is volatile.
   */
  private volatile Set<String> mCookieHosts;
  private volatile Map<String, List<String>> mBridgeApiMap;
  /**
   * Null until the first reset; afterwards it holds the host set in place just before the latest
   * rebuild.
   */
  private Set<String> mHistoryCookieHost;

  private SecurityHelper() {
  }

  public static SecurityHelper get() {
    return LazyHolder.SECURITY_HELPER;
  }

  private void initCookieHosts() {
    BridgeInitConfig config = YodaBridge.get().getConfig();
    mCookieHosts = new CopyOnWriteArraySet<>();
    AppConfigParams sAppConfigParams = YodaBridge.sAppConfigParams;
    if (sAppConfigParams != null && sAppConfigParams.mDomainInfo != null
        && sAppConfigParams.mDomainInfo.mInjectCookies != null) {
      mCookieHosts.addAll(sAppConfigParams.mDomainInfo.mInjectCookies);
    }
    Collection<String> globalCookieHosts = null;
    if (config != null) {
      globalCookieHosts = config.getGlobalCookieHosts().get();
    }
    if (globalCookieHosts != null) {
      mCookieHosts.addAll(globalCookieHosts);
    }
    // The merged set is replaced by whatever verifyCookieHost returns, given the pre-reset hosts.
    mCookieHosts = CookieInjectHelper.verifyCookieHost(mHistoryCookieHost, mCookieHosts);
  }

  private void initJsBridgeApi() {
    BridgeInitConfig config = YodaBridge.get().getConfig();
    mBridgeApiMap = new ConcurrentHashMap<>();
    AppConfigParams sAppConfigParams = YodaBridge.sAppConfigParams;
    if (sAppConfigParams != null && sAppConfigParams.mDomainInfo != null
        && sAppConfigParams.mDomainInfo.mJsBridgeApiMap != null) {
      mBridgeApiMap.putAll(sAppConfigParams.mDomainInfo.mJsBridgeApiMap);
    }
    Map<String, List<String>> globalApiMap = null;
    if (config != null) {
      globalApiMap = config.getGlobalJsBridgeApiMap().get();
    }
    if (globalApiMap != null) {
      // Global entries are added last, so they overwrite app config entries with the same key. For
      // example, if both define "ui", the global list wins.
      mBridgeApiMap.putAll(globalApiMap);
    }
  }

  /**
   * 获取要注入Cookie所在域名的列表
   *
   * @return 要注入Cookie的列表
   */
  @NonNull
  public Collection<String> getCookieHostList() {
    BridgeInitConfig config = YodaBridge.get().getConfig();
    synchronized (COOKIE_LOCK) {
      if (mCookieHosts == null) {
        initCookieHosts();
      }
      // The degrade hosts are not cached and are fetched from the config on every call while the
      // set stays empty. With no config, the empty set itself is returned.
      if (mCookieHosts.isEmpty() && config != null) {
        return config.getDegradeCookieHosts();
      }
      return mCookieHosts;
    }
  }

  /**
   * 获取支持调用的JsBridge的Api列表
   *
   * @return JsBridge的Api列表
   */
  public Map<String, List<String>> getJsBridgeApiMap() {
    BridgeInitConfig config = YodaBridge.get().getConfig();
    synchronized (BRIDGE_LOCK) {
      if (mBridgeApiMap == null) {
        initJsBridgeApi();
      }
      if (mBridgeApiMap.isEmpty() && config != null) {
        return config.getDegradeJsBridgeApiMap();
      }
      return mBridgeApiMap;
    }
  }

  /**
   * 重置所有安全控制
   */
  public void reset() {
    // The snapshot is taken before rebuilding so that initCookieHosts can compare against it. If
    // the hosts were never requested, the history stays null.
    mHistoryCookieHost = mCookieHosts;
    YodaLogUtil.i(SecurityHelper.class.getSimpleName(),
        "[reset] history is: " + (mHistoryCookieHost != null ?
            mHistoryCookieHost.toString() : "NULL"));
    synchronized (COOKIE_LOCK) {
      initCookieHosts();
    }
    synchronized (BRIDGE_LOCK) {
      initJsBridgeApi();
    }
  }

  /**
   * The holder class creates the instance on the first get(), and the JVM's class initialization
   * makes that creation happen once.
   */
  private static final class LazyHolder {
    private static final SecurityHelper SECURITY_HELPER = new SecurityHelper();
  }

}
