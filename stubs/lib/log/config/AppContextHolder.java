// Stand-in for the log library's configuration holder (no registry serves it), written from what
// the debug configuration screen calls: whether logging is on.
package lib.log.config;

public final class AppContextHolder {
    private static volatile boolean logEnabled;

    private AppContextHolder() {
    }

    public static boolean isLogEnabled() {
        return logEnabled;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }
}
