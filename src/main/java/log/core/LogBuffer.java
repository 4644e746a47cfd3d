/*
 * Wraps a StringBuilder with a flag that BufferPool clears while the buffer is handed out.
 */
package log.core;

import java.util.concurrent.atomic.AtomicBoolean;

public class LogBuffer {
    private StringBuilder builder;
    AtomicBoolean  available= new AtomicBoolean(true);

    LogBuffer(int capacity){
        builder = new StringBuilder(capacity);
    }

    public StringBuilder getBuilder() {
        return builder;
    }

    void reset() {
        // Length zero keeps the builder's allocated capacity for the next use.
        builder.setLength(0);
        available.set(true);
    }
}
