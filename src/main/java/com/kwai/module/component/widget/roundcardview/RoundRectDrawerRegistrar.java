/*
 * Inherits BaseCardViewImpl and overrides initStatic to install RoundRectPathDrawer as
 * RoundRectDrawableWithShadow's path painter.
 */
package com.kwai.module.component.widget.roundcardview;

public final class RoundRectDrawerRegistrar extends BaseCardViewImpl {
  @Override
  public void initStatic() {
    RoundRectDrawableWithShadow.Companion.setPathPainter(new RoundRectPathDrawer());
  }
}
