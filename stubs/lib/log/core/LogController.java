// Stand-in for the log library's output switch (no registry serves it), written from what the
// debug configuration screen calls: turns log output on or off.
package lib.log.core;

public final class LogController {
    private static volatile boolean enabled;

    private LogController() {
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }
}
