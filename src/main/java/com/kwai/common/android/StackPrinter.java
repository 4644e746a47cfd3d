/*
 * Logs the current call stack at warning level under one tag, framed by start and end markers,
 * without throwing.
 */
package com.kwai.common.android;

import android.util.Log;

public class StackPrinter {

  public static void printStack() {
    // A new Throwable captures the stack at this point; its first entry is printStack itself,
    // followed by its callers.
    Throwable throwable = new Throwable();
    StackTraceElement[] stackElements = throwable.getStackTrace();
    if (stackElements != null) {
      Log.w("DebugStackPrinter", "------------ Stack Start -----------------");
      for (int i = 0; i < stackElements.length; i++) {
        Log.w("DebugStackPrinter", "at " + stackElements[i].getClassName()
            + "." + stackElements[i].getMethodName()
            + "（" + stackElements[i].getFileName()
            + ":" + stackElements[i].getLineNumber() + ")");
      }
      Log.w("DebugStackPrinter", "------------ Stack End -----------------");
    }
  }
}
