/*
 * Exposes the import page's six views as final fields: two guide layouts, a Lottie guide
 * animation, the root frame layout, a next-page view and a photo page container. They are assigned
 * once through the protected constructor.
 */
package com.kwai.inch.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class ImportPageLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout guideContentLayout;

  @NonNull
  public final LinearLayout guideLayout;

  @NonNull
  public final LottieAnimationView guideLottieView;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final View nextPageButton;

  @NonNull
  public final FrameLayout photoPage;

  /**
   * Assignment follows argument order, so a subclass must pass the views in exactly this order.
   */
  protected ImportPageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout guideContentLayout, LinearLayout guideLayout,
      LottieAnimationView guideLottieView, FrameLayout rootLayout, View nextPageButton,
      FrameLayout photoPage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideContentLayout = guideContentLayout;
    this.guideLayout = guideLayout;
    this.guideLottieView = guideLottieView;
    this.rootLayout = rootLayout;
    this.nextPageButton = nextPageButton;
    this.photoPage = photoPage;
  }
}
