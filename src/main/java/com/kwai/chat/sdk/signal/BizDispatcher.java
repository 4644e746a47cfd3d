/*
 * Keeps one lazily created instance of V per business name in a concurrent map, where null, empty
 * and "0" all map to the main key "0". Subclasses supply create; get normalizes the name and
 * returns the cached instance, or builds and stores one through createInstance.
 */
package com.kwai.chat.sdk.signal;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Keep
public abstract class BizDispatcher<V> {
  public static final int INIT_CAPACITY = 4;
  private static final String MAIN_BIZ = "0";
  protected final Map<String, V> mMultiton = new ConcurrentHashMap<>(INIT_CAPACITY);

  /**
   * Returns null for the main business, so "" and "0" give null while any other name comes back
   * unchanged.
   */
  public static @Nullable String getNonMainOrNull(String bizname) {
    return isMainBiz(bizname) ? null : bizname;
  }

  public static boolean isMainBiz(String bizname) {
    return TextUtils.isEmpty(bizname) || TextUtils.equals(MAIN_BIZ, bizname);
  }

  public static boolean notMainBiz(String bizname) {
    return !isMainBiz(bizname);
  }

  public static String getStringOrMain(String biz) {
    return TextUtils.isEmpty(biz) ? MAIN_BIZ : biz;
  }

  public Collection<V> all() {
    return mMultiton.values();
  }

  /**
   * A null or empty name removes the "0" entry.
   */
  protected void clear(@Nullable String bizName) {
    mMultiton.remove(getStringOrMain(bizName));
  }

  protected abstract V create(String biz);

  protected V createInstance(String biz) {
    // The unlocked check skips the lock once an entry exists; repeating it under the lock keeps a
    // thread that waited from calling create a second time for the same key.
    if (!mMultiton.containsKey(biz)) {
      synchronized (mMultiton) {
        if (!mMultiton.containsKey(biz)) {
          V b = create(biz);
          mMultiton.put(biz, b);
          return b;
        }
      }
    }
    return mMultiton.get(biz);
  }

  @NonNull
  public V get(@Nullable String bizName) {
    final String biz = getStringOrMain(bizName);
    if (mMultiton.containsKey(biz)) {
      return mMultiton.get(biz);
    }
    return createInstance(biz);
  }

  public void clear() {
    synchronized (mMultiton) {
      mMultiton.clear();
    }
  }
}
