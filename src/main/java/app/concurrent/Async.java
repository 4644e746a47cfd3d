/*
 * Two process-wide executors, each built lazily. Each getter is synchronized, so the first caller
 * builds the pool and every later caller gets the same instance. The fixed pool runs at most two
 * threads and queues the rest without bound, while the cached pool grows as needed.
 */
package app.concurrent;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Executors handed to libraries: a fixed pool for database I/O and a cached pool. */
public final class Async {
    private static volatile ThreadPoolExecutor dbIo;
    private static volatile ThreadPoolExecutor cached;

    private Async() {
    }

    public static synchronized ThreadPoolExecutor getFixDBIOExecutor() {
        if (dbIo == null) {
            dbIo = new ThreadPoolExecutor(2, 2, 30, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<>(), new DiskIoThreadFactory());
            // Lets the two core threads exit after 30 idle seconds, so an idle pool holds no
            // threads.
            dbIo.allowCoreThreadTimeOut(true);
        }
        return dbIo;
    }

    public static synchronized ThreadPoolExecutor getCacheThreadPoolExecutor() {
        if (cached == null) {
            // A SynchronousQueue holds no tasks, so each task goes to an idle thread or to a new
            // one, with no cap on how many. Threads idle for 60 seconds exit.
            cached = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
                    new SynchronousQueue<>(), new PriorityThreadFactory("cached"));
        }
        return cached;
    }
}
