package common.kit.log.api.core;

import log.core.Logger2;

/** The camera feature layer's debug log. */
public final class Logger {
    private Logger() { }

    public static void d(String tag, String msg) {
        Logger2.debug(tag, msg);
    }
}
