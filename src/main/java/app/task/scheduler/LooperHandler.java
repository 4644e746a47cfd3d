/*
 * Subclasses get messages on their own thread: the constructor starts a HandlerThread and binds a
 * Handler to its Looper, and handleMessage forwards to processMessage. Each wrapper method passes
 * posting, sending or removal to that Handler, and does nothing or returns null or false when it
 * is null. An instance built with superPool true is also recorded, by weak reference, in a static
 * set.
 */
package app.task.scheduler;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.HashSet;

/**
 * Owns a started HandlerThread. Its Handler forwards every message to processMessage on that
 * thread.
 */
public abstract class LooperHandler {

    /**
     * Weak references let registered instances still be garbage collected; every add happens while
     * holding this set's monitor.
     */
    private static final HashSet<WeakReference<LooperHandler>> instances = new HashSet<>();

    private HandlerThread handlerThread;

    protected Handler handler;

    /**
     * Uses priority 0 and does not register the instance in the static set.
     */
    public LooperHandler(String name) {
        this(name, 0, false);
    }

    protected abstract void processMessage(Message msg);

    public Handler getHandler() {
        return this.handler;
    }

    /**
     * ThreadPoolManager uses a false result here to replace its scheduled handler with a new one.
     */
    public boolean isThreadAlive() {
        return handlerThread.isAlive();
    }

    public Message obtainMessage() {
        return handler == null ? null : handler.obtainMessage();
    }

    public final boolean postDelayed(Runnable r, long delayMillis) {
        return handler == null ? false : handler
                .postDelayed(r, delayMillis);
    }

    public void removeMessages(int what) {
        if (handler != null) {
            handler.removeMessages(what);
        }
    }

    public void removeCallbacks(Runnable r) {
        if (handler != null) {
            handler.removeCallbacks(r);
        }
    }

    public void sendMessage(Message msg) {
        if (handler != null) {
            handler.sendMessage(msg);
        }
    }

    public void sendMessageDelayed(Message msg, long delayMillis) {
        if (handler != null) {
            handler.sendMessageDelayed(msg, delayMillis);
        }
    }

    public LooperHandler(String name, int priority) {
        this(name, priority, false);
    }

    public LooperHandler(String name, int priority, boolean superPool) {
        // start must come before getLooper: getLooper waits until a started thread has prepared
        // its looper, but returns null for a thread that was never started.
        handlerThread = new HandlerThread(name, priority);
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                processMessage(msg);
            }
        };
        if (superPool) {
            synchronized (instances) {
                instances.add(new WeakReference<>(this));
            }
        }
    }
}
