/*
 * Each check returns or does nothing when it holds and throws otherwise; the checkNotNull variants
 * return their argument so it can be assigned inline.
 */
package com.kwai.common.util;

/** Argument and state checks that throw at once, the message naming what was wrong. */
public final class Preconditions2 {
    private Preconditions2() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            // String.valueOf is only reached on failure, and a null message becomes the text
            // "null".
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            // Thrown without a message, so the stack trace is the only clue.
            throw new IllegalArgumentException();
        }
    }

    public static void checkState(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }
}
