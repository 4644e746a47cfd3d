package core.kit.logging.api.writer;

import log.core.Logger2;

/** Writes a line to the app's log (and its log file when file logging is on). */
public final class FileLogWriter {
    private FileLogWriter() { }

    public static void log(String tag, String msg) {
        Logger2.info(tag, msg);
    }

    public static void write(String tag, String msg) {
        log(tag, msg);
    }
}
