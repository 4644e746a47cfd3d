/*
 * Adapts a ViewPager to the PagerIndicator base class by handing it an anonymous Pager whose
 * methods forward to the pager stored by setViewPager. Page-selected listeners are wrapped in
 * ViewPager page-change listeners that forward only onPageSelected. Each wrapper is kept in a map
 * keyed by the original listener so that removal can find it. setViewPager must be called before
 * the indicator can read the current item or count.
 */
package com.kwai.library.widget.viewpager.indicator;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.kwai.library.widget.pageindicator.PagerIndicator;

import java.util.HashMap;
import java.util.Map;

public class CircleIndicator extends PagerIndicator {
  private ViewPager viewPager;
  /**
   * Maps each indicator listener to the wrapper registered on the ViewPager; adding the same
   * listener twice replaces its map entry, so only the latest wrapper can be looked up for
   * removal.
   */
  private Map<OnPageSelectedListener, ViewPager.OnPageChangeListener> pageListeners = new HashMap<>();

  public CircleIndicator(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void setViewPager(ViewPager viewPager) {
    this.viewPager = viewPager;
    super.setPager(new Pager() {

      @Override
      public int getCurrentItem() {
        return CircleIndicator.this.viewPager.getCurrentItem();
      }

      @Override
      public void addOnPageSelectedListener(final OnPageSelectedListener listener) {
        ViewPager.OnPageChangeListener onPageChangeListener =
            new ViewPager.OnPageChangeListener() {
              @Override
              public void onPageScrolled(int position, float positionOffset,
                  int positionOffsetPixels) {
              }

              @Override
              public void onPageSelected(int position) {
                listener.onPageSelected(position);
              }

              @Override
              public void onPageScrollStateChanged(int state) {
              }
            };
        pageListeners.put(listener, onPageChangeListener);
        CircleIndicator.this.viewPager.addOnPageChangeListener(onPageChangeListener);
      }

      @Override
      public void removeOnPageSelectedListener(OnPageSelectedListener listener) {
        CircleIndicator.this.viewPager.removeOnPageChangeListener(pageListeners.get(listener));
      }

      @Override
      public int getCount() {
        // Reads the adapter count directly; isValid is the check for the pager and adapter that
        // this call dereferences.
        return CircleIndicator.this.viewPager.getAdapter().getCount();
      }

      @Override
      public void setCurrentItem(int index) {
        CircleIndicator.this.viewPager.setCurrentItem(index);
      }

      @Override
      public boolean isValid() {
        return CircleIndicator.this.viewPager != null
            && CircleIndicator.this.viewPager.getAdapter() != null;
      }
    });
  }
}
