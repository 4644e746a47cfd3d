/*
 * Process-wide pool of YodaBaseWebView instances, held through soft references in a concurrent
 * queue. Views enter the queue through recycle, either returned after use or pre-created, and
 * their MutableContextWrapper is then pointed at the application context. acquireWebView takes a
 * live view from the queue when the config enables pooling and re-bases it on the caller's
 * context. Otherwise it builds one through the replaceable WebViewCreator. Every acquired view
 * gets its origin context, invoke time and the enabled, cached and reused pool flags recorded on
 * its load event logger.
 */
package com.kwai.yoda.helper;

import android.app.Activity;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.kwai.yoda.BridgeInitConfig;
import com.kwai.yoda.YodaBridge;
import com.kwai.yoda.YodaWebView;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.util.ViewUtil;
import com.kwai.yoda.util.YodaLogUtil;

import java.lang.ref.SoftReference;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class WebviewPool {

  /**
   * Only the pre-warming recycle(Context) checks this limit; recycle(webView) pools without one.
   */
  static final int DEFAULT_CAPACITY = 3;
  /**
   * Views are wrapped in a MutableContextWrapper so their base context can be swapped when they
   * are pooled and reused, and recycling accepts only such views.
   */
  private static final WebViewCreator DEFAULT_CREATOR = context -> new YodaWebView(
      new MutableContextWrapper(ViewUtil.getFixedContext(context))
  );
  /**
   * Soft references let the garbage collector reclaim idle pooled views under memory pressure, and
   * findFromPool skips the cleared ones.
   */
  private final Queue<SoftReference<YodaBaseWebView>> mWebViewQueue = new ConcurrentLinkedQueue<>();
  private WebViewCreator mCreator = DEFAULT_CREATOR;

  private WebviewPool() {
  }

  private YodaBaseWebView findFromPool(PoolState poolState) {
    YodaBaseWebView webView = null;
    // Entries are drained until a live view is found, and cleared references are dropped on the
    // way. For a queue of [cleared, live], both are polled and mCached and mReused both end up
    // true. If only cleared entries exist, only mCached is set.
    while (!mWebViewQueue.isEmpty()) {
      SoftReference<YodaBaseWebView> item = mWebViewQueue.poll();
      if (item != null) {
        poolState.mCached = true;
        webView = item.get();
      }
      if (webView != null) {
        poolState.mReused = true;
        return webView;
      }
    }
    return null;
  }

  public static WebviewPool getInstance() {
    return LazyHolder.WEBVIEW_POOL;
  }

  private void recycleWebviewInternal(YodaBaseWebView webView) {
    if (webView == null) {
      YodaLogUtil.i(WebviewPool.class.getSimpleName(), "recycle a null???");
      return;
    }
    // Views not backed by a MutableContextWrapper are not pooled, which keeps the cast in
    // acquireWebViewInternal valid for every queued view.
    if (webView.getContext() instanceof MutableContextWrapper) {
      // Detach from the original context so the pooled view only holds the application context
      MutableContextWrapper mutableContextWrapper = (MutableContextWrapper) webView.getContext();
      mutableContextWrapper.setBaseContext(mutableContextWrapper.getApplicationContext());
      mWebViewQueue.offer(new SoftReference<>(webView));
      YodaLogUtil
          .i(WebviewPool.class.getSimpleName(),
              "recycle " + webView + ", current amount=" + mWebViewQueue.size());
    }
  }

  public YodaBaseWebView acquireWebView(@NonNull final Activity activity) {
    return acquireWebViewInternal(activity);
  }

  YodaBaseWebView acquireWebViewInternal(final Context context) {
    YodaBaseWebView webView = null;
    PoolState poolState = new PoolState();
    BridgeInitConfig config = YodaBridge.get().getConfig();
    if (config != null && config.isWebViewPoolEnable()) {
      poolState.mEnabled = true;
      webView = findFromPool(poolState);
    }
    // The timer starts after the pool lookup, so the logged invoke time covers only creation or
    // re-basing.
    long invokeStartTime = SystemClock.elapsedRealtime();
    if (webView == null) {
      // The creator is allowed to return null, which is why the following block checks for null
      // and this method may return null.
      webView = mCreator.create(context);
      YodaLogUtil.i(WebviewPool.class.getSimpleName(), "acquireWebView by new()");
    } else {
      ((MutableContextWrapper) webView.getContext())
          .setBaseContext(ViewUtil.getFixedContext(context));
      webView.logInitTime();
      YodaLogUtil.i(WebviewPool.class.getSimpleName(), "acquireWebView in pool");
    }

    if (webView != null) {
      webView.setOriginContext(context);
      webView.logInvokeTime(invokeStartTime);
      webView.getLoadEventLogger().mReused = poolState.mReused;
      webView.getLoadEventLogger().mCached = poolState.mCached;
      webView.getLoadEventLogger().mEnabled = poolState.mEnabled;
    }
    return webView;
  }

  @VisibleForTesting
  void clean() {
    mWebViewQueue.clear();
  }

  @VisibleForTesting
  int getPoolCount() {
    return mWebViewQueue.size();
  }

  public void recycle(YodaBaseWebView webView) {
    recycleWebviewInternal(webView);
  }

  public void setCreator(@NonNull WebViewCreator creator) {
    mCreator = creator;
  }

  public void recycle(Context context) {
    // This pre-warms the pool with a view built on the application context. For example, at size 2
    // one view is added to reach 3, and at size 3 nothing is created.
    if (mWebViewQueue.size() < DEFAULT_CAPACITY) {
      recycleWebviewInternal(mCreator.create(context.getApplicationContext()));
    }
  }

  private static final class LazyHolder {
    private static final WebviewPool WEBVIEW_POOL = new WebviewPool();
  }

  /**
   * A fresh PoolState is made for each acquisition to collect its flags before they are copied
   * onto the view's logger.
   */
  private static class PoolState {

    boolean mCached;
    boolean mReused;
    boolean mEnabled;
  }

  public interface WebViewCreator {

    @Nullable
    YodaBaseWebView create(Context context);
  }
}
