/*
 * Output target for log records: start runs on the logger thread after setup, then write receives
 * each record.
 */
package log.core;

import android.content.Context;
import android.os.HandlerThread;

public interface LogSink {
    void start(HandlerThread handlerThread, String processName, Context context);

    void write(int level, String tag, String message, Throwable throwable, long timeMillis, long threadId, String threadName);
}
