/*
 * Thread helpers built on one shared handler from AsyncHandler. They check for the main looper,
 * report worker-thread methods called from the main thread in debug builds, and post, delay,
 * remove or run runnables through that handler. post, postDelayed and removeCallbacks ignore a
 * null runnable.
 */
package com.kwai.common.android;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.AnyThread;

import com.kwai.common.android.thread.AsyncHandler;
import com.kwai.common.android.view.notice.ErrorReporter;
import com.kwai.common.util.DebugConfig;
import com.kwai.common.util.Preconditions2;

@AnyThread
public class ThreadUtils {

  public static final Handler mainHandler = AsyncHandler.getInstance().getHandler();

  public static void checkWorkThread() {
    // Fails the precondition when called on the main thread.
    Preconditions2.checkState(!isMainThread(), "you must call in work thread");
  }

  public static void logIfNotWorkThread(String method) {
    // Only debug builds check. The call is logged, its stack printed and a report sent through
    // ErrorReporter, and then the caller carries on running on the main thread.
    if (DebugConfig.isDebug && isMainThread()) {
      Log.d("checkWorkThread", "未在子线程操作 " + method);
      StackPrinter.printStack();
      ErrorReporter.report("you must call in work thread\n " + method);
    }
  }

  public static boolean isMainThread() {
    // A thread without a looper has a null myLooper, so it counts as not main.
    return (Looper.getMainLooper() == Looper.myLooper());
  }

  public static boolean postDelayed(Runnable runnable, long delayMillis) {
    if (runnable != null) {
      // Returns the handler's result; a null runnable returns false without posting.
      return mainHandler.postDelayed(runnable, delayMillis);
    }

    return false;
  }

  public static void post(Runnable runnable) {
    if (runnable != null) {
      mainHandler.post(runnable);
    }
  }


  public static void removeCallbacks(Runnable runnable) {
    if (runnable != null) {
      mainHandler.removeCallbacks(runnable);
    }
  }

  public static void runOnMainThread(Runnable runnable) {
    // On the main thread the runnable runs at once, synchronously; from any other thread it is
    // queued on the shared handler and runs later.
    if (isMainThread()) {
      runnable.run();
    } else {
      mainHandler.post(runnable);
    }
  }

}
