package app.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import log.core.Logger2;

/**
 * The app's shared background pools: a monitored pool for I/O-like work and one sized to the
 * CPUs for computation, each also offered as an Rx Scheduler.
 */
public final class AppExecutors {
    private static final int CPUS = Math.max(2, Runtime.getRuntime().availableProcessors());
    private static final AppExecutors INSTANCE = new AppExecutors();

    private final ThreadPoolExecutor io = newPool("app-io", CPUS * 2);
    private final ThreadPoolExecutor computation = newPool("app-cpu", CPUS);
    private final Scheduler ioScheduler = Schedulers.from(io);
    private final Scheduler computationScheduler = Schedulers.from(computation);

    private static ThreadPoolExecutor newPool(String name, int threads) {
        ThreadPoolExecutor pool = new MonitoredThreadPool(threads, threads, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), new PriorityThreadFactory(name));
        pool.allowCoreThreadTimeOut(true);
        return pool;
    }

    public static AppExecutors getInstance() {
        return INSTANCE;
    }

    public static Executor defaultExecutor() {
        return INSTANCE.io;
    }

    public static void execute(Runnable command) {
        INSTANCE.io.execute(command);
    }

    public static Scheduler getIoScheduler() {
        return INSTANCE.ioScheduler;
    }

    public static Scheduler getComputationScheduler() {
        return INSTANCE.computationScheduler;
    }

    /** Called by MonitoredThreadPool for a task that ran long or was slow to describe. */
    public void reportSlowTask(String description, String threadName, int prepareMillis, int costMillis) {
        Logger2.info("AppExecutors", "slow task on " + threadName + ": " + description
                + " prepare=" + prepareMillis + "ms cost=" + costMillis + "ms");
    }
}
