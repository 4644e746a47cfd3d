/*
 * Lookup table from CardPage ordinal to case number, HOME 1, CAPTURE 2, RESULT 3 and ALBUM 4,
 * filled once when the class initializes.
 */
package com.kwai.inch.home;

public final class CardPageOrderMap {
  public static final int[] $EnumSwitchMapping$0 = new int[CardPage.values().length];

  static {
    $EnumSwitchMapping$0[CardPage.HOME.ordinal()] = 1;
    $EnumSwitchMapping$0[CardPage.CAPTURE.ordinal()] = 2;
    $EnumSwitchMapping$0[CardPage.RESULT.ordinal()] = 3;
    $EnumSwitchMapping$0[CardPage.ALBUM.ordinal()] = 4;
  }
}
