/*
 * Orders page states from PRELOAD to DESTROYED, and isAtLeast depends on this declaration order.
 */
package com.kwai.horae;

import androidx.annotation.NonNull;

public enum Horae$State {
    PRELOAD,
    CREATED,
    RENDER_BEGIN,
    RENDER_END,
    RENDER_IDLE,
    DESTROYED;

    /**
     * Compares if this State is greater or equal to the given {@code state}.
     *
     * @param state State to compare with
     * @return true if this State is greater or equal to the given {@code state}
     */
    public boolean isAtLeast(@NonNull Horae$State state) {
        // For example, RENDER_END.isAtLeast(CREATED) is true, while CREATED.isAtLeast(RENDER_END)
        // is false.
        return compareTo(state) >= 0;
    }
}
