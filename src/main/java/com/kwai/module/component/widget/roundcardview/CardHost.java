/*
 * Callbacks a card view gives a CardBackgroundStrategy: its background drawable, its view, padding
 * and minimum-size setters, and the corner-overlap and compat-padding flags.
 */
package com.kwai.module.component.widget.roundcardview;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface CardHost {
  Drawable getCardBackground();

  View getCardView();

  boolean getPreventCornerOverlap();

  boolean getUseCompatPadding();

  boolean isBackgroundReady();

  void setCardBackground(Drawable drawable);

  void setMinWidthHeightInternal(int width, int height);

  void setShadowPadding(int left, int top, int right, int bottom);
}
