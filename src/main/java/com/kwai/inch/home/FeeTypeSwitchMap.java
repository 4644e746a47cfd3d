/*
 * Two identical tables from FeeType ordinal to case number: MEMBER_PRIVILEGE 1, PAY_SINGLE 2, FREE
 * 3. Any FeeType constant not listed keeps the int array default of 0.
 */
package com.kwai.inch.home;

import com.kwai.inch.model.FeeType;

public final class FeeTypeSwitchMap {
  public static final int[] $EnumSwitchMapping$0 = new int[FeeType.values().length];
  public static final int[] $EnumSwitchMapping$1;

  static {
    $EnumSwitchMapping$0[FeeType.MEMBER_PRIVILEGE.ordinal()] = 1;
    $EnumSwitchMapping$0[FeeType.PAY_SINGLE.ordinal()] = 2;
    $EnumSwitchMapping$0[FeeType.FREE.ordinal()] = 3;
    $EnumSwitchMapping$1 = new int[FeeType.values().length];
    $EnumSwitchMapping$1[FeeType.MEMBER_PRIVILEGE.ordinal()] = 1;
    $EnumSwitchMapping$1[FeeType.PAY_SINGLE.ordinal()] = 2;
    $EnumSwitchMapping$1[FeeType.FREE.ordinal()] = 3;
  }
}
