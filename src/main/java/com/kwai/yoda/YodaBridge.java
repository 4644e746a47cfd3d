/*
 * Holds the process-wide state of the hybrid bridge: its init config, the foreground flag, offline
 * package configs keyed by app id, the download plugin and a lazily created YodaApi.
 * Yoda.initConfig fills in the config and plugin, Yoda's lifecycle observer flips the foreground
 * flag, and config loading merges package maps in through setHybridConfigMap.
 */
package com.kwai.yoda;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.middleware.azeroth.Azeroth2;
import com.kwai.middleware.azeroth.handler.ExceptionHandler;
import com.kwai.yoda.api.YodaApi;
import com.kwai.yoda.cache.ResourceCache;
import com.kwai.yoda.interfaces.HybridPlugin;
import com.kwai.yoda.model.AppConfigParams;
import com.kwai.yoda.model.offline.OfflinePackageInfoModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

@Keep
public class YodaBridge {
  public static final String SDK_NAME = "yoda";
  public static final Object CONFIG_PARAM_LOCK = "config_param_lock";

  /**
   * A concurrent map, so reads and merges may happen on different threads. The shown code only
   * adds or overwrites entries through setHybridConfigMap and never removes them.
   */
  private final Map<String, OfflinePackageInfoModel> mPackageConfigMap = new ConcurrentHashMap<>();

  @Nullable
  private YodaApi mYodaApi;

  /**
   * Static and public, so it is shared by every caller and stays null until something assigns it.
   */
  @Nullable
  public static AppConfigParams sAppConfigParams;

  @Nullable
  private BridgeInitConfig mConfig;

  /**
   * Starts false until the first process ON_RESUME reaches setForeground(true).
   */
  private boolean isForeground = false;

  @NonNull
  private HybridPlugin mHybridPlugin = new HybridPlugin() {
    @Override
    public void downloadPackage(@NonNull OfflinePackageInfoModel packageInfoModel) {
      HybridPlugin.super.downloadPackage(packageInfoModel);
    }
  };

  private YodaBridge() {
  }

  public static YodaBridge get() {
    return LazyLoadHolder.sInstance;
  }

  public boolean aboveDebugLevel() {
    // True only for INFO, WARN and ERROR: a level of 3 gives 3 > 2, true; a level of 2 gives
    // false. With no config it is false.
    return mConfig != null && mConfig.mDebugLevel > DebugLevel.DEBUG;
  }

  @Nullable
  public BridgeInitConfig getConfig() {
    return mConfig;
  }

  @NonNull
  public Map<String, OfflinePackageInfoModel> getHybridConfigMap() {
    return mPackageConfigMap;
  }

  public HybridPlugin getHybridPlugin() {
    return mHybridPlugin;
  }

  public YodaApi getYodaApi() {
    // Created on the first call and reused afterwards.
    if (mYodaApi == null) {
      mYodaApi = new YodaApi();
    }
    return mYodaApi;
  }

  public void init(BridgeInitConfig config) {
    // Rejects null so that mConfig is never reset to null once it has been set.
    if (config == null) {
      throw new IllegalStateException("Yoda process() fail");
    } else {
      mConfig = config;
    }
  }

  public boolean isForeground() {
    return isForeground;
  }

  public void onFakeException(Exception e) {
    // The exception is forwarded to Azeroth's handler if one is set; otherwise it is dropped
    // silently.
    ExceptionHandler exceptionListener = Azeroth2.INSTANCE.getExceptionHandler();
    if (exceptionListener != null) {
      exceptionListener.handleException(e);
    }
  }

  public void setForeground(boolean foreground) {
    isForeground = foreground;
  }

  public void setHybridConfigMap(Map<String, OfflinePackageInfoModel> model) {
    if (model != null) {
      // Merges the incoming map: matching app ids are overwritten and other entries are kept. Only
      // the incoming ids have their resource mapping parsed again. A null map is ignored.
      mPackageConfigMap.putAll(model);
      Set<String> appIdSet = model.keySet();
      for (String appId : appIdSet) {
        // 解析H5资源映射文件
        ResourceCache.parseResourceConfig(appId);
      }
    }
  }

  public void setHybridPlugin(HybridPlugin hybridPlugin) {
    mHybridPlugin = hybridPlugin;
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface DebugLevel {
    int NONE = 0;
    int VERBOSE = 1;
    int DEBUG = 2;
    int INFO = 3;
    int WARN = 4;
    int ERROR = 5;
  }

  private static class LazyLoadHolder {

    static final YodaBridge sInstance = new YodaBridge();
  }
}
