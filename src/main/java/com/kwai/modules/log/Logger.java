/*
 * Base logger whose level methods pop a one-shot per-thread tag and ask the subclass whether to
 * log. A null or empty message becomes the throwable's stack trace, or the call is dropped, and
 * the rest goes to the abstract log. Message methods pass their format args on; throwable-only
 * methods take a lazy path that passes none. Static helpers forward to AppLogger.
 */
package com.kwai.modules.log;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.PrintWriter;
import java.io.StringWriter;

import kotlin.jvm.functions.Function0;

public abstract class Logger {

    //==============================================================================================
    // Nested Class
    //==============================================================================================

    public enum LEVEL {
        VERBOSE(Log.VERBOSE, "V"),
        DEBUG(Log.DEBUG, "D"),
        INFO(Log.INFO, "I"),
        WARN(Log.WARN, "W"),
        ERROR(Log.ERROR, "E"),
        ASSERT(Log.ASSERT, "A");

        /**
         * level is the android.util.Log priority that LogcatLogger passes to Log.println;
         * levelString is a one-letter code.
         */
        final int level;
        final String levelString;

        LEVEL(int level, String levelString) {
            this.level = level;
            this.levelString = levelString;
        }

        public int getLevel() {
            return level;
        }

        public String getLevelString() {
            return levelString;
        }
    }

    //==============================================================================================
    // Members
    //==============================================================================================

    final ThreadLocal<String> tag = new ThreadLocal<>();

    //==============================================================================================
    // Methods
    //==============================================================================================

    private void logInternal(LEVEL level, Throwable e, String message, Object... args) {
        // The tag is popped before the loggable check, so a tag from setTag is used up even when
        // the call is dropped.
        String tag = popTag();
        if (!isLoggable(tag, level)) {
            return;
        }

        // An empty message counts as none, so warn("") with no throwable logs nothing.
        if (message != null && message.length() == 0) {
            message = null;
        }
        if (message == null) {
            if (e == null) {
                return; // Swallow message if it's null and there's no throwable.
            }
            message = getStackTraceString(e);
        }

        log(level, tag, e, message, args);
    }

    /**
     * The supplier runs only after isLoggable passes, so building the message costs nothing when
     * the call would be dropped.
     */
    private void logLazy(LEVEL level, Throwable e, @Nullable Function0<Object> messageSupplier) {
        String tag = popTag();
        if (!isLoggable(tag, level)) {
            return;
        }

        String message = null;
        if (messageSupplier != null) {
            message = messageSupplier.invoke().toString();
        }
        if (message != null && message.length() == 0) {
            message = null;
        }
        if (message == null) {
            if (e == null) {
                return; // Swallow message if it's null and there's no throwable.
            }
            message = getStackTraceString(e);
        }

        // No args are passed, so format returns the message unchanged and any % in it is left
        // alone.
        log(level, tag, e, message);
    }

    /**
     * Renders the throwable's full printStackTrace output, causes included, as a string.
     */
    protected String getStackTraceString(Throwable t) {
        StringWriter sw = new StringWriter(256);
        PrintWriter pw = new PrintWriter(sw, false);
        t.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }

    /**
     * With args, message is a String.format pattern, e.g. ("%d items", 3) gives "3 items"; a
     * mismatched specifier throws from String.format.
     */
    protected String format(@NonNull String message, @Nullable Object[] args) {
        // If no varargs are supplied, treat it as a request to log the string without formatting.
        return args == null || args.length == 0 ? message : String.format(message, args);
    }

    /**
     * Stores the tag for the calling thread only and returns this, so a log call can follow and
     * consume it.
     */
    public Logger setTag(String tag) {
        this.tag.set(tag);
        return this;
    }

    /**
     * Reads and clears the thread's tag, so it applies to one call; returns null when none was
     * set.
     */
    @Nullable
    public String popTag() {
        String tag = this.tag.get();
        if (tag != null) {
            this.tag.remove();
        }
        return tag;
    }

    public void verbose(@NonNull String message, Object... args) {
        logInternal(LEVEL.VERBOSE, null, message, args);
    }

    public void debug(@NonNull String message, Object... args) {
        logInternal(LEVEL.DEBUG, null, message, args);
    }

    /**
     * With no supplier, the message is the throwable's stack trace; a null throwable logs nothing.
     */
    public void debug(Throwable throwable) {
        logLazy(LEVEL.DEBUG, throwable, null);
    }

    public void info(@NonNull String message, Object... args) {
        logInternal(LEVEL.INFO, null, message, args);
    }

    public void warn(@NonNull String message, Object... args) {
        logInternal(LEVEL.WARN, null, message, args);
    }

    public void error(Throwable throwable) {
        logLazy(LEVEL.ERROR, throwable, null);
    }

    public void error(@NonNull String message, Object... args) {
        logInternal(LEVEL.ERROR, null, message, args);
    }

    public void error(Throwable throwable, @NonNull String message, Object... args) {
        logInternal(LEVEL.ERROR, throwable, message, args);
    }

    // The app's shared logger reached through this class: Logger.tag("x").info(msg), Logger.d(msg).
    public static Logger tag(String tag) { return AppLogger.tag(tag); }

    /**
     * A call with just one string binds to this static method before the instance varargs debug,
     * even through an instance, so it reaches AppLogger; the same holds for info, d and i.
     */
    public static void debug(@NonNull String message) { AppLogger.debug(message); }

    public static void info(@NonNull String message) { AppLogger.info(message); }

    public static void d(@NonNull String message) { AppLogger.debug(message); }

    public static void i(@NonNull String message) { AppLogger.info(message); }

    // Short names the callers use for the levels above.
    public void log(@NonNull String message, Object... args) { debug(message, args); }

    public void d(@NonNull String message, Object... args) { debug(message, args); }

    public void i(@NonNull String message, Object... args) { info(message, args); }

    public void w(@NonNull String message, Object... args) { warn(message, args); }

    public void e(@NonNull String message, Object... args) { error(message, args); }

    public void v(@NonNull String message, Object... args) { verbose(message, args); }

    /**
     * Receives the popped tag, a non-empty message and still-unformatted args.
     */
    protected abstract void log(LEVEL level, String tag, Throwable t, String message, Object... args);

    /**
     * Checked before any message work; the tag may be null.
     */
    protected abstract boolean isLoggable(@Nullable String tag, LEVEL level);
}
