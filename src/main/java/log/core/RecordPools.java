/*
 * Static access to one 8-slot RecordPool and one 8-slot BufferPool that the logging code shares.
 */
package log.core;

/**
 * 计数不是绝对的，但是遍历方式适合拿去。大不了多分配对象。
 */

public class RecordPools {

    static BufferPool bufferPool = new BufferPool(8);
    static RecordPool recordPool = new RecordPool(8);

    public static LogRecord obtainRecord() {
        return recordPool.acquire();
    }

    public static LogBuffer obtainBuffer(String tag, String msg) {
        int length = 0;
        if (tag != null) {
            length += tag.length();
        }
        // The buffer size is the tag length plus the message length plus 60 spare chars, so tag
        // "Net" with a 20-char message gives 83.
        length += 60;
        if (msg != null) {
            length += msg.length();
        }
        LogBuffer logBuffer = bufferPool.acquire(length);
        return logBuffer;
    }

    public static void recycleRecord(LogRecord record) {
        recordPool.release(record);
    }

    public static void recycleBuffer(LogBuffer buffer) {
        bufferPool.release(buffer);
    }
}
