/*
 * Throws AssertionError with the given message when the condition fails.
 */
package app.log.tracer;

public class Preconditions2 {
    public static void check(boolean condition, String message) {
        if (!condition) {
            throw new AssertionError(message);
        }
    }
}
