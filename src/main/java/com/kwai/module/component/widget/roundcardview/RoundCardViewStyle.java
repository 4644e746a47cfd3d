/*
 * Style resource ids for the round card view: base, default, dark and light variants.
 */
package com.kwai.module.component.widget.roundcardview;

public final class RoundCardViewStyle {
  public static final int Base_RoundCardView = 2131886105;
  public static final int RoundCardView = 2131886372;
  public static final int RoundCardView_Dark = 2131886373;
  public static final int RoundCardView_Light = 2131886374;
}
