/*
 * Keeps a process-wide, single-slot queue of toasts, shared through getInstance(). All state is
 * guarded by lock. Records hold their callbacks weakly, so a toast that has been collected is
 * silently skipped. show() places a record as pending and asks the current toast to dismiss. The
 * toast reports its removal through markDismissed, which promotes the pending record and calls its
 * show callback. After the toast is laid out, resume() starts its timeout. The timeout arrives as
 * a delayed main-thread message whose object and token is the record, and it calls the dismiss
 * callback.
 */
package app.popup.toast;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

/**
 * Toast 显示队列：同一时刻只维护一条正在显示的记录 {@link #current} 和一条等待显示的记录 {@link #pending}。
 * 新的 Toast 进入队列时会先要求当前显示的 Toast 消失，待其移除后再显示等待的 Toast；
 * Toast 显示后按指定时长定时通知隐藏。
 */
public final class ToastQueue {

  /**
   * The queue calls these methods while holding its lock, so implementations must not block.
   */
  interface PopupCallback {
    void show();

    void dismiss();
  }

  private static final ToastQueue instance;

  static {
    instance = new ToastQueue();
  }

  private final Handler handler;
  private final Object lock = new Object();

  // 在队列中的 Toast 记录
  private static class ToastRecord {
    private final WeakReference<PopupCallback> callbackRef;
    /**
     * Mutable, so that showing the same toast again updates its duration in place.
     */
    private int duration;

    private boolean matches(PopupCallback callback) {
      // Comparison is by identity. A null callback never matches, and neither does a collected
      // one.
      return callback != null && callbackRef.get() == callback;
    }

    private ToastRecord(int duration, PopupCallback callback) {
      callbackRef = new WeakReference<>(callback);
      this.duration = duration;
    }
  }

  private ToastRecord current;
  private ToastRecord pending;

  private ToastQueue() {
    handler = new Handler(Looper.getMainLooper(), message -> {
      if (message.what == 0) {
        handleTimeout((ToastRecord) message.obj);
        return true;
      }
      return false;
    });
  }

  /**
   * Messages whose object is this record are removed, which cancels its pending timeout. Clearing
   * current is left to markDismissed. Returns false when the toast has been collected, so the
   * caller can move on at once.
   */
  private boolean dismissRecord(ToastRecord record) {
    PopupCallback callback = record.callbackRef.get();
    if (callback != null) {
      handler.removeCallbacksAndMessages(record);
      callback.dismiss();
      return true;
    }
    return false;
  }

  public static ToastQueue getInstance() {
    return instance;
  }

  private void handleTimeout(ToastRecord record) {
    synchronized (lock) {
      // Timeouts for records the queue no longer tracks are ignored.
      if (current == record || pending == record) {
        dismissRecord(record);
      }
    }
  }

  private boolean isCurrent(PopupCallback callback) {
    return current != null && current.matches(callback);
  }

  private boolean isPending(PopupCallback callback) {
    return pending != null && pending.matches(callback);
  }

  private void scheduleTimeout(ToastRecord record) {
    // Delays: a positive duration is milliseconds, LENGTH_LONG is 2000 ms, and LENGTH_SHORT and
    // any other value is 1500 ms. LENGTH_NEVER_HIDE never times out.
    if (record.duration == PopupToast.LENGTH_NEVER_HIDE) {
      return;
    }
    long delay = 1500L;
    if (record.duration > 0) {
      delay = record.duration;
    } else if (record.duration == PopupToast.LENGTH_LONG) {
      delay = 2000L;
    }
    // Any earlier timer for this record is replaced, so rescheduling restarts the countdown.
    handler.removeCallbacksAndMessages(record);
    handler.sendMessageDelayed(Message.obtain(handler, 0, record), delay);
  }

  /**
   * A pending toast whose callback has been collected leaves both slots empty instead of being
   * shown.
   */
  private void showPending() {
    if (pending != null) {
      current = pending;
      pending = null;
      PopupCallback callback = current.callbackRef.get();
      if (callback != null) {
        callback.show();
      } else {
        current = null;
      }
    }
  }

  public boolean isShowing(@NonNull PopupCallback callback) {
    synchronized (lock) {
      return isCurrent(callback) || isPending(callback);
    }
  }

  /**
   * 只维护显示逻辑数据，不通知界面隐藏
   */
  public void markDismissed(@NonNull PopupCallback callback) {
    // Only the current record is released. For a callback that is only pending or is unknown, this
    // call does nothing.
    synchronized (lock) {
      if (isCurrent(callback)) {
        current = null;
        if (pending != null) {
          showPending();
        }
      }
    }
  }

  public void resume(@NonNull PopupCallback callback) {
    synchronized (lock) {
      if (isCurrent(callback)) {
        scheduleTimeout(current);
      }
    }
  }

  /**
   * 添加到队列并显示
   */
  public void show(int duration, @NonNull PopupCallback callback) {
    synchronized (lock) {
      if (isCurrent(callback)) {
        // Showing the current toast again keeps it on screen and restarts its timer with the new
        // duration. LENGTH_NEVER_HIDE only cancels the timer.
        current.duration = duration;
        handler.removeCallbacksAndMessages(current);
        scheduleTimeout(current);
        return;
      }

      if (isPending(callback)) {
        pending.duration = duration;
      } else {
        // 添加到等待队列
        pending = new ToastRecord(duration, callback);
      }

      // 要求现在正在显示的 Toast 消失
      if (current != null && dismissRecord(current)) {
        // 等待系统回调来进入显示逻辑
        return;
      }
      // Reached when nothing is showing or the current toast has been collected, so the pending
      // toast is shown at once.
      current = null;
      // 进入显示逻辑
      showPending();
    }
  }
}
