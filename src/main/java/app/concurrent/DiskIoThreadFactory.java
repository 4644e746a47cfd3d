/*
 * Builds non-daemon threads for a disk I/O pool, named db-disk-io-<pool>-<thread>, whose tasks run
 * at Android background priority and survive a CursorWindowAllocationException. newThread wraps
 * each task in RoomSafeRunnable. That wrapper sets the OS thread priority on entry, runs the task,
 * then logs and drops that one exception type while rethrowing every other Exception.
 */
package app.concurrent;

import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class DiskIoThreadFactory implements ThreadFactory {
    /**
     * Shared by all instances, so the second factory created gets pool number 2 and thread names
     * like db-disk-io-2-1.
     */
    private static final AtomicInteger poolNumber = new AtomicInteger(1);
    private final ThreadGroup group;
    private final AtomicInteger threadNumber = new AtomicInteger(1);
    private final String namePrefix;

    public DiskIoThreadFactory() {
        SecurityManager s = System.getSecurityManager();
        group = (s != null) ? s.getThreadGroup() :
                Thread.currentThread().getThreadGroup();
        namePrefix = "db-disk-io-" + poolNumber.getAndIncrement() + "-";
    }

    @Override
    public Thread newThread(Runnable command) {
        if (command == null) {
            // 传入null时用空的Runnable代替
            command = () -> {
            };
        }
        // The Java priority stays NORM_PRIORITY below; the background level is applied inside run
        // through Process.setThreadPriority on the new thread itself.
        Runnable runnable = new RoomSafeRunnable(command, Process.THREAD_PRIORITY_BACKGROUND);
        // A stack size of 0 means the platform default; the per-factory counter keeps names unique
        // within this factory.
        Thread thread = new Thread(group, runnable, namePrefix + threadNumber.getAndIncrement(), 0);
        if (thread.isDaemon()) thread.setDaemon(false);
        if (thread.getPriority() != Thread.NORM_PRIORITY) {
            thread.setPriority(Thread.NORM_PRIORITY);
        }
        return thread;
    }

    class RoomSafeRunnable implements Runnable {
        final Runnable target;
        final int priority;

        RoomSafeRunnable(Runnable target, int priority) {
            this.target = target;
            this.priority = priority;
        }

        // 忽略CursorWindowAllocationException，其他异常继续抛出
        @Override
        public void run() {
            Process.setThreadPriority(priority);
            try {
                target.run();
            } catch (Exception e) {
                e.printStackTrace();
                // Only an exception whose canonical class name equals this exact string is
                // swallowed; subclasses with other names are rethrown.
                String canonicalName = e.getClass().getCanonicalName();
                boolean cursorWindowAllocationException = TextUtils.equals(canonicalName, "android.database.CursorWindowAllocationException");
                if (!cursorWindowAllocationException) {
                    throw e;
                }
                // Cursor申请内存失败，直接忽略该错误
                Log.e("FixRoomDBThreadFactory", "", e);
            }
        }
    }
}
