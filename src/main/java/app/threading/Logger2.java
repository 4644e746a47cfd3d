/*
 * Declares a single sink that takes a tag and a message string.
 */
package app.threading;

public interface Logger2 {
    void log(String tag, String message);
}
