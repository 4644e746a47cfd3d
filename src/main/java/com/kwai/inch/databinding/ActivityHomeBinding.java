/*
 * Abstract data-binding class for the home screen layout that exposes its five child containers as
 * final fields; the generated subclass finds the views and passes them to the constructor.
 */
package com.kwai.inch.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.kwai.inch.widget.HomeContainer;

public abstract class ActivityHomeBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView contentFrame;

  @NonNull
  public final HomeContainer homeContainer;

  @NonNull
  public final FrameLayout topFrame;

  @NonNull
  public final FrameLayout previewFrame;

  @NonNull
  public final FragmentContainerView payFrame;

  /**
   * Only stores the views it is given; _localFieldCount is how many observable slots the base
   * class tracks, and the subclass passes zero because this layout binds no data.
   */
  protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView contentFrame, HomeContainer homeContainer, FrameLayout topFrame,
      FrameLayout previewFrame, FragmentContainerView payFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentFrame = contentFrame;
    this.homeContainer = homeContainer;
    this.topFrame = topFrame;
    this.previewFrame = previewFrame;
    this.payFrame = payFrame;
  }
}
