package com.kwai.middleware.azeroth.async;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The middleware's background worker: tasks run one after another, in the order given. */
public final class AzerothExecutor {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "azeroth-async");
        thread.setDaemon(true);
        return thread;
    });

    private AzerothExecutor() {
    }

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
