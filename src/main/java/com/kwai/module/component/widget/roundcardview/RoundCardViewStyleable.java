/*
 * Attribute table for the round card view. The RoundCardView array lists the attribute ids to
 * request from obtainStyledAttributes. Each index constant names a position in that array and is
 * used to read the returned TypedArray.
 */
package com.kwai.module.component.widget.roundcardview;

public final class RoundCardViewStyleable {
  public static final int RoundCardView_android_minHeight;
  public static final int RoundCardView_android_minWidth;
  public static final int RoundCardView_cardBackgroundColor;
  public static final int RoundCardView_cardBottomLeftRadius;
  public static final int RoundCardView_cardBottomRightRadius;
  public static final int RoundCardView_cardClipEnable;
  public static final int RoundCardView_cardCornerRadius;
  public static final int RoundCardView_cardElevation;
  public static final int RoundCardView_cardMaxElevation;
  public static final int RoundCardView_cardPreventCornerOverlap;
  public static final int RoundCardView_cardTopLeftRadius;
  public static final int RoundCardView_cardTopRightRadius;
  public static final int RoundCardView_cardUseCompatPadding;
  public static final int RoundCardView_contentPadding;
  public static final int RoundCardView_contentPaddingBottom;
  public static final int RoundCardView_contentPaddingLeft;
  public static final int RoundCardView_contentPaddingRight;
  public static final int RoundCardView_contentPaddingTop;
  /**
   * Holds 18 attribute ids, one for each index constant from 0 to 17; adding or reordering an
   * entry means renumbering the indices.
   */
  public static final int[] RoundCardView;

  static {
    // minHeight sits at index 1 and minWidth at 0, so the declaration order here differs from the
    // array order; always use the constant, not its place in this list.
    RoundCardView_android_minHeight = 1;
    RoundCardView_android_minWidth = 0;
    RoundCardView_cardBackgroundColor = 2;
    RoundCardView_cardBottomLeftRadius = 3;
    RoundCardView_cardBottomRightRadius = 4;
    RoundCardView_cardClipEnable = 5;
    // Example: reading with RoundCardView_cardCornerRadius, whose value is 6, fetches the seventh
    // entry of the TypedArray.
    RoundCardView_cardCornerRadius = 6;
    RoundCardView_cardElevation = 7;
    RoundCardView_cardMaxElevation = 8;
    RoundCardView_cardPreventCornerOverlap = 9;
    RoundCardView_cardTopLeftRadius = 10;
    RoundCardView_cardTopRightRadius = 11;
    RoundCardView_cardUseCompatPadding = 12;
    RoundCardView_contentPadding = 13;
    RoundCardView_contentPaddingBottom = 14;
    RoundCardView_contentPaddingLeft = 15;
    RoundCardView_contentPaddingRight = 16;
    RoundCardView_contentPaddingTop = 17;
    RoundCardView = new int[]{16843071, 16843072, 2130968700, 2130968701, 2130968702, 2130968703, 2130968704, 2130968705, 2130968707, 2130968709, 2130968710, 2130968711, 2130968712, 2130968823, 2130968824, 2130968825, 2130968826, 2130968827};
  }
}
