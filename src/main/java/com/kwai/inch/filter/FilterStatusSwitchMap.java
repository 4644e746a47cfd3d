/*
 * Maps each FilterQuickTitleView.Status constant, by its ordinal, to a fixed case number from 1 to
 * 4, so a switch over the status can branch on a plain int.
 */
package com.kwai.inch.filter;

public final class FilterStatusSwitchMap {
  public static final int[] $EnumSwitchMapping$0 = new int[FilterQuickTitleView.Status.values().length];

  static {
    $EnumSwitchMapping$0[FilterQuickTitleView.Status.NORMAL.ordinal()] = 1;
    $EnumSwitchMapping$0[FilterQuickTitleView.Status.PRO.ordinal()] = 2;
    $EnumSwitchMapping$0[FilterQuickTitleView.Status.TRIAL.ordinal()] = 3;
    $EnumSwitchMapping$0[FilterQuickTitleView.Status.NEW_FILTER.ordinal()] = 4;
  }
}
