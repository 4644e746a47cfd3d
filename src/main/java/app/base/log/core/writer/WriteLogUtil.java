package app.base.log.core.writer;

import log.core.Logger2;

/** Writes a line to the app's log (and its log file when file logging is on). */
public final class WriteLogUtil {
    private WriteLogUtil() { }

    public static void writelog(String tag, String msg) {
        Logger2.info(tag, msg);
    }
}
