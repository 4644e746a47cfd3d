/*
 * Draws a rectangle with per-corner radii by building a Path from a RadiusParam and drawing it
 * with the given paint.
 */
package com.kwai.module.component.widget.roundcardview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public final class RoundRectPathDrawer implements RoundRectDrawableWithShadow.PathPainter {
  private final Path path = new Path();

  RoundRectPathDrawer() {
  }

  @Override
  public void drawRoundRect(Canvas canvas, RectF rectF, RadiusParam radiusParam, Paint paint) {
    draw(canvas, rectF, radiusParam, paint);
  }

  public void draw(Canvas canvas, RectF rectF, RadiusParam radiusParam, Paint paint) {
    float topLeftRadius = radiusParam.getTopLeftRadius();
    float topRightRadius = radiusParam.getTopRightRadius();
    float bottomLeftRadius = radiusParam.getBottomLeftRadius();
    float bottomRightRadius = radiusParam.getBottomRightRadius();
    // rewind clears the shape from the previous call, because the single path field is reused on
    // every draw.
    this.path.rewind();
    // Path takes x/y pairs clockwise from top-left, so bottom-right comes before bottom-left;
    // equal x and y give circular corners.
    this.path.addRoundRect(rectF, new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius}, Path.Direction.CW);
    canvas.drawPath(this.path, paint);
  }
}
