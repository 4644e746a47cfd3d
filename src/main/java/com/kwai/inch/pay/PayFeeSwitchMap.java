/*
 * Three tables from FeeType ordinal to case number over shrinking subsets: tables 0 and 1 map
 * MEMBER_PRIVILEGE to 1 and PAY_SINGLE to 2, and table 2 maps only MEMBER_PRIVILEGE to 1.
 */
package com.kwai.inch.pay;

import com.kwai.inch.model.FeeType;

public final class PayFeeSwitchMap {
  public static final int[] $EnumSwitchMapping$0 = new int[FeeType.values().length];
  public static final int[] $EnumSwitchMapping$1;
  public static final int[] $EnumSwitchMapping$2;

  static {
    $EnumSwitchMapping$0[FeeType.MEMBER_PRIVILEGE.ordinal()] = 1;
    $EnumSwitchMapping$0[FeeType.PAY_SINGLE.ordinal()] = 2;
    $EnumSwitchMapping$1 = new int[FeeType.values().length];
    $EnumSwitchMapping$1[FeeType.MEMBER_PRIVILEGE.ordinal()] = 1;
    $EnumSwitchMapping$1[FeeType.PAY_SINGLE.ordinal()] = 2;
    $EnumSwitchMapping$2 = new int[FeeType.values().length];
    // Every other FeeType, PAY_SINGLE included, reads 0 in this table, the int array default.
    $EnumSwitchMapping$2[FeeType.MEMBER_PRIVILEGE.ordinal()] = 1;
  }
}
