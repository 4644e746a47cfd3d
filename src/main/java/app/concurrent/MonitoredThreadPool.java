/*
 * Runs tasks on a ThreadPoolExecutor that times each one and reports slow ones to AppExecutors.
 * beforeExecute builds a text description of the task by reflecting over its fields. It stores
 * that description, the worker thread name and the time spent describing in a thread-local
 * TaskInfo. afterExecute on the same worker reads that record back and reports the task when it
 * ran 10 s or longer or its description took 200 ms or longer.
 */
package app.concurrent;

import io.reactivex.functions.Action;
import io.reactivex.Observable;
import io.reactivex.Observer;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class MonitoredThreadPool extends ThreadPoolExecutor {

    // 用于记录任务的相关信息
    private ThreadLocal<TaskInfo> taskInfo = new ThreadLocal<TaskInfo>();

    public MonitoredThreadPool(
            int corePoolSize,
            int maximumPoolSize,
            long keepAliveTime,
            TimeUnit unit,
            BlockingQueue<Runnable> workQueue,
            ThreadFactory threadFactory
    ) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
    }

    public MonitoredThreadPool(
            int corePoolSize,
            int maximumPoolSize,
            long keepAliveTime,
            TimeUnit unit,
            BlockingQueue<Runnable> workQueue,
            ThreadFactory threadFactory,
            RejectedExecutionHandler handler
    ) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, handler);
    }

    /**
     * Collects fields, static or not, of type and all its superclasses whose current value on
     * target is a Runnable, Callable, RxJava Observer, Observable, Consumer or Action; a field
     * that cannot be read is skipped after its stack trace is printed.
     */
    private static List<Field> findTaskFields(Class<?> type, Object target) {
        List<Field> out = new ArrayList<>();
        for (Class<?> current = type; current != null; current = current.getSuperclass()) {
            Field[] fields = current.getDeclaredFields();
            for (Field f : fields) {
                Object value;
                try {
                    f.setAccessible(true);
                    value = f.get(target);
                } catch (IllegalAccessException | RuntimeException e) { // also a field the runtime keeps closed
                    e.printStackTrace();
                    continue;
                }
                if (value instanceof Runnable
                        || value instanceof java.util.concurrent.Callable
                        || value instanceof Observer
                        || value instanceof Observable
                        || value instanceof io.reactivex.functions.Consumer
                        || value instanceof Action
                ) {
                    out.add(f);
                }
            }
        }
        return out;
    }

    /**
     * 提取任务描述，用于做log记录
     */
    public static String describeTask(Object command) {
        StringBuilder descBuilder = new StringBuilder();
        List<String> desc = new ArrayList<String>();

        // Breadth-first walk from command through task-holding fields; objects are tracked by
        // hashCode, so an object whose hash equals one already seen is not enqueued again.
        HashSet<Integer> visited = new HashSet<>();
        Queue<Object> queue = new LinkedBlockingQueue<>();
        queue.offer(command);
        while (!queue.isEmpty()) {
            Object item = queue.poll();
            visited.add(item.hashCode());
            String className = item.getClass().getName();
            // 不记录java.util和io.reactivex中的类名
            if (!(className.startsWith("java.util") || className.startsWith("io.reactivex"))) {
                desc.add(className);
            }
            List<Field> fields = findTaskFields(item.getClass(), item);
            for (Field f : fields) {
                if (Modifier.isStatic(f.getModifiers())) continue;
                f.setAccessible(true);
                try {
                    Object fieldValue = f.get(item);
                    if (fieldValue != null && !visited.contains(fieldValue.hashCode())) {
                        visited.add(fieldValue.hashCode());
                        queue.offer(fieldValue);
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

            }
        }
        if (desc.isEmpty()) {
            return "Unknown";
        }
        // Names are appended from the last discovered to the first, space-separated, stopping once
        // the text reaches 100 chars, so wrapper A holding task B gives "B A ". The name that
        // crosses 100 is still included.
        int i = desc.size() - 1;
        while (i >= 0) {
            descBuilder.append(desc.get(i));
            descBuilder.append(' ');
            if (descBuilder.length() >= 100) {
                break;
            }
            i--;
        }
        return descBuilder.toString();
    }

    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        TaskInfo info = taskInfo.get();
        long finishMillis = System.currentTimeMillis();
        // createdAtMillis is set after describing, so cost excludes prepareMillis; prepare 250 ms
        // with a 500 ms run is still reported because of the 200 ms rule.
        long cost = finishMillis - info.createdAtMillis;
        if (cost >= 10 * 1000 /*任务执行超过10秒*/
                || info.prepareMillis >= 200) {/*生成任务描述超过200毫秒*/
            AppExecutors.getInstance().reportSlowTask(
                    info.description,
                    info.threadName,
                    (int) info.prepareMillis,
                    (int) cost
            );
        }
    }

    @Override
    protected void beforeExecute(Thread t, Runnable r) {
        long start = System.currentTimeMillis();
        String desc = describeTask(r);
        taskInfo.set(new TaskInfo(desc, t.getName(), System.currentTimeMillis() - start));
        super.beforeExecute(t, r);
    }
}
