/*
 * Holds two ordinal-to-case tables for ProcessorOrientation; in each, HORIZONTAL maps to 1 and
 * every other value keeps the default 0.
 */
package com.kwai.inch.camera;

import com.kwai.inch.processor.config.ProcessorOrientation;

public final class ProcessorOrientationSwitchMap {

    public static final int[] $EnumSwitchMapping$0 = new int[ProcessorOrientation.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        $EnumSwitchMapping$0[ProcessorOrientation.HORIZONTAL.ordinal()] = 1;
        // The second table is sized and filled the same way as the first, so both hold identical
        // entries.
        $EnumSwitchMapping$1 = new int[ProcessorOrientation.values().length];
        $EnumSwitchMapping$1[ProcessorOrientation.HORIZONTAL.ordinal()] = 1;
    }
}
