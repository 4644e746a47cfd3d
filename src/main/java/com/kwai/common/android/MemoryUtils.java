/*
 * Returns the device's total RAM in bytes from ActivityManager, read once and then kept in a
 * static field.
 */
package com.kwai.common.android;

import android.app.ActivityManager;
import android.content.Context;

import androidx.annotation.NonNull;

public class MemoryUtils {

  private static long cachedTotalMemory;

  /**
   * 获取总内存数
   *
   * @return 内存数
   */
  public static long getTotalMemory(@NonNull Context context) {
    // 0 marks the cache as empty, so the system service is queried until a non-zero total is seen.
    if (cachedTotalMemory == 0) {
      ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
      ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
      am.getMemoryInfo(mi);
      cachedTotalMemory = mi.totalMem;
    }

    return cachedTotalMemory;
  }
}
