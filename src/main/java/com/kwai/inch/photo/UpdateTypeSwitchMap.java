/*
 * Table from UpdateType ordinal to case number covering seven update kinds, numbered 1 to 7 in the
 * order CHANGE_ALL, ADD, ADD_ALL, REMOVE, REMOVE_AT, CHANGE, SWAP. Constants not listed read 0.
 */
package com.kwai.inch.photo;

import com.velbeno.gifshow.base.livedata.UpdateType;

public final class UpdateTypeSwitchMap {
  public static final int[] $EnumSwitchMapping$0 = new int[UpdateType.values().length];

  static {
    $EnumSwitchMapping$0[UpdateType.CHANGE_ALL.ordinal()] = 1;
    $EnumSwitchMapping$0[UpdateType.ADD.ordinal()] = 2;
    $EnumSwitchMapping$0[UpdateType.ADD_ALL.ordinal()] = 3;
    $EnumSwitchMapping$0[UpdateType.REMOVE.ordinal()] = 4;
    $EnumSwitchMapping$0[UpdateType.REMOVE_AT.ordinal()] = 5;
    $EnumSwitchMapping$0[UpdateType.CHANGE.ordinal()] = 6;
    $EnumSwitchMapping$0[UpdateType.SWAP.ordinal()] = 7;
  }
}
