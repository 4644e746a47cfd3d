package com.kwai.camerasdk.utils;

import android.os.Handler;
import android.os.SystemClock;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ThreadUtils {
  /** Waits until the latch reaches zero, suppressing interruptions. */
  public static void awaitUninterruptibly(final CountDownLatch barrier) {
    runUninterruptibly(new InterruptibleRunnable() {
      @Override
      public void run() throws InterruptedException {
        barrier.await();
      }
    });
  }

  /**
   * Await on a latch with a timeout, suppressing interruptions. After an interruption it waits
   * again for the time that is left; the interruption is propagated upon completion. Returns
   * false upon timeout. This is analogous to {@link CountDownLatch#await(long, TimeUnit)}, but
   * suppressing interruptions.
   */
  public static boolean awaitUninterruptiblyWithTimeout(
      final CountDownLatch barrier, final long timeout) {
    // Remaining time is recomputed from the start time, not from the last wait. For example, with
    // a timeout of 1000 ms and an interrupt at 300 ms, the next await gets 700 ms.
    long startTime, timeoutLeft;
    boolean result = false;
    startTime = SystemClock.elapsedRealtime();
    boolean interrupted = false;
    timeoutLeft = timeout;
    // If the deadline has passed when an interrupt arrives, the loop ends and false is returned
    // without another await.
    do {
      try {
        result = barrier.await(timeoutLeft, TimeUnit.MILLISECONDS);
        break;
      } catch (InterruptedException e) {
        interrupted = true;
        // Someone is asking us to return early at our convenience. We can't cancel this operation,
        // but we should preserve the information and pass it along.
        timeoutLeft = timeout - (SystemClock.elapsedRealtime() - startTime);
      }
    } while (timeoutLeft > 0);
    // Re-set the thread to be interrupted if barrier.await() was interrupted.
    if (interrupted) {
      // The interrupt flag is restored only after waiting ends, so the caller still sees the
      // interruption.
      Thread.currentThread().interrupt();
    }
    return result;
  }

  /**
   * The inner frames come first and the outer frames follow. For example, 5 inner and 3 outer give
   * 8 elements, with outer starting at index 5.
   */
  private static StackTraceElement[] concatStackTraces(
      StackTraceElement[] inner, StackTraceElement[] outer) {
    StackTraceElement[] combined = new StackTraceElement[inner.length + outer.length];
    System.arraycopy(inner, 0, combined, 0, inner.length);
    System.arraycopy(outer, 0, combined, inner.length, outer.length);
    return combined;
  }

  /**
   * Call |runnable| and keep trying if InterruptedExceptions are thrown until it completes
   * successfully.
   */
  public static void runUninterruptibly(final InterruptibleRunnable runnable) {
    boolean interrupted = false;
    do {
      try {
        runnable.run();
      } catch (InterruptedException e) {
        interrupted = true;
        // After an interrupt the whole runnable is run again from its start, so it must tolerate
        // being repeated.
        continue;
      }
      break;
    } while (true);

    // Re-set the thread to be interrupted if runnable.run() was interrupted.
    if (interrupted) {
      Thread.currentThread().interrupt();
    }
  }


  public static String describeCurrentThread() {
    return "@["
            + "name=" + Thread.currentThread().getName()
            + ", id=" + Thread.currentThread().getId()
            + ", priority=" + Thread.currentThread().getPriority()
            + "]";
  }

  public interface InterruptibleRunnable {
    void run() throws InterruptedException;
  }

  /**
   * Runs {@code callable} on the handler's thread and blocks until the result is available,
   * suppressing (but propagating) interruptions. Exceptions of the callable are rethrown
   * wrapped in a {@link RuntimeException}.
   */
  public static <V> V callOnHandlerAndWait(
          final Handler handler, final Callable<V> callable) {
    // On the handler's own thread the callable runs inline. Posting it and waiting for the latch
    // would block the only thread able to run it.
    if (handler.getLooper().getThread() == Thread.currentThread()) {
      try {
        return callable.call();
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    }
    final class ResultHolder {
       public V value;
    }
    final ResultHolder result = new ResultHolder();
    final class ExceptionHolder {
       Exception exception;
    }
    final ExceptionHolder exceptionHolder = new ExceptionHolder();
    final CountDownLatch doneLatch = new CountDownLatch(1);
    handler.post(new Runnable() {
      @Override
      public void run() {
        try {
          result.value = callable.call();
        } catch (Exception e) {
          exceptionHolder.exception = e;
        }
        doneLatch.countDown();
      }
    });
    // The latch's countDown/await pair makes the result and exception fields written on the
    // handler thread visible here.
    awaitUninterruptibly(doneLatch);
    if (exceptionHolder.exception != null) {
      // can't throw a checked exception
      RuntimeException runtimeException = new RuntimeException(exceptionHolder.exception);
      // The callable's frames go first, followed by the caller's frames, so the trace shows both
      // threads.
      runtimeException.setStackTrace(
              concatStackTraces(exceptionHolder.exception.getStackTrace(),
                      runtimeException.getStackTrace()));
      throw runtimeException;
    }
    return result.value;
  }

  /**
   * Blocks until {@code runnable} completes on the {@code handler}, suppressing (but
   * propagating) interruptions.
   */
  public static void runOnHandlerAndWait(final Handler handler, final Runnable runnable) {
    callOnHandlerAndWait(handler, new Callable<Void>() {
      @Override
      public Void call() {
        runnable.run();
        // The callable always returns null; only the blocking and the exception wrapping matter
        // here.
        return null;
      }
    });
  }
}
