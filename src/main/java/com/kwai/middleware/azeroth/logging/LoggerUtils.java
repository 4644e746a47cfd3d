/*
 * Static helpers that each forward to one AzerothLogger method, d, e, i or w. They fill in an
 * empty tag when the caller gives none, and pass a null throwable except in errorWithThrowable and
 * errorThrowable.
 */
package com.kwai.middleware.azeroth.logging;

public final class LoggerUtils {
  public static void debug(AzerothLogger logger, String message) {
    debugWithTag(logger, "", message);
  }

  public static void debugWithTag(AzerothLogger logger, String tag, String message) {
    logger.d(tag, message, null);
  }

  public static void errorWithTag(AzerothLogger logger, String tag, String message) {
    logger.e(tag, message, null);
  }

  public static void errorWithThrowable(AzerothLogger logger, String message, Throwable t) {
    logger.e("", message, t);
  }

  /**
   * Chains through errorWithThrowable with an empty message, so both tag and message reach the
   * logger empty.
   */
  public static void errorThrowable(AzerothLogger logger, Throwable t) {
    errorWithThrowable(logger, "", t);
  }

  public static void info(AzerothLogger logger, String message) {
    infoWithTag(logger, "", message);
  }

  public static void infoWithTag(AzerothLogger logger, String tag, String message) {
    logger.i(tag, message, null);
  }

  public static void warn(AzerothLogger logger, String message) {
    warnWithTag(logger, "", message);
  }

  public static void warnWithTag(AzerothLogger logger, String tag, String message) {
    logger.w(tag, message, null);
  }
}
