/*
 * Header and footer adapter that also answers every divider question a FlexibleDividerDecoration
 * can ask, using neutral defaults: a hairline paint, no drawable, zero margins and padding, and
 * dividers shown. A subclass overrides a single provider method to change one part while keeping
 * the other defaults.
 */
package com.kwai.modules.middleware.adapter.header;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;

import com.kwai.modules.middleware.recyclerview.decoration.FlexibleDividerDecoration;
import com.kwai.modules.middleware.recyclerview.decoration.HorizontalDividerItemDecoration;

public class BaseListHeaderAdapter extends HeaderRecyclerViewAdapter implements
    FlexibleDividerDecoration.PaintProvider,
    FlexibleDividerDecoration.SizeProvider,
    HorizontalDividerItemDecoration.MarginProvider,
    FlexibleDividerDecoration.DrawableProvider,
    FlexibleDividerDecoration.VisibilityProvider,
    FlexibleDividerDecoration.ColorProvider {

  public BaseListHeaderAdapter(RecyclerView.Adapter wrapped) {
    super(wrapped);
  }

  @Override public Paint getDividerPaint(int position, RecyclerView parent) {
    Paint paint = new Paint();
    //set line width
    paint.setStrokeWidth(0);
    return paint;
  }

  @Override
  public int getStartMargin(int position, RecyclerView parent) {
    return 0;
  }

  @Override
  public int getEndMargin(int position, RecyclerView parent) {
    return 0;
  }

  @Override
  public Drawable getDivider(int position, RecyclerView parent) {
    return null;
  }

  @Override
  public boolean shouldHideDivider(int position, RecyclerView parent) {
    // Dividers are shown at every position by default.
    return false;
  }

  @Override
  public int getLeftPadding(int position, RecyclerView parent) {
    return 0;
  }

  @Override
  public int getRightPadding(int position, RecyclerView parent) {
    return 0;
  }
}
