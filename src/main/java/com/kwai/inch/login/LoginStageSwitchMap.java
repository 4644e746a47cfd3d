/*
 * Two identical tables from LoginStageState ordinal to case number, SEND_REQUEST 1,
 * RESPONSED_SUCCESS 2 and RESPONSED_ERROR 3, filled once in the static initializer.
 */
package com.kwai.inch.login;

public final class LoginStageSwitchMap {
  public static final int[] $EnumSwitchMapping$0 = new int[LoginStageState.values().length];
  public static final int[] $EnumSwitchMapping$1;

  static {
    $EnumSwitchMapping$0[LoginStageState.SEND_REQUEST.ordinal()] = 1;
    $EnumSwitchMapping$0[LoginStageState.RESPONSED_SUCCESS.ordinal()] = 2;
    $EnumSwitchMapping$0[LoginStageState.RESPONSED_ERROR.ordinal()] = 3;
    // Allocated here rather than at its declaration, yet sized like table 0 from
    // LoginStageState.values().length.
    $EnumSwitchMapping$1 = new int[LoginStageState.values().length];
    $EnumSwitchMapping$1[LoginStageState.SEND_REQUEST.ordinal()] = 1;
    $EnumSwitchMapping$1[LoginStageState.RESPONSED_SUCCESS.ordinal()] = 2;
    $EnumSwitchMapping$1[LoginStageState.RESPONSED_ERROR.ordinal()] = 3;
  }
}
