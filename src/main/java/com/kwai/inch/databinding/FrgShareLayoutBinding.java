/*
 * Base binding type for the share screen. It holds the content layout, the back button, a divider,
 * the row of share entries and the top frame as final fields. The concrete binding maps these
 * views once and passes them in by position; no variables are declared.
 */
package com.kwai.inch.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FrgShareLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView editLeftButton;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout shareContainer;

  @NonNull
  public final FrameLayout topFrame;

  /**
   * divider is typed as a plain View, so any view class fits that slot.
   */
  protected FrgShareLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentLayout, ImageView editLeftButton, View divider,
      LinearLayout shareContainer, FrameLayout topFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.editLeftButton = editLeftButton;
    this.divider = divider;
    this.shareContainer = shareContainer;
    this.topFrame = topFrame;
  }
}
