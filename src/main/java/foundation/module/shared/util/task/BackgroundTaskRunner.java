package foundation.module.shared.util.task;

import java.util.concurrent.ThreadPoolExecutor;

import app.concurrent.AppExecutors;

/** Runs work on the app's background pool (app.concurrent.AppExecutors). */
public final class BackgroundTaskRunner {
    private BackgroundTaskRunner() {
    }

    public static void runInBackground(Runnable task) {
        AppExecutors.execute(task);
    }

    public static void execute(Runnable task) {
        AppExecutors.execute(task);
    }

    /** The pool itself (a ThreadPoolExecutor), for libraries that take one. */
    public static ThreadPoolExecutor getExecutor() {
        return (ThreadPoolExecutor) AppExecutors.defaultExecutor();
    }
}
