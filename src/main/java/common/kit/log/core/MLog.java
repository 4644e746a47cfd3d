package common.kit.log.core;

import log.core.Logger2;

/** Tagged log lines of the home screens, written through the app's logger (Logger2). */
public final class MLog {
    private MLog() {
    }

    public static void info(String tag, String msg) {
        Logger2.info(tag, msg);
    }

    /** Logger2 has no warn level: warnings go out at info level, marked. */
    public static void warn(String tag, String msg) {
        Logger2.info(tag, "WARN " + msg);
    }
}
