/*
 * Assertion helpers. require throws AssertionError on a false condition, while checkLogged logs
 * the failure through Logger2.traceError and throws only when crashOnFailure is on.
 */
package log.core;

/**
 * 数据检查工具，条件不满足时抛出 AssertionError 或记录错误日志。
 */
public class Preconditions2 {

    private static volatile boolean crashOnFailure = false;
    private static volatile boolean logOnFailure = true;

    /**
     * 条件不满足时记录错误日志；开启崩溃开关时再抛出 AssertionError。
     */
    public static void checkLogged(boolean condition, String tag, String message) {
        // The error is built before logging so the log entry carries it; with crashing off, the
        // logged throwable is null.
        AssertionError error = null;
        if (crashOnFailure && !condition) {
            error = new AssertionError(message);
        }
        if (logOnFailure && !condition) {
            Logger2.traceError(tag, message, error);
        }
        if (error != null) {
            throw error;
        }
    }

    public static void require(boolean condition, String msg) {
        if (!condition) {
            throw new AssertionError(msg);
        }
    }

}
