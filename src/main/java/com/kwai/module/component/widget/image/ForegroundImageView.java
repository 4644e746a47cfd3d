/*
 * Image view that paints an extra drawable over its image, sized to the padded content area and
 * kept in step with the view's drawable state. The drawable comes from the fiv_foreground XML
 * attribute at construction or from setForegroundDrawable. onDraw paints it after the image on
 * every draw.
 */
package com.kwai.module.component.widget.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class ForegroundImageView extends AppCompatImageView {

  @Nullable
  protected Drawable foreground;

  public ForegroundImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initAttributes(context, attrs);
  }

  public ForegroundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initAttributes(context, attrs);
  }

  private void initAttributes(Context context, AttributeSet attrs) {
    // With null attrs the foreground stays null until setForegroundDrawable is called.
    if (attrs != null) {
      TypedArray typedArray = context.obtainStyledAttributes(attrs, ImageViewStyleable.ForegroundImageView);
      foreground = typedArray.getDrawable(ImageViewStyleable.ForegroundImageView_fiv_foreground);
      typedArray.recycle();
    }
  }

  protected void drawForeground(Canvas canvas) {
    if (foreground != null) {
      // Bounds are reset on every draw so that size or padding changes take effect. For example, a
      // 100x80 view with 10 padding on all sides gets bounds (10,10,90,70).
      foreground.setBounds(new Rect(getPaddingLeft(),
          getPaddingTop(),
          getWidth() - getPaddingRight(),
          getHeight() - getPaddingBottom()));
      foreground.draw(canvas);
    }
  }

  @Override
  protected void drawableStateChanged() {
    super.drawableStateChanged();
    // Stateful drawables need the view's current state pushed to them, or they won't show pressed
    // or focused variants.
    if (foreground != null && foreground.isStateful()) {
      foreground.setState(getDrawableState());
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    try {
      super.onDraw(canvas);
    } catch (RuntimeException e) {}
    // 忽略父类绘制时的异常，前景照常绘制
    drawForeground(canvas);
  }

  public void setForegroundDrawable(@Nullable Drawable drawable) {
    foreground = drawable;
    invalidate();
  }
}
