/*
 * Carries one log call's level, tag, message, throwable, thread and time so it can be queued and
 * written later on the logger thread. RecordPool reuses instances through the available flag.
 */
package log.core;

import java.util.concurrent.atomic.AtomicBoolean;

class LogRecord {

    /**
     * True while the record sits free in its pool slot, set false by RecordPool when handed out,
     * and set back by reset.
     */
    final AtomicBoolean available = new AtomicBoolean(true);
    private int level;
    private String tag;
    private String message;
    private Throwable throwable;
    private String threadName;
    private int threadId=-1;
    private long timeMillis;

    public LogRecord() {

    }

    public int getLevel() {
        return level;
    }

    public String getMessage() {
        return message;
    }

    public String getTag() {
        return tag;
    }

    public String getThreadName() {
        return threadName;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public int getThreadId() {
        return threadId;
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    void reset() {
        // Clearing the references lets the old message and throwable be collected while the record
        // waits in the pool.
        fill(0,null,null,null,null,-1,0L);
        available.set(true);
    }

    public void fill(int level, String tag, String message, Throwable throwable, String threadName, int threadId, long timeMillis) {
        this.level = level;
        this.tag = tag;
        this.message = message;
        this.throwable = throwable;
        this.threadName = threadName;
        this.threadId = threadId;
        this.timeMillis = timeMillis;
    }
}
