/*
 * Reports programming errors according to the debug mode from AzerothContextHolder: in debug mode
 * the error is thrown, otherwise it is only printed or logged and execution continues.
 */
package com.kwai.yoda.util;

import com.kwai.middleware.azeroth.AzerothContextHolder;

public class DebugUtil {

  public static void fail(RuntimeException e) {
    if (AzerothContextHolder.get().isDebugMode()) {
      throw e;
    } else {
      e.printStackTrace();
    }
  }

  /**
   * Returns true for null, after logging in release mode, so callers can return early.
   */
  public static boolean tryThrowIfNull(Object object) {
    if (object == null) {
      if (AzerothContextHolder.get().isDebugMode()) {
        throw new NullPointerException();
      } else {
        YodaLogUtil.e(DebugUtil.class.getSimpleName(), new NullPointerException());
      }
      return true;
    }
    return false;
  }

  public static void tryThrowWithMsg(String msg) {
    if (AzerothContextHolder.get().isDebugMode()) {
      throw new IllegalArgumentException(msg);
    } else {
      YodaLogUtil.e(DebugUtil.class.getSimpleName(), new IllegalArgumentException(msg));
    }
  }
}
