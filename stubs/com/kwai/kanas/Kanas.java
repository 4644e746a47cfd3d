/*
 * Stand-in for the Kanas analytics SDK (com.kwai.kanas), which no registry serves. It does not
 * upload: it keeps the config it was started with and every page and task event it is given, in
 * order, so the app's reporting can be followed.
 */
package com.kwai.kanas;

import android.app.Application;

import com.kwai.kanas.interfaces.KanasConfig;
import com.kwai.kanas.interfaces.Page;
import com.kwai.kanas.interfaces.Task;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Kanas {
    private static final Kanas INSTANCE = new Kanas();

    /** Pages and tasks as they were given, oldest first. */
    public final List<Object> events = new CopyOnWriteArrayList<>();
    private volatile KanasConfig config;
    private volatile Page currentPage;
    private volatile boolean autoPageView = true;

    public static Kanas get() {
        return INSTANCE;
    }

    public void startWithConfig(Application application, KanasConfig config) {
        this.config = config;
        if (config.logger != null) {
            config.logger.logEvent("Kanas", "started, platform " + config.platform);
        }
    }

    public KanasConfig getConfig() {
        return config;
    }

    public void disableAutoPageView() {
        autoPageView = false;
    }

    public boolean isAutoPageView() {
        return autoPageView;
    }

    public void setCurrentPage(Page page) {
        if (page == null || page.name == null || page.name.isEmpty()) {
            throw new IllegalArgumentException("page name is empty");
        }
        currentPage = page;
        events.add(page);
    }

    public Page getCurrentPage() {
        return currentPage;
    }

    public void addTaskEvent(Task task) {
        if (task == null || task.action == null || task.action.isEmpty()) {
            throw new IllegalArgumentException("task action is empty");
        }
        events.add(task);
    }
}
