/*
 * Maps MoveDirection ordinals to switch case numbers; only RIGHT gets 1, and every other direction
 * keeps the array default of 0.
 */
package com.kwai.inch.camera;

import com.kwai.inch.widget.MoveDirection;

public final class MoveDirectionSwitchMap {

    public static final int[] $EnumSwitchMapping$0 = new int[MoveDirection.values().length];

    static {
        $EnumSwitchMapping$0[MoveDirection.RIGHT.ordinal()] = 1;
    }
}
