/*
 * Base binding type for a screen with a top bar, an update counter, a loading animation and a
 * content frame. The concrete binding passes in the mapped views, and this class stores each one
 * in a final public field. No bindable variables are declared, so callers reach the views only
 * through these fields.
 */
package com.kwai.inch.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class FrgPresentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView progressImage;

  @NonNull
  public final TextView filterUpdateCount;

  @NonNull
  public final ImageView leftButton;

  @NonNull
  public final ConstraintLayout topContainer;

  @NonNull
  public final LottieAnimationView loadingAnimView;

  @NonNull
  public final FrameLayout conContainer;

  /**
   * The views arrive by position, so this parameter order must match the casts in the concrete
   * constructor.
   */
  protected FrgPresentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView progressImage, TextView filterUpdateCount, ImageView leftButton,
      ConstraintLayout topContainer, LottieAnimationView loadingAnimView,
      FrameLayout conContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressImage = progressImage;
    this.filterUpdateCount = filterUpdateCount;
    this.leftButton = leftButton;
    this.topContainer = topContainer;
    this.loadingAnimView = loadingAnimView;
    this.conContainer = conContainer;
  }
}
