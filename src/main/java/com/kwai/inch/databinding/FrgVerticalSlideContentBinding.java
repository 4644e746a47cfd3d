/*
 * Holds direct references to the five views of a vertical slide screen: a capture slide view, a
 * home slide card, a fragment container, a slide card and a vertical slide layout. A subclass
 * finds the views once and passes them to the protected constructor, so callers read these final
 * fields instead of searching the view tree.
 */
package com.kwai.inch.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.kwai.inch.widget.CaptureSlideView;
import com.kwai.inch.widget.HomeSlideCardView;
import com.kwai.inch.widget.SlideCardView;
import com.kwai.inch.widget.VerticalSlideLayout;

public abstract class FrgVerticalSlideContentBinding extends ViewDataBinding {
  @NonNull
  public final CaptureSlideView captureSlideView;

  @NonNull
  public final HomeSlideCardView homeSlideCardView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final SlideCardView slideCardView;

  @NonNull
  public final VerticalSlideLayout verticalSlideLayout;

  /**
   * The first three arguments go straight to ViewDataBinding. Each view is stored as given and is
   * never reassigned.
   */
  protected FrgVerticalSlideContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CaptureSlideView captureSlideView, HomeSlideCardView homeSlideCardView,
      FragmentContainerView fragmentContainer, SlideCardView slideCardView,
      VerticalSlideLayout verticalSlideLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.captureSlideView = captureSlideView;
    this.homeSlideCardView = homeSlideCardView;
    this.fragmentContainer = fragmentContainer;
    this.slideCardView = slideCardView;
    this.verticalSlideLayout = verticalSlideLayout;
  }
}
