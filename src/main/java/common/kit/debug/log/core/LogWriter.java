package common.kit.debug.log.core;

import log.core.Logger2;

/** The camera sensor's log line. */
public final class LogWriter {
    private LogWriter() { }

    public static void log(String tag, String msg) {
        Logger2.info(tag, msg);
    }
}
