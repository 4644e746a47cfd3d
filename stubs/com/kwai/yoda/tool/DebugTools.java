/*
 * Stand-in for the web container SDK's debug console (com.kwai.yoda.tool.DebugTools, served by no
 * registry): it keeps the last lines the log helper appended, with their colours, for a debug view.
 */
package com.kwai.yoda.tool;

import java.util.ArrayDeque;
import java.util.Deque;

public final class DebugTools {
    private static final int MAX_LINES = 200;
    private static final Deque<CharSequence> LINES = new ArrayDeque<>();

    private DebugTools() {
    }

    public static synchronized void appendText(int color, CharSequence text) {
        if (LINES.size() == MAX_LINES) {
            LINES.removeFirst();
        }
        LINES.addLast(text);
    }
}
