/*
 * Resource id constants for the card's compat inset shadow, default elevation and default radius
 * dimensions.
 */
package com.kwai.module.component.widget.roundcardview;

public final class RoundCardViewDimen {
  public static final int roundcardview_compat_inset_shadow;
  public static final int roundcardview_default_elevation = 2131165764;
  public static final int roundcardview_default_radius = 2131165765;

  static {
    roundcardview_compat_inset_shadow = 2131165763;
  }
}
