/*
 * Static access point for two lazily created executors: a LooperHandler thread for delayed
 * ScheduledTask runnables and an unbounded NamedThreadPool for urgent work. Both getters create
 * their object with a double check under one shared lock. They rebuild it when the thread has died
 * or the pool has been shut down. ScheduledTask times each run and logs through Preconditions2
 * when a run takes more than two seconds. The posting methods return early while enabled is false.
 */
package app.task.scheduler;

import android.os.Message;
import android.os.SystemClock;
import android.text.format.DateUtils;

import app.task.logging.AppLog;
import log.core.Preconditions2;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolManager {

    static class PriorityThread extends Thread {

        private int priority = android.os.Process.THREAD_PRIORITY_BACKGROUND;

        public PriorityThread(Runnable r, String name, int priority) {
            super(r, name);
            this.priority = priority;
        }

        @Override
        public void run() {
            // The single-argument setThreadPriority changes the calling thread, so it must run
            // here, on the new thread, rather than in the constructor.
            android.os.Process.setThreadPriority(priority);
            super.run();
        }
    }

    public static abstract class ScheduledTask implements Runnable {

        @Override
        final public void run() {
            // elapsedRealtime is monotonic, so changes to the wall clock do not distort the
            // measured time.
            long start = SystemClock.elapsedRealtime();
            runTask();
            final long elapsed = SystemClock
                    .elapsedRealtime() - start;
            // Example: a runTask that takes 2500 ms exceeds 2 * 1000 = 2000 and is logged. If
            // runTask throws, the check is never reached.
            if (elapsed > 2 * DateUtils.SECOND_IN_MILLIS)
                Preconditions2
                        .checkLogged(false, "AsyTM",
                                "MyScheduledRunnable run() executed exceed 2s");
        }

        abstract public void runTask();
    }

    public static class NamedThreadPool extends ThreadPoolExecutor {

        private String poolName = null;

        public NamedThreadPool(String poolName, int corePoolSize,
                               int maximumPoolSize, long keepAliveTime, TimeUnit unit,
                               BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory,
                               RejectedExecutionHandler handler) {
            super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue,
                    threadFactory, handler);
            this.poolName = poolName;
        }

        /**
         * Snapshot of executor counters for the shutdown logs; each value is read separately, so
         * they may not be mutually consistent.
         */
        public String describeStats() {
            StringBuilder sb = new StringBuilder();
            sb.append("[")
                    .append("activeCount=").append(getActiveCount())
                    .append(", poolSize=").append(getPoolSize())
                    .append(", largestPoolSize=").append(getLargestPoolSize())
                    .append(", taskCount=").append(getTaskCount())
                    .append(", completedTaskCount=")
                    .append(getCompletedTaskCount())
                    .append(", queueSize=").append(getQueue().size())
                    .append("]");

            return sb.toString();
        }

        @Override
        public void shutdown() {
            AppLog.debug("AsyTM", String.format(poolName
                    + " going to shutdown. %s", describeStats()));
            super.shutdown();
        }

        @Override
        public List<Runnable> shutdownNow() {
            AppLog.debug("AsyTM", String.format(poolName
                    + " going to shutdownNow. %s", describeStats()));
            return super.shutdownNow();
        }

    }

    /**
     * Only read here; when false, scheduled posts are skipped and submitUrgent returns null.
     */
    private static volatile boolean enabled = true;
    /**
     * volatile so the unlocked first check in the getters sees an instance fully built under lock.
     */
    private static volatile LooperHandler scheduledPool;
    private static volatile NamedThreadPool urgentPool;

    /**
     * One monitor guards creation of both pools.
     */
    private static final Object lock = new Object();
    private static LooperHandler getScheduledPool() {
        if (scheduledPool == null || !scheduledPool.isThreadAlive()) {
            synchronized (lock) {
                if (scheduledPool == null || !scheduledPool.isThreadAlive()) {
                    // processMessage can stay empty because only Runnables are posted; a Handler
                    // runs a message's callback itself without calling handleMessage.
                    scheduledPool = new LooperHandler("scheduled_thread", 0) {

                        @Override
                        protected void processMessage(Message msg) {

                        }
                    };
                }
            }
        }
        return scheduledPool;
    }

    private static ThreadFactory createThreadFactory(final String name) {

        return new ThreadFactory() {
            AtomicInteger counter = new AtomicInteger(0);

            @Override
            public Thread newThread(Runnable runnable) {
                // The counter belongs to each factory, so names run tp-urgent-0, tp-urgent-1 and
                // so on.
                Thread t = new PriorityThread(runnable, String.format(
                        "tp-%s-%d", name, counter.getAndIncrement()),
                        android.os.Process.THREAD_PRIORITY_BACKGROUND);
                // A new thread inherits daemon status from its creator, so it is set explicitly to
                // non-daemon.
                t.setDaemon(false);
                return t;
            }

        };
    }

    public static ThreadPoolExecutor getUrgentPool() {
        if (urgentPool == null || urgentPool.isShutdown()) {
            synchronized (lock) {
                if (urgentPool == null || urgentPool.isShutdown()) {
                    // Core size 0, no thread limit and a SynchronousQueue that stores nothing:
                    // each submit either hands the task to an idle thread or starts a new one, and
                    // idle threads exit after 10 s.
                    urgentPool = new NamedThreadPool("UrgentThreadPool", 0,
                            Integer.MAX_VALUE, 10L, TimeUnit.SECONDS,
                            new SynchronousQueue<Runnable>(),
                            createThreadFactory("urgent"),
                            new ThreadPoolExecutor.DiscardOldestPolicy()
                    );
                }
            }
        }
        return urgentPool;
    }

    /**
     * Goes through getScheduledPool, so if the thread has died a new handler is created and
     * nothing pending is removed; otherwise only posts of this exact task object are removed.
     */
    public static void removeScheduled(ScheduledTask task) {
        getScheduledPool().removeCallbacks(task);
    }

    public static void postScheduledDelayed(ScheduledTask task, long delayMs) {
        if (!enabled) {
            return;
        }
        getScheduledPool().postDelayed(task, delayMs);
    }

    /**
     * Returns null when disabled or when submit throws, for example NullPointerException for a
     * null task; the exception is logged, not rethrown.
     */
    public static Future<?> submitUrgent(Runnable task) {
        if (!enabled) {
            return null;
        }
        try {
            return getUrgentPool().submit(task);
        } catch (Exception e) {
            AppLog.error("AsyTM", e);
        }
        return null;
    }

}
