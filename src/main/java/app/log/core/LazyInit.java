/*
 * Runs the subclass's doInit until it succeeds once, using double-checked locking on the instance
 * with a volatile flag so that callers after a success skip the lock. When doInit throws, the
 * error goes to Logger2.exception and the flag stays false, so the next ensureInitialized call
 * tries again.
 */
package app.log.core;

import android.os.SystemClock;

public abstract class LazyInit {
  private volatile boolean initialized = false;
  private final String tag;

  public LazyInit(String tag) {
    this.tag = tag;
  }

  private void initOnce() {
    if (!initialized) {
      synchronized (this) {
        if (!initialized) {
          long begin = 0L;
          final boolean enabled = Logger2.isEnabled();
          if (enabled) {
            begin = SystemClock.uptimeMillis();
          }

          try {
            doInit();
            initialized = true;
          } catch (Throwable e) {
            Logger2.exception(e);
          }

          if (enabled) {
            long end = SystemClock.uptimeMillis();
            Logger2.info("%s init cost %s ms", tag, end - begin);
          }
        }
      }
    }
  }

  public void ensureInitialized() {
    initOnce();
  }

  protected abstract void doInit();
}
