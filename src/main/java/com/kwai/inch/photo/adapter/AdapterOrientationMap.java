/*
 * Table from ProcessorOrientation ordinal to case number in which only HORIZONTAL maps to 1, so
 * any other orientation yields 0.
 */
package com.kwai.inch.photo.adapter;

import com.kwai.inch.processor.config.ProcessorOrientation;

public final class AdapterOrientationMap {
  public static final int[] $EnumSwitchMapping$0 = new int[ProcessorOrientation.values().length];

  static {
    $EnumSwitchMapping$0[ProcessorOrientation.HORIZONTAL.ordinal()] = 1;
  }
}
