/*
 * Resource id constants for the round card view's dark and light backgrounds and its shadow start
 * and end colors.
 */
package com.kwai.module.component.widget.roundcardview;

public final class RoundCardViewColor {
  public static final int roundcardview_dark_background = 2131100254;
  public static final int roundcardview_light_background = 2131100255;
  public static final int roundcardview_shadow_end_color = 2131100256;
  public static final int roundcardview_shadow_start_color = 2131100257;
}
