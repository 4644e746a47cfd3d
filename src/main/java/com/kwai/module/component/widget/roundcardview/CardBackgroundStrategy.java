/*
 * Pluggable strategy that draws and sizes a card's background. Every method takes the CardHost it
 * acts on rather than holding one, and corner radii are given per corner through RadiusParam.
 */
package com.kwai.module.component.widget.roundcardview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;

public interface CardBackgroundStrategy {
  void drawBackground(CardHost cardHost, Canvas canvas);

  float getEdgeRadius(CardHost cardHost);

  float getElevation2(CardHost cardHost);

  float getMaxElevation(CardHost cardHost);

  float getRadius(CardHost cardHost);

  void initialize(CardHost cardHost, Context context, ColorStateList colorStateList, RadiusParam radiusParam, float elevation, float maxElevation);

  void setBackgroundColor(CardHost cardHost, ColorStateList colorStateList);

  void setElevation(CardHost cardHost, float elevation);

  void setRadius(CardHost cardHost, float radius);

  void updatePadding(CardHost cardHost);

  ColorStateList getBackgroundColor(CardHost cardHost);

  void recalculatePadding(CardHost cardHost);

  void refreshBackground(CardHost cardHost);

  RadiusParam getCornerRadii(CardHost cardHost);

  void setCornerRadii(CardHost cardHost, RadiusParam radiusParam);

  /**
   * initStatic takes no host; RoundRectDrawerRegistrar uses it to install a drawing helper on
   * RoundRectDrawableWithShadow's companion.
   */
  void initStatic();
}
