/*
 * Draws a row of page dots, one CircleView child per page, with the selected one filled; dots are
 * created on demand and hidden rather than removed when the page count shrinks. selectPage is the
 * single path for changing the selection. Taps on a dot and horizontal drags across the row both
 * call it with canMove set, which forwards the new index to the listener given to setListener.
 * Sizes and colors come from styled attributes read once in the constructor.
 */
package com.kwai.library.widget.viewpager.indicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.kwai.library.widget.viewpager.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 可个性指定的圆形页面导航
 */
public class CircleIndicatorView extends LinearLayout {
  private Context context;
  /**
   * Last index and count passed to selectPage; the drag handler steps within 0..pageCount-1, and
   * dot taps reuse pageCount.
   */
  private int selectedIndex, pageCount;
  private float radius;
  private float spacing;
  private int fillColor = Color.BLUE;
  private int normalColor = Color.WHITE;
  private boolean centered = true;
  /**
   * X position where the current drag started or last changed the page.
   */
  private float lastTouchX = 0;

  private List<CircleView> circleViews = new ArrayList<>();
  private ViewPager.OnPageChangeListener pageChangeListener;

  public CircleIndicatorView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CircleIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initAttributes(context, attrs, defStyleAttr);
  }

  private void initAttributes(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    this.context = context;
    // Missing attributes fall back to centered layout, white unselected dots, red fill, radius 10
    // and spacing 14, in pixels.
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleIndicatorView, defStyleAttr, 0);
    this.centered = a.getBoolean(R.styleable.CircleIndicatorView_centered, true);
    normalColor = a.getColor(R.styleable.CircleIndicatorView_pageColor, Color.WHITE);
    fillColor = a.getColor(R.styleable.CircleIndicatorView_circleFillColor, Color.RED);
    radius = a.getDimension(R.styleable.CircleIndicatorView_indicatorRadius, 10);
    spacing = a.getDimension(R.styleable.CircleIndicatorView_circleMagin, 14);
    setOrientation(LinearLayout.HORIZONTAL);

    if (centered) {
      setGravity(Gravity.CENTER);
    }

    a.recycle();
  }

  public void selectPage(int index, int pages, boolean canMove) {
    // An out-of-range index wraps to the first page, e.g. index 5 with 5 pages selects 0.
    if (index >= pages) {
      index = 0;
    }

    // Skipping an unchanged call avoids rebuilding the dots and notifying the listener again.
    if (this.selectedIndex == index && pages == this.pageCount) {
      return;
    }
    this.selectedIndex = index;
    this.pageCount = pages;

    updateCircles(pages);

    for (CircleView circleView : circleViews) {
      circleView.setIsFill(false);
    }
    circleViews.get(index).setIsFill(true);

    // Only calls with canMove report to the listener; taps and drags pass true, so other callers
    // can pass false to update the dots silently.
    if (pageChangeListener != null && canMove) {
      pageChangeListener.onPageSelected(index);
    }
  }

  protected void updateCircles(int pages) {
    if (circleViews == null) {
      circleViews = new ArrayList<>();
    }
    // Each dot cell is one diameter plus the spacing wide, e.g. radius 10 and spacing 14 give 34
    // pixels.
    int mWidth = (int) (radius * 2 + spacing);

    if (pages > circleViews.size()) {
      for (int i = circleViews.size(); i < pages; i++) {
        CircleView mCircleView = new CircleView(context, mWidth);
        mCircleView.setColorFill(fillColor);
        mCircleView.setColorNormal(normalColor);
        mCircleView.setRadius(radius);
        // Captures the loop index so each dot's tap selects its own page.
        final int j = i;
        mCircleView.setOnClickDownListener(
            () -> selectPage(j, pageCount, true)
        );

        addView(mCircleView, mWidth, LayoutParams.MATCH_PARENT);
        circleViews.add(mCircleView);
      }
    }


    // Dots beyond the current count are hidden with GONE so they take no room, and are kept for
    // reuse if the count grows again.
    for (int i = 0; i < circleViews.size(); i++) {
      if (i >= pages) {
        circleViews.get(i).setVisibility(View.GONE);
      } else {
        circleViews.get(i).setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    final int action = event.getAction();
    switch (action) {
      // Down passes through so a dot can see the tap; the dot returns false for it, so the down
      // then reaches this view's onTouchEvent. Any move is taken over here, turning the gesture
      // into a drag.
      case MotionEvent.ACTION_DOWN:
        return false;
      case MotionEvent.ACTION_MOVE:
        return true;
      default:
        break;
    }
    return false;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    final float x = event.getX();
    final int action = event.getAction();
    switch (action) {
      case MotionEvent.ACTION_DOWN:
        lastTouchX = x;
        return true;
      case MotionEvent.ACTION_MOVE:
        float dis = x - lastTouchX;

        // every drag of one circle width moves the selection by one page
        if (dis > radius * 2 + spacing && selectedIndex < pageCount - 1) {
          selectPage(selectedIndex + 1, pageCount, true);
          lastTouchX = x;
        } else if (dis < -(radius * 2 + spacing) && selectedIndex > 0) {
          selectPage(selectedIndex - 1, pageCount, true);
          lastTouchX = x;
        }
        break;
      default:
        break;
    }
    return super.onTouchEvent(event);
  }

  public void setListener(ViewPager.OnPageChangeListener mListener) {
    this.pageChangeListener = mListener;
  }

  /**
   * One dot: draws a circle of the given radius centered in its measured box, in the fill or the
   * normal color according to filled.
   */
  public static class CircleView extends View {
    private float radius = 10;
    private boolean filled = false;
    private int width = 60, height = 30;
    private int fillColor = Color.BLUE;
    private int normalColor = Color.WHITE;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnClickDownListener clickListener = null;

    interface OnClickDownListener {
      void onClickDown();
    }

    public CircleView(Context context, @Nullable AttributeSet attrs) {
      this(context, attrs, 0);
    }

    public CircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
    }

    public CircleView(Context context, int mWidth) {
      this(context, null);
      this.width = mWidth;
    }

    /**
     * Uses the spec size only when it is exact; otherwise keeps the current field value, which is
     * 60 by 30 unless set.
     */
    private int measureSize(int measureSpec, int defaultSize) {
      int specSize = MeasureSpec.getSize(measureSpec);
      int specMode = MeasureSpec.getMode(measureSpec);
      if (specMode == MeasureSpec.EXACTLY) {
        defaultSize = specSize;
      }
      return defaultSize;
    }

    public int getmWidth() {
      return width;
    }

    @Override
    protected void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      paint.setStyle(Paint.Style.FILL);

      if (filled) {
        paint.setColor(fillColor);
        // The center uses the width and height saved by onMeasure.
        canvas.drawCircle(width / 2.0f, height / 2.0f, radius, paint);
      } else {
        paint.setColor(normalColor);
        canvas.drawCircle(width / 2.0f, height / 2.0f, radius, paint);
      }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      width = measureSize(widthMeasureSpec, width);
      height = measureSize(heightMeasureSpec, height);
      setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
      // Returns false after notifying so the parent receives the down and can start tracking a
      // drag.
      if (event.getAction() == MotionEvent.ACTION_DOWN && clickListener != null) {
        clickListener.onClickDown();
        return false;
      }
      return super.onTouchEvent(event);
    }

    public void setColorFill(int FillColor) {
      this.fillColor = FillColor;
      invalidate();
    }

    public void setColorNormal(int NormalColor) {
      this.normalColor = NormalColor;
      invalidate();
    }

    public void setIsFill(boolean isFill) {
      this.filled = isFill;
      invalidate();
    }

    public void setOnClickDownListener(OnClickDownListener clickListener) {
      this.clickListener = clickListener;
    }

    public void setRadius(float radius) {
      this.radius = radius;
      invalidate();
    }

    public void setWidth(int w) {
      this.width = w;
      requestLayout();
    }
  }

}
