/*
 * Sends each traced line to Android logcat under this tracer's tag and picks the Log method from
 * the level bit; levels 16 and 32 both go to Log.e, and any other level is dropped.
 */
package app.log.tracer;

import android.text.TextUtils;
import android.util.Log;

public final class LogcatTracer extends Tracer {
  private String tag = "LogcatTracer";

  /**
   * A null tag keeps the default "LogcatTracer".
   */
  public LogcatTracer(int levelMask, boolean enabled, String tag) {
    setLevelMask(levelMask);
    setEnabled(enabled);
    if(tag != null) {
      this.tag = tag;;
    }
  }

  @Override
  protected void println(int level, String tag, long threadId, long timestamp, String levelTag, String content, String throwable) {
    // Example: levelTag "E", content "boom" and a trace "t" produce "[E]boom:\nt"; an empty
    // levelTag omits the brackets.
    String converted = TextUtils.isEmpty(levelTag) ? "" : "[" + levelTag + "]";
    String separator = TextUtils.isEmpty(throwable) ? "" : ":\n";
    switch (level) {
      case 1: // verbose
        Log.v(this.tag, converted + content + separator + throwable);
        break;
      case 2: // debug
        Log.d(this.tag, converted + content + separator + throwable);
        break;
      case 4: // info
        Log.i(this.tag, converted + content + separator + throwable);
        break;
      case 8: // warn
        Log.w(this.tag, converted + content + separator + throwable);
        break;
      case 16:
      case 32:
        Log.e(this.tag, converted + content + separator + throwable);
        break;
    }
  }
}
