/*
 * ViewPager whose swipe paging can be switched off with setNoScroll. While the flag is set, it
 * neither intercepts nor handles touches, so child views receive them. Throwables from the base
 * touch handling are printed and treated as not handled.
 */
package com.kwai.component.clip.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {

  private boolean noScroll = false;

  public NoScrollViewPager(Context context) {
    super(context);
  }

  public NoScrollViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    try {
      if (noScroll) {
        //移除拦截事件
        return false;
      } else {
        return super.onInterceptTouchEvent(ev);
      }
    } catch (Throwable e) {
      e.printStackTrace();
      // A failure inside ViewPager's own intercept logic becomes "not intercepted" instead of
      // propagating through touch dispatch.
      return false;
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    if (noScroll) {
      return false;
    } else {
      try {
        return super.onTouchEvent(ev);
      } catch (Throwable e) {
        e.printStackTrace();
        return false;
      }
    }
  }

  @Override
  public void scrollTo(int x, int y) {
    super.scrollTo(x, y);
  }

  public void setNoScroll(boolean noScroll) {
    this.noScroll = noScroll;
  }
}
