/*
 * Exposes the nine views of an import preview container as final fields: a view pager with a bar
 * view, a contrast image and frame, a contrast toggle image, a guide view, a Lottie progress view,
 * a picture-count text and the root frame layout. A subclass passes them once, in parameter order,
 * to the protected constructor.
 */
package com.kwai.inch.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.kwai.inch.widget.SlideImportGuideView;
import com.kwai.inch.widget.subscale.SubsamplingScaleImageView;

public abstract class ImportPreviewContainerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView contrastFrame;

  @NonNull
  public final SubsamplingScaleImageView contrastView;

  @NonNull
  public final SlideImportGuideView guideView;

  @NonNull
  public final ImageView photoContrast;

  @NonNull
  public final TextView picNumTip;

  @NonNull
  public final LottieAnimationView progressView;

  @NonNull
  public final ViewPager recyclerPager;

  /**
   * Declared as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View recyclerPagerBar;

  @NonNull
  public final FrameLayout rootLayout;

  /**
   * The three leading arguments go to ViewDataBinding. The nine views are stored unchanged and
   * never reassigned.
   */
  protected ImportPreviewContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView contrastFrame, SubsamplingScaleImageView contrastView,
      SlideImportGuideView guideView, ImageView photoContrast, TextView picNumTip,
      LottieAnimationView progressView, ViewPager recyclerPager, View recyclerPagerBar,
      FrameLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contrastFrame = contrastFrame;
    this.contrastView = contrastView;
    this.guideView = guideView;
    this.photoContrast = photoContrast;
    this.picNumTip = picNumTip;
    this.progressView = progressView;
    this.recyclerPager = recyclerPager;
    this.recyclerPagerBar = recyclerPagerBar;
    this.rootLayout = rootLayout;
  }
}
