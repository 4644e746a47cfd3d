/*
 * A ThreadPoolExecutor that, while ThreadPools.trackingEnabled is set, describes each task before
 * it runs and reports slow ones afterwards. beforeExecute builds a class-name description by
 * walking the runnable's task-like fields through reflection, and stores it with the thread name
 * in a per-thread TaskInfo. afterExecute reads that entry on the same worker thread. It calls
 * reportSlowTask when the run took too long or building the description took 200 ms or more.
 * lowLatencyMode lowers the run-time limit.
 */
package app.threading;

import androidx.annotation.WorkerThread;

import io.reactivex.d0.a;
import io.reactivex.d0.g;
import io.reactivex.m;
import io.reactivex.t;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TrackingThreadPool extends ThreadPoolExecutor {
    /**
     * Kept per thread because beforeExecute and afterExecute both run on the thread executing the
     * task.
     */
    private ThreadLocal<TaskInfo> currentTask = new ThreadLocal<>();
    private volatile boolean lowLatencyMode = false;

    public TrackingThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
    }

    /**
     * Returns each declared field, up the superclass chain, whose current value on poolObject is a
     * Runnable, a Callable or one of four io.reactivex types; static fields are included, and
     * fields that throw IllegalAccessException are printed and skipped.
     */
    @WorkerThread
    private static List<Field> collectRunnableFields(Class<?> clazz, Object poolObject) {
        List<Field> resultArray = new ArrayList<>();
        while (clazz != null) {
            Field[] fields = clazz.getDeclaredFields();
            for (Field f : fields) {
                try {
                    f.setAccessible(true);
                    Object val = f.get(poolObject);
                    if (val instanceof Runnable || val instanceof Callable || val instanceof t ||
                            val instanceof m || val instanceof g ||
                            val instanceof a
                    ) {
                        resultArray.add(f);
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
            clazz = clazz.getSuperclass();
        }
        return resultArray;
    }

    /**
     * Walks the task and the task-like objects it references, and joins their class names
     * (innermost first, java.util and io.reactivex classes left out).
     */
    @WorkerThread
    public static String describeTask(Object taskObject) {
        StringBuilder result = new StringBuilder();
        List<String> collectedNames = new ArrayList<>();
        Set<Integer> identitSet = new HashSet<>();
        // Used as a FIFO, so objects are visited breadth-first from the task outward.
        Queue<Object> queue = new LinkedBlockingQueue<>();
        queue.offer(taskObject);
        while (!queue.isEmpty()) {
            Object item = queue.poll();
            // Visited objects are keyed by hashCode; this also stops cycles, but two distinct
            // objects with equal hashes count as one.
            identitSet.add(item.hashCode());
            Class<?> clazz = item.getClass();
            String cls = clazz.getName();
            // Classes under java.util and io.reactivex are still walked; only their names are left
            // out.
            if (!cls.startsWith("java.util") && !cls.startsWith("io.reactivex")) {
                collectedNames.add(cls);
            }
            List<Field> subObjs = collectRunnableFields(clazz, item);
            for (Field sub : subObjs) {
                // The collector returns static fields as well, so they are filtered out here.
                if (Modifier.isStatic(sub.getModifiers())) {
                    continue;
                }
                sub.setAccessible(true);
                try {
                    Object subObj = sub.get(item);
                    if (subObj != null && !identitSet.contains(subObj.hashCode())) {
                        identitSet.add(subObj.hashCode());
                        queue.offer(subObj);
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }

        // Also reached when every visited class was filtered out by the prefix check.
        if (collectedNames.isEmpty()) {
            return "Unknown";
        } else {
            // Names are appended in reverse discovery order. Appending stops once the text reaches
            // 100 characters, so it can exceed 100. Example: names of 60 and 50 characters give
            // 61, then 112, and the loop stops.
            for (int i = collectedNames.size() - 1; i >= 0; i--) {
                result.append(collectedNames.get(i)).append(' ');
                if (result.length() >= 100) {
                    break;
                }
            }
            return result.toString();
        }
    }

    /**
     * Runs on the worker thread right after the task, so it reads the TaskInfo that beforeExecute
     * stored for this same run.
     */
    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        // An entry stored while tracking was on stays in this thread's ThreadLocal until the next
        // beforeExecute replaces or removes it.
        if (!ThreadPools.trackingEnabled) {
            return;
        }
        // Null if beforeExecute did not store a TaskInfo for the current task on this thread.
        TaskInfo task = currentTask.get();
        if (task == null) {
            return;
        }
        // TaskInfo is created just before the task runs, so this is roughly the task's own run
        // time.
        long durationSincePlanned = System.currentTimeMillis() - task.startTime;
        // Example: in normal mode a 6000 ms run is reported and a 600 ms run is not; in
        // low-latency mode 600 ms is enough. Describing that took 200 ms or more is reported
        // either way.
        if (durationSincePlanned >= (this.lowLatencyMode ? 500 : 5 * 1000) || task.durationMillis >= 200) {
            ThreadPools.getInstance().reportSlowTask(task.description, task.threadName, (int) task.durationMillis, (int) durationSincePlanned);
        }
    }

    /**
     * The description is built on the worker thread before the task starts, so its cost delays the
     * task; that cost is what durationMillis records.
     */
    @Override
    protected void beforeExecute(Thread t, Runnable r) {
        if (ThreadPools.trackingEnabled) {
            long start = System.currentTimeMillis();
            String desc = describeTask(r);
            this.currentTask.set(new TaskInfo(desc, t.getName(), System.currentTimeMillis() - start));
        } else {
            // Clearing keeps afterExecute from reporting an entry left over from an earlier task
            // if tracking is switched on mid-run.
            this.currentTask.remove();
        }
        super.beforeExecute(t, r);
    }

    public void setLowLatencyMode(boolean lowLatencyMode) {
        this.lowLatencyMode = lowLatencyMode;
    }
}
