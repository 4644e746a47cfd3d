/*
 * Logs each message to two places: an on-screen log through DebugTools.appendText in a color per
 * level, and a Debugger fetched for "Yoda". Each level also checks the YodaBridge config's debug
 * level, which must be from 1 up to a ceiling for that level. For the Throwable variant this check
 * controls printing the stack trace. The JSONObject overloads convert with toString and delegate.
 */
package com.kwai.yoda.util;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorInt;

import com.kwai.middleware.azeroth.Azeroth2;
import com.kwai.middleware.azeroth.debug.Debugger;
import com.kwai.yoda.YodaBridge;
import com.kwai.yoda.tool.DebugTools;

import com.kwai.common.lang.StringUtils;

import org.json.JSONObject;

public class YodaLogUtil {

  @ColorInt
  private static final int E_COLOR = Color.parseColor("#FF0006");
  @ColorInt
  private static final int V_COLOR = Color.parseColor("#BBBBBB");
  @ColorInt
  private static final int D_COLOR = Color.parseColor("#0070BB");
  @ColorInt
  private static final int I_COLOR = Color.parseColor("#48BB31");
  @ColorInt
  private static final int W_COLOR = Color.parseColor("#BBBB23");
  /**
   * The holder class delays fetching the Debugger until the first log call, through lazy class
   * initialization.
   */
  private static final class DebuggerHolder {
    private static final Debugger sDebugger = Azeroth2.INSTANCE.getDebugger("Yoda");
  }

  private static void appendLogcatDialogInfo(@ColorInt int color, String tag, String msg) {
    // String concatenation turns a null tag into the text "null"; callers already replace a null
    // message with an empty string.
    String content = StringUtils.emptyIfNull(tag + " : " + msg);
    Spannable span = new SpannableString(content);
    span.setSpan(new ForegroundColorSpan(color), 0, content.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    DebugTools.appendText(color, content);
  }

  public static void d(String tag, String msg) {
    appendLogcatDialogInfo(D_COLOR, tag, StringUtils.emptyIfNull(msg));
    // The Debugger gets msg as passed, possibly null, while the on-screen text gets an empty
    // string instead.
    DebuggerHolder.sDebugger.d(tag, msg);
    // Ceilings rise with severity: v 1, d 2, i 3, w 4, e 5. So debug level 3 lets i, w and e
    // through, but not d or v.
    if (YodaBridge.get().getConfig() != null &&
        YodaBridge.get().getConfig().getDebugLevel() > 0 &&
        YodaBridge.get().getConfig().getDebugLevel() <= 2) {
      StringUtils.emptyIfNull(msg);
    }
  }

  /**
   * This is an instance method, so it needs a YodaLogUtil object; msg must be non-null because
   * toString is called on it.
   */
  void d(String tag, JSONObject msg) {
    d(tag, msg.toString());
  }

  public static void i(String tag, String msg) {
    appendLogcatDialogInfo(I_COLOR, tag, StringUtils.emptyIfNull(msg));
    DebuggerHolder.sDebugger.i(tag, msg);
    if (YodaBridge.get().getConfig() != null &&
        YodaBridge.get().getConfig().getDebugLevel() > 0 &&
        YodaBridge.get().getConfig().getDebugLevel() <= 3) {
      StringUtils.emptyIfNull(msg);
    }
  }

  void i(String tag, JSONObject msg) {
    i(tag, msg.toString());
  }

  public static void v(String tag, String msg) {
    appendLogcatDialogInfo(V_COLOR, tag, StringUtils.emptyIfNull(msg));
    DebuggerHolder.sDebugger.v(tag, msg);
    if (YodaBridge.get().getConfig() != null &&
        YodaBridge.get().getConfig().getDebugLevel() > 0 &&
        YodaBridge.get().getConfig().getDebugLevel() <= 1) {
      StringUtils.emptyIfNull(msg);
    }
  }

  void v(String tag, JSONObject msg) {
    v(tag, msg.toString());
  }

  public static void w(String tag, String msg) {
    appendLogcatDialogInfo(W_COLOR, tag, StringUtils.emptyIfNull(msg));
    DebuggerHolder.sDebugger.w(tag, msg);
    if (YodaBridge.get().getConfig() != null &&
        YodaBridge.get().getConfig().getDebugLevel() > 0 &&
        YodaBridge.get().getConfig().getDebugLevel() <= 4) {
      StringUtils.emptyIfNull(msg);
    }
  }

  void w(String tag, JSONObject msg) {
    w(tag, msg.toString());
  }

  public static void e(String tag, String msg) {
    appendLogcatDialogInfo(E_COLOR, tag, StringUtils.emptyIfNull(msg));
    DebuggerHolder.sDebugger.e(tag, msg);
    if (YodaBridge.get().getConfig() != null &&
        YodaBridge.get().getConfig().getDebugLevel() > 0 &&
        YodaBridge.get().getConfig().getDebugLevel() <= 5) {
      StringUtils.emptyIfNull(msg);
    }
  }

  public static void e(String tag, Throwable t) {
    // A throwable without a message shows as "tag : " on screen; the whole throwable goes to
    // logThrowable.
    appendLogcatDialogInfo(E_COLOR, tag, StringUtils.emptyIfNull(t.getMessage()));
    DebuggerHolder.sDebugger.logThrowable(tag, t);
    // The stack trace is printed only when the debug level is 1 to 5; level 0 or a null config
    // skips it.
    if (YodaBridge.get().getConfig() != null &&
        YodaBridge.get().getConfig().getDebugLevel() > 0 &&
        YodaBridge.get().getConfig().getDebugLevel() <= 5) {
      t.printStackTrace();
    }
  }

  void e(String tag, JSONObject msg) {
    e(tag, msg.toString());
  }

}
