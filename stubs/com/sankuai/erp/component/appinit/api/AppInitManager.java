/*
 * Stand-in for the AppInit library (com.sankuai.erp.component.appinit, not served): reads the
 * generated child init tables, orders their entries (priority, then table priority, then "ahead
 * of" links), creates each module and runs onCreate on the calling thread in that order, and
 * asyncOnCreate of the modules that need it, in the same order, on one background thread. It
 * passes the Application's lifecycle calls on to every module it created.
 */
package com.sankuai.erp.component.appinit.api;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Process;
import android.util.Log;

import com.sankuai.erp.component.appinit.common.AppInitCallback;
import com.sankuai.erp.component.appinit.common.AppInitItem;
import com.sankuai.erp.component.appinit.common.ChildInitTable;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AppInitManager {
    private static final String TAG = "AppInit";
    /** The generated tables, libraries before the app; the index is the table's priority. */
    static final String[] TABLES = {
            "com.sankuai.erp.component.appinit.generated.BusinessCommonBusinessBaseChildInitTable",
            "com.sankuai.erp.component.appinit.generated.BusinessCommonNetworkChildInitTable",
            "com.sankuai.erp.component.appinit.generated.FeatureModulesAccountChildInitTable",
            "com.sankuai.erp.component.appinit.generated.InchAndroidAppChildInitTable",
    };
    private static final AppInitManager INSTANCE = new AppInitManager();

    Application application;
    boolean debug;
    boolean mainProcess = true;
    private final List<AppInitItem> started = new ArrayList<>();
    private ExecutorService asyncThread;

    public static AppInitManager get() {
        return INSTANCE;
    }

    public synchronized void init(Application app, AppInitCallback callback) {
        application = app;
        started.clear();
        debug = callback.isDebug();
        String processName = processName(app);
        mainProcess = app.getPackageName().equals(processName);
        callback.onInitStart(mainProcess, processName);
        List<ChildInitTable> tables = new ArrayList<>();
        for (int i = 0; i < TABLES.length; i++) {
            try {
                tables.add((ChildInitTable) Class.forName(TABLES[i]).getConstructor(int.class).newInstance(i));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("init table " + TABLES[i], e);
            }
        }
        List<AppInitItem> items = order(tables, callback.getCoordinateAheadOfMap());
        asyncThread = Executors.newSingleThreadExecutor(r -> new Thread(r, "app-init-async"));
        for (AppInitItem item : items) {
            if (item.onlyForDebug && !debug) {
                item.skipped = "debug only";
            } else if (item.process == AppInitItem.PROCESS_MAIN && !mainProcess) {
                item.skipped = "main process only";
            } else {
                run(item);
            }
        }
        callback.onInitFinished(mainProcess, processName, tables, items);
    }

    /** Entries of all tables by priority (ties: table priority, table order), then "ahead of" moves. */
    static List<AppInitItem> order(List<ChildInitTable> tables, Map<String, String> aheadOfMap) {
        List<AppInitItem> items = new ArrayList<>();
        final Map<AppInitItem, Integer> tablePriority = new java.util.HashMap<>();
        for (ChildInitTable table : tables) {
            for (AppInitItem item : table.getItems()) {
                if (aheadOfMap != null && aheadOfMap.containsKey(item.coordinate)) {
                    item.aheadOf = aheadOfMap.get(item.coordinate);
                }
                items.add(item);
                tablePriority.put(item, table.getPriority());
            }
        }
        items.sort(Comparator.<AppInitItem>comparingInt(i -> i.priority).thenComparingInt(tablePriority::get));
        for (int pass = 0; pass < items.size(); pass++) {
            boolean moved = false;
            for (int i = 0; i < items.size(); i++) {
                AppInitItem item = items.get(i);
                int target = indexOf(items, item.aheadOf);
                if (target >= 0 && target < i) {
                    items.add(target, items.remove(i));
                    moved = true;
                }
            }
            if (!moved) {
                break;
            }
        }
        return items;
    }

    private static int indexOf(List<AppInitItem> items, String coordinate) {
        if (coordinate == null || coordinate.isEmpty()) {
            return -1;
        }
        for (int i = 0; i < items.size(); i++) {
            if (coordinate.equals(items.get(i).coordinate)) {
                return i;
            }
        }
        return -1;
    }

    private void run(AppInitItem item) {
        Class<?> type;
        try {
            type = Class.forName(item.appInitClassName);
        } catch (ClassNotFoundException e) {
            item.skipped = "class not in the build";
            Log.w(TAG, item.coordinate + ": " + item.skipped);
            return;
        }
        try {
            SimpleAppInit init = (SimpleAppInit) type.getDeclaredConstructor().newInstance();
            item.appInit = init;
            long start = System.currentTimeMillis();
            init.onCreate();
            item.time = System.currentTimeMillis() - start;
            started.add(item);
            if (init.needAsyncInit()) {
                asyncThread.execute(() -> {
                    long asyncStart = System.currentTimeMillis();
                    init.asyncOnCreate();
                    item.asyncTime = System.currentTimeMillis() - asyncStart;
                });
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("init module " + item.appInitClassName, e);
        }
    }

    /** Waits until every asyncOnCreate queued so far has run (for tests and start programs). */
    public void awaitAsync() throws Exception {
        if (asyncThread != null) {
            asyncThread.submit(() -> { }).get();
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        for (AppInitItem item : started) {
            item.appInit.onConfigurationChanged(newConfig);
        }
    }

    public void onLowMemory() {
        for (AppInitItem item : started) {
            item.appInit.onLowMemory();
        }
    }

    public void onTerminate() {
        for (AppInitItem item : started) {
            item.appInit.onTerminate();
        }
    }

    public void onTrimMemory(int level) {
        for (AppInitItem item : started) {
            item.appInit.onTrimMemory(level);
        }
    }

    private static String processName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> infos = am == null ? null : am.getRunningAppProcesses();
        if (infos != null) {
            for (ActivityManager.RunningAppProcessInfo info : infos) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return context.getPackageName();
    }
}
