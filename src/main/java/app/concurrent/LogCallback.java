/*
 * Receives a log message paired with a name string.
 */
package app.concurrent;

public interface LogCallback {
    void log(String name, String msg);
}
