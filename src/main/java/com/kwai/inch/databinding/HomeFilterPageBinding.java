/*
 * Exposes the four views of a home filter page as final fields: a text view, a view pager, a
 * footer button layout and a frame layout. A subclass fills them in once through the protected
 * constructor.
 */
package com.kwai.inch.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.kwai.inch.widget.AEViewPager;
import com.kwai.inch.widget.AutoTextView;
import com.kwai.inch.widget.HomeFootBtnLayout;

public abstract class HomeFilterPageBinding extends ViewDataBinding {
  @NonNull
  public final AutoTextView autoTextView;

  @NonNull
  public final AEViewPager aeViewPager;

  @NonNull
  public final HomeFootBtnLayout footBtnLayout;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Fields are assigned in argument order and never change afterwards.
   */
  protected HomeFilterPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoTextView autoTextView, AEViewPager aeViewPager, HomeFootBtnLayout footBtnLayout,
      FrameLayout frameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoTextView = autoTextView;
    this.aeViewPager = aeViewPager;
    this.footBtnLayout = footBtnLayout;
    this.frameLayout = frameLayout;
  }
}
