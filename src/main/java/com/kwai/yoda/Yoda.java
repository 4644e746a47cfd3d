/*
 * Keeps one process-wide object that starts the hybrid WebView SDK and keeps its remote config
 * fresh. initConfig stores the config and application, then runs the setup steps in a fixed order.
 * It hands YodaBridge the config and a plugin that forwards package downloads to HybridManager. It
 * adds the config interceptors, registers a Wi-Fi state receiver, attaches a process lifecycle
 * observer, optionally sets up prefetch, and subscribes to config updates. The lifecycle observer
 * sets the bridge's foreground flag; on resume in the main process it calls requestConfig, which
 * limits fetches by elapsed time. requestConfig does nothing until initConfig has stored a config.
 */
package com.kwai.yoda;

import android.app.Application;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.SystemClock;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.kwai.middleware.azeroth.Azeroth2;
import com.kwai.middleware.azeroth.AzerothContextHolder;
import com.kwai.middleware.azeroth.utils.SystemUtils;
import com.kwai.middleware.azeroth.utils.Utils;
import com.kwai.yoda.cookie.CookieInjectHelper;
import com.kwai.yoda.helper.SecurityHelper;
import com.kwai.yoda.hybrid.ConfigInterceptor;
import com.kwai.yoda.hybrid.ConfigUpdateListener;
import com.kwai.yoda.hybrid.HybridManager;
import com.kwai.yoda.hybrid.NetworkConnectChangedReceiver;
import com.kwai.yoda.hybrid.PrefetchInfoManager;
import com.kwai.yoda.interceptor.BizIdConfigInterceptor;
import com.kwai.yoda.interceptor.UrlParamsConfigInterceptor;
import com.kwai.yoda.interfaces.HybridPlugin;
import com.kwai.yoda.logger.YodaLogger;
import com.kwai.yoda.model.AppConfigParams;
import com.kwai.yoda.model.offline.OfflinePackageInfoModel;

@Keep
public class Yoda {
  private Application mApplication;
  private NetworkConnectChangedReceiver mNetworkConnectChangedReceiver;
  /**
   * SystemClock.elapsedRealtime() of the last fetch started by requestConfig. It starts at 0, so
   * the first check effectively compares the time since boot with the interval.
   */
  private long mLastRequestTimestamp;
  private YodaInitConfig mInitConfig;

