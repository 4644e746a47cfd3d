package com.kwai.modules.log;

/** Tagged logging for modules that keep their own tags. */
public final class LoggerRepoSupport {
    private LoggerRepoSupport() {
    }

    public static Logger tag(String tag) {
        return AppLogger.tag(tag);
    }
}
