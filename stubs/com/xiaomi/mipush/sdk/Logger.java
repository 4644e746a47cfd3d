/* Stand-in for the Xiaomi MiPush SDK's log switch (see MiPushClient): it keeps the app's logger. */
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

public final class Logger {
    private static volatile LoggerInterface logger;
    private static volatile boolean fileLog;

    private Logger() {
    }

    public static void enablePushFileLog(Context context) {
        fileLog = true;
    }

    public static void setLogger(Context context, LoggerInterface newLogger) {
        logger = newLogger;
        if (newLogger != null) {
            newLogger.log("logger set, file log " + fileLog);
        }
    }
}
