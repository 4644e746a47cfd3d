/*
 * Static logging front that forwards debug, info and exception calls to an optional LogDelegate
 * and drops them while none is set; isEnabled only reports the static flag.
 */
package app.log.core;

import androidx.annotation.Nullable;

public class Logger2 {

  private static boolean enabled = false;

  @Nullable
  private static LogDelegate delegate;

  public static void debug(String format, Object... args) {
    // Reading the field once into a local keeps the null check and the call on the same delegate,
    // even if the field changes in between.
    LogDelegate current = delegate;
    if (current != null) {
      current.debug(format, args);
    }
  }

  public static void exception(Throwable throwable) {
    LogDelegate current = delegate;
    if (current != null) {
      current.exception(throwable);
    }
  }

  public static void info(String format, Object... args) {
    LogDelegate current = delegate;
    if (current != null) {
      current.info(format, args);
    }
  }

  public static boolean isEnabled() {
    return enabled;
  }

  public interface LogDelegate {
    void debug(String format, Object... args);

    void exception(final Throwable throwable);

    void info(String format, Object... args);
  }
}
