/*
 * Static logging facade. init2 derives a RollingFileConfig from the caller's settings with its own
 * tag, the ".main.log" suffix and encryption off, then builds one FileTracer and one LogcatTracer
 * from it. Each log call hands the same level, tag, message and stack trace string to whichever
 * tracers the config enables. Logging before init2 throws IllegalArgumentException from
 * checkConfig.
 */
package app.log.tracer;

import android.util.Log;

import androidx.annotation.RestrictTo;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public abstract class MyLog {
  private static final int LEVEL_VERBOSE = 1;
  private static final int LEVEL_DEBUG = 2;
  private static final int LEVEL_ERROR = 16;
  private static final ConcurrentHashMap<String, Object> sLogTagRateLimiterContainer = new ConcurrentHashMap<>(32);
  private static final ConcurrentHashMap<String, AtomicInteger> sLogTagRateCounterContainer = new ConcurrentHashMap<>(32);
  private static final AtomicInteger sThreadCount = new AtomicInteger(1);
  private static LogConfig2 config;
  private static LogcatTracer logcatTracer;
  private static FileTracer fileTracer;

  private static void checkConfig() {
    if (config == null) {
      throw new IllegalArgumentException("WTF! sConfig is null, please call init()");
    }
  }

  public static void debug(String message) {
    log(LEVEL_DEBUG, "", message, null);
  }

  public static void debugWithTag(String tag, String message) {
    log(LEVEL_DEBUG, tag, message, null);
  }

  public static void error(String message) {
    log(LEVEL_ERROR, "", message, null);
  }

  public static void errorWithTag(String tag, String message) {
    log(LEVEL_ERROR, tag, message, null);
  }

  public static void errorWithThrowable(String message, Throwable throwable) {
    log(LEVEL_ERROR, "", message, throwable);
  }

  public static void logException(Throwable throwable) {
    log(LEVEL_ERROR, "", "", throwable);
  }

  public static void init2(LogConfig2 config2) {
    if (config2 == null) {
      throw new IllegalArgumentException("WTF！MyLogConfig is null");
    }
    if (config2.getRootFolder() == null) {
      throw new IllegalArgumentException("WTF！MyLogConfig.getLogFileRootFolder() is null");
    }

    // The copy keeps the caller's folder, sizes, intervals and pre-tag but overrides tag, suffix
    // and encryption, so files are plain text and named like 1.main.log.
    RollingFileConfig rollingFileConfig = new RollingFileConfig(config2);
    rollingFileConfig.setTag("MyLog.FileTracer");
    rollingFileConfig.setFileSuffix(".main.log");
    rollingFileConfig.setEncryptEnabled(false);
    config = rollingFileConfig;
    checkConfig();

    // Calling init2 again replaces both tracers, and the new FileTracer reuses the shared flush
    // thread.
    fileTracer = new FileTracer(config.getLevelMask(), config.isLogToFile(), LogPolicy.DEFAULT, rollingFileConfig);
    logcatTracer = new LogcatTracer(config.getLevelMask(), config.isLogToLogcat(), config.getPreTag());

    // By this point the FileTracer constructor has already created the day folder, and with it the
    // root, through mkdirs in getCurrentFile.
    if (!config.getRootFolder().exists()) {
      config.getRootFolder().mkdirs();
    }
  }

  @Deprecated
  public static void verbose(String message) {
    log(LEVEL_VERBOSE, "", message, null);
  }

  /**
   * Log.getStackTraceString returns an empty string for a null throwable, so plain messages carry
   * no trace; each tracer gets its own timestamp reading.
   */
  static void log(int level, String tag, String format, Throwable throwable) {
    checkConfig();

    if (config.isLogToLogcat()) {
      logcatTracer.trace(level, Thread.currentThread(), System.currentTimeMillis(), tag, format,
          Log.getStackTraceString(throwable));
    }
    if (config.isLogToFile()) {
      fileTracer.trace(level, Thread.currentThread(), System.currentTimeMillis(), tag, format,
              Log.getStackTraceString(throwable));
    }
  }
}
