/*
 * Holds four lookup tables from CardPage ordinal to case number, each filled once in the static
 * initializer. Table 0 numbers the pages HOME, CAPTURE, RESULT, ALBUM as 1 to 4, while tables 1 to
 * 3 share a second order: HOME, ALBUM, CAPTURE, RESULT.
 */
package com.kwai.inch.home;

public final class CardPageSwitchMap {
  public static final int[] $EnumSwitchMapping$0 = new int[CardPage.values().length];
  /**
   * Tables 1 to 3 are final but assigned in the static block rather than at their declaration;
   * each gets one slot per CardPage constant.
   */
  public static final int[] $EnumSwitchMapping$1;
  public static final int[] $EnumSwitchMapping$2;
  public static final int[] $EnumSwitchMapping$3;

  static {
    $EnumSwitchMapping$0[CardPage.HOME.ordinal()] = 1;
    $EnumSwitchMapping$0[CardPage.CAPTURE.ordinal()] = 2;
    $EnumSwitchMapping$0[CardPage.RESULT.ordinal()] = 3;
    $EnumSwitchMapping$0[CardPage.ALBUM.ordinal()] = 4;
    $EnumSwitchMapping$1 = new int[CardPage.values().length];
    // Example: ALBUM reads 2 here but 4 in table 0, so a table from one group cannot stand in for
    // a table from the other.
    $EnumSwitchMapping$1[CardPage.HOME.ordinal()] = 1;
    $EnumSwitchMapping$1[CardPage.ALBUM.ordinal()] = 2;
    $EnumSwitchMapping$1[CardPage.CAPTURE.ordinal()] = 3;
    $EnumSwitchMapping$1[CardPage.RESULT.ordinal()] = 4;
    $EnumSwitchMapping$2 = new int[CardPage.values().length];
    $EnumSwitchMapping$2[CardPage.HOME.ordinal()] = 1;
    $EnumSwitchMapping$2[CardPage.ALBUM.ordinal()] = 2;
    $EnumSwitchMapping$2[CardPage.CAPTURE.ordinal()] = 3;
    $EnumSwitchMapping$2[CardPage.RESULT.ordinal()] = 4;
    $EnumSwitchMapping$3 = new int[CardPage.values().length];
    $EnumSwitchMapping$3[CardPage.HOME.ordinal()] = 1;
    $EnumSwitchMapping$3[CardPage.ALBUM.ordinal()] = 2;
    $EnumSwitchMapping$3[CardPage.CAPTURE.ordinal()] = 3;
    $EnumSwitchMapping$3[CardPage.RESULT.ordinal()] = 4;
  }
}
