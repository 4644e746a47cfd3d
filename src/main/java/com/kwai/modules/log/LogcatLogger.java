/*
 * Writes to Android logcat once AppGlobals is initialized. The tag comes from an explicit
 * per-thread tag, or else from the calling class's name. Long messages are split into pieces
 * logcat can hold.
 */
package com.kwai.modules.log;

import android.annotation.SuppressLint;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.globals.AppGlobals;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LogcatLogger extends Logger {
    /**
     * Depth in popTag's own stack trace whose frame is taken as the caller that names the tag.
     */
    private static final int CALL_STACK_INDEX = 4;

    /**
     * Matches trailing numeric suffixes such as $1$2, so com.a.Foo$1$2 becomes com.a.Foo.
     */
    private static final Pattern stackSuffixPattern = Pattern.compile("(\\$\\d+)+$");

    /**
     * Returns only the explicit thread tag, without the stack fallback; RLogger relies on this.
     */
    @Nullable
    String popExplicitTag() {
        return super.popTag();
    }

    @Override
    public String popTag() {
        String tag = super.popTag();
        if (tag != null) {
            return tag;
        }
        // Before AppGlobals is ready a fixed tag is returned, and isLoggable drops the call
        // anyway.
        if (!AppGlobals.isInitialized()) {
            return "LogcatLogger";
        }
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        if (stackTrace.length <= CALL_STACK_INDEX) {
            throw new IllegalStateException(
                    "Synthetic stacktrace didn't have enough elements: are you using proguard?");
        }
        return getSimpleClassName(stackTrace[CALL_STACK_INDEX]);
    }

    @Override
    public boolean isLoggable(@Nullable String tag, LEVEL level) {
        return AppGlobals.isInitialized();
    }

    @Override
    @SuppressLint("LogNotTimber")
    public void log(LEVEL level, String tag, Throwable t, String message, Object... args) {
        // Formatting comes first so that % signs in the appended stack trace are not read as
        // specifiers.
        message = format(message, args);
        if (t != null) {
            message = message + "\n" + getStackTraceString(t);
        }

        // Short messages are printed whole.
        if (message.length() < 4000) {
            // ASSERT goes through Log.wtf, and every other level goes through Log.println with its
            // priority.
            if (level == LEVEL.ASSERT) {
                Log.wtf(tag, message);
            } else {
                Log.println(level.getLevel(), tag, message);
            }
            return;
        }

        // Split by line, then ensure each line can fit into Log's maximum length.
        for (int i = 0, length = message.length(); i < length; ) {
            int newline = message.indexOf('\n', i);
            newline = newline != -1 ? newline : length;
            // The do-while prints at least one piece per line, so an empty line still logs an
            // empty string. A 9000-character line prints 0-4000, 4000-8000 and 8000-9000.
            do {
                int end = Math.min(newline, i + 4000);
                String part = message.substring(i, end);
                if (level == LEVEL.ASSERT) {
                    Log.wtf(tag, part);
                } else {
                    Log.println(level.getLevel(), tag, part);
                }
                i = end;
            } while (i < newline);
            // Skips the newline character itself.
            i++;
        }
    }

    @Nullable
    protected String getSimpleClassName(@NonNull StackTraceElement element) {
        String tag = element.getClassName();
        Matcher m = stackSuffixPattern.matcher(tag);
        if (m.find()) {
            tag = m.replaceAll("");
        }

        tag = tag.substring(tag.lastIndexOf('.') + 1);

        // The 23-character cut applies only below API 24, e.g. a 30-character name keeps its first
        // 23.
        return tag.length() > 23 && Build.VERSION.SDK_INT < Build.VERSION_CODES.N
                ? tag.substring(0, 23) : tag;
    }
}
