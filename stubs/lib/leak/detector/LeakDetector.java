// Stand-in for the memory-leak detector library (a leak watcher with a separate heap-analyzer
// process; no registry serves it), written from what the debug configuration screen calls.
package lib.leak.detector;

import android.app.Application;
import android.content.Context;

import com.kwai.common.android.ProcessUtils;

public final class LeakDetector {
    /** The detector analyses heap dumps in a process of its own, named with this suffix. */
    private static final String ANALYZER_PROCESS_SUFFIX = ":leakcanary";
    private static Watcher watcher;

    private LeakDetector() {
    }

    /** The watcher an install returns; one per application. */
    public static final class Watcher {
        final Application application;

        Watcher(Application application) {
            this.application = application;
        }
    }

    public static boolean isInAnalyzerProcess(Context context) {
        String processName = ProcessUtils.getProcessName();
        return processName != null && processName.endsWith(ANALYZER_PROCESS_SUFFIX);
    }

    /** Installs the watcher once; a second install returns the same one. */
    public static synchronized Watcher install(Application app) {
        if (watcher == null || watcher.application != app) {
            watcher = new Watcher(app);
        }
        return watcher;
    }
}
