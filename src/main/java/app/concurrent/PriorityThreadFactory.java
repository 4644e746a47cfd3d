/*
 * Thread factory with a caller-chosen name prefix and no exception handling. Each task runs at
 * Android background priority on a non-daemon thread named <name>-<pool>-<thread>.
 */
package app.concurrent;

import android.os.Process;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 优先级线程工厂
 */
public class PriorityThreadFactory implements ThreadFactory {
    /**
     * Shared across instances, so every factory gets a distinct pool number whatever its name; a
     * first instance built with "net" yields net-1-1, net-1-2.
     */
    private static final AtomicInteger poolNumber = new AtomicInteger(1);
    private final ThreadGroup group;
    private final AtomicInteger threadNumber = new AtomicInteger(1);
    private final String namePrefix;

    public PriorityThreadFactory(String name) {
        SecurityManager s = System.getSecurityManager();
        group = (s != null) ? s.getThreadGroup() :
                Thread.currentThread().getThreadGroup();
        namePrefix = name + "-" + poolNumber.getAndIncrement() + "-";
    }

    @Override
    public Thread newThread(Runnable command) {
        if (command == null) {
            // 传入null时用空的Runnable代替
            command = () -> {
            };
        }
        Runnable runnable = new PriorityRunnable(command, Process.THREAD_PRIORITY_BACKGROUND);
        Thread thread = new Thread(group, runnable, namePrefix + threadNumber.getAndIncrement(), 0);
        if (thread.isDaemon()) thread.setDaemon(false);
        if (thread.getPriority() != Thread.NORM_PRIORITY) {
            thread.setPriority(Thread.NORM_PRIORITY);
        }
        return thread;
    }

    class PriorityRunnable implements Runnable {
        final Runnable target;
        final int priority;

        PriorityRunnable(Runnable target, int priority) {
            this.target = target;
            this.priority = priority;
        }

        @Override
        public void run() {
            // Runs on the new thread and lowers only its OS scheduling priority; exceptions from
            // target propagate unchanged.
            Process.setThreadPriority(priority);
            target.run();
        }
    }
}