  /**
   * 监听应用生命周期，在应用回到前台的时候重新请求一次配置，从而实现配置的及时下发，而不需要重启
   */
  private LifecycleObserver mAppLifecycleObserver = new LifecycleObserver() {

    // Fires when the whole process goes to the background, not when a single activity pauses.
    // isForeground reads this flag back from YodaBridge.
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void onAppBackground() {
      YodaBridge.get().setForeground(false);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onAppDestroy() {
      // 这里对应的是App退出
      if (mNetworkConnectChangedReceiver != null) {
        // The receiver is unregistered only if initConfig stored an application; otherwise the
        // reference is just dropped.
        if (mApplication != null) {
          mApplication.unregisterReceiver(mNetworkConnectChangedReceiver);
        }
        // With the field cleared, a later registerNetworkConnectChangeReceiver call would create
        // and register a fresh receiver instead of skipping.
        mNetworkConnectChangedReceiver = null;
        mAppLifecycleObserver = null;
      }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void onAppForeground() {
      YodaBridge.get().setForeground(true);
      // Only the main process fetches config; other processes just update the foreground flag.
      if (SystemUtils.isInMainProcess(AzerothContextHolder.get().getContext())) {
        requestConfig();
      }
    }
  };

  private HybridPlugin createHybridPlugin() {
    // initYodaBridge installs this plugin in YodaBridge, replacing the bridge's default plugin.
    // Each download request goes straight to HybridManager with a null second argument.
    return new HybridPlugin() {
      @Override
      public void downloadPackage(@NonNull OfflinePackageInfoModel packageInfoModel) {
        HybridManager.get().downloadPackage(packageInfoModel, null);
      }
    };
  }

  // 监听配置变化，刷新内存中Cookie
  private ConfigUpdateListener createUpdateCookieListener() {
    // Used only by cookieListenToConfigUpdate, not by initConfig. Every call there registers one
    // more listener, and each one rebuilds the in-memory cookies on every app config update.
    return new ConfigUpdateListener() {
      @Override
      public void onAppConfigUpdate(@NonNull AppConfigParams appConfigParams) {
        CookieInjectHelper.sortOutCookie();
      }
    };
  }

  public static Yoda get() {
    // The holder class is initialized on the first get(), so the JVM creates exactly one instance
    // without explicit locking.
    return LazyLoadHolder.sInstance;
  }

  private void initConfigInterceptor() {
    long startTimeStamp = SystemClock.elapsedRealtime();
    //初始化
    ConfigInterceptor.init();
    // The interceptors are added right after ConfigInterceptor.init(), BizId first and then
    // UrlParams.
    ConfigInterceptor.add(new BizIdConfigInterceptor());
    ConfigInterceptor.add(new UrlParamsConfigInterceptor());
    //统计
    long endTimeStamp = SystemClock.elapsedRealtime();
    YodaLogger.reportMethodDuration("yoda_config_interceptor_init_event", startTimeStamp,
        endTimeStamp);
  }

  private void initPrefetchManager(YodaInitConfig config) {
    // When proxy preload is off, the method returns before timing starts, so no prefetch duration
    // event is reported.
    if (!config.isWebViewProxyPreloadEnable()) {
      return;
    }
    long startTimeStamp = SystemClock.elapsedRealtime();

    PrefetchInfoManager.getInstance().init(Azeroth2.INSTANCE.getContext());
    // Ties prefetch data to config updates: every config HybridManager delivers also reaches the
    // prefetch manager's listener.
    HybridManager.get().registerConfigUpdateListener(
        PrefetchInfoManager.getInstance().getConfigUpdateListener());

    long endTimeStamp = SystemClock.elapsedRealtime();
    YodaLogger.reportMethodDuration("yoda_prefetch_init_event", startTimeStamp, endTimeStamp);

  }

  private void initSecurityChecker() {
    // Each app config update clears SecurityHelper's state, so the next check runs against the new
    // config.
    HybridManager.get().registerConfigUpdateListener(new ConfigUpdateListener() {
      @Override
      public void onAppConfigUpdate(@NonNull AppConfigParams appConfigParams) {
        SecurityHelper.get().reset();
      }
    });
  }

  /**
   * The config must be non-null: YodaBridge.init throws IllegalStateException on null. That
   * exception propagates out of initConfig after mInitConfig has already been set.
   */
  private void initYodaBridge(YodaInitConfig config) {
    long startTimeStamp = SystemClock.elapsedRealtime();
    //初始化Yoda
    YodaBridge.get().init(config);
    //设置代理
    YodaBridge.get().setHybridPlugin(createHybridPlugin());
    //统计
    long endTimeStamp = SystemClock.elapsedRealtime();
    YodaLogger.reportMethodDuration("yoda_bridge_init_event", startTimeStamp, endTimeStamp);
  }

  private void observeLifecycle() {
    // The observer is added on the UI thread because androidx Lifecycle requires addObserver on
    // the main thread. If this is posted rather than run at once, the observer may not be attached
    // yet when initConfig returns.
    Utils.runOnUiThread(
        () ->
            ProcessLifecycleOwner
                .get()
                .getLifecycle()
                .addObserver(mAppLifecycleObserver)
    );
  }

  private void registerNetworkConnectChangeReceiver(Application application) {
    //注册具有wifi相关的变更监听器
    if (mNetworkConnectChangedReceiver == null) {
      IntentFilter intentFilter = new IntentFilter();
      intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
      intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
      // The receiver is created even when application is null; in that case it is stored but never
      // registered.
      mNetworkConnectChangedReceiver = new NetworkConnectChangedReceiver();
      if (application != null) {
        application.registerReceiver(mNetworkConnectChangedReceiver, intentFilter);
      }
    }
  }

  public void cookieListenToConfigUpdate() {
    // 监听配置变化
    HybridManager.get().registerConfigUpdateListener(createUpdateCookieListener());
  }

  public YodaInitConfig getConfig() {
    return mInitConfig;
  }

  public void initConfig(@NonNull Application application, @NonNull YodaInitConfig initConfig) {
    long startTimeStamp = SystemClock.elapsedRealtime();
    // Config and application are stored before any step runs. A resume callback that fires during
    // setup therefore already sees a config in requestConfig.
    mInitConfig = initConfig;
    mApplication = application;
    //1. 初始化YodaBridge
    this.initYodaBridge(initConfig);
    //2. 初始化拦截器
    this.initConfigInterceptor();
    //3. 注册网络变化监听
    this.registerNetworkConnectChangeReceiver(application);
    //4. 应用生命周期变更监听
    this.observeLifecycle();
    //5. Prefetch
    this.initPrefetchManager(initConfig);
    //6. SecurityChecker初始化
    this.initSecurityChecker();
    //7. 初始化全部完成
    long endTimestamp = SystemClock.elapsedRealtime();
    YodaLogger.reportMethodDuration("yoda_init_event", startTimeStamp, endTimestamp);
  }

  public boolean isForeground() {
    return YodaBridge.get().isForeground();
  }

  public void requestConfig() {
    // Goes through the singleton rather than this instance's field; both are the same object.
    if (Yoda.get().getConfig() != null
        && Yoda.get().getConfig().getHybridRequestEnable()) {
      // Strictly greater: with an interval of 60000 ms, a last fetch at 100000 and now 150000, the
      // 50000 ms gap skips the fetch; at now 160001 it proceeds.
      if (SystemClock.elapsedRealtime() - mLastRequestTimestamp
          > Yoda.get().getConfig().getRequestConfigTimeInterval()) {
        // The timestamp is updated before the two checks start, so resumes in quick succession
        // inside the interval do not repeat them.
        mLastRequestTimestamp = SystemClock.elapsedRealtime();
        //请求应用配置和离线包配置
        HybridManager.get().checkAppConfigUpdate(null);
        HybridManager.get().checkHybridConfigUpdate(null);
      }
    }
  }

  private static class LazyLoadHolder {
    static final Yoda sInstance = new Yoda();
  }
}
