/*
 * Holds typed references to a bottom panel's views: a ruler, a tips label, a title bar, two side
 * image buttons and the ConstraintLayout root. All are set once by the protected constructor. This
 * type has no static inflate method, so its views arrive only through a subclass constructor.
 */
package com.kwai.inch.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.kwai.component.clip.view.ScaleRulerView;

public abstract class LuminanceBottomContainerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView leftBtn;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView luminanceTipsTv;

  @NonNull
  public final ImageView rightBtn;

  @NonNull
  public final ScaleRulerView rulerView;

  @NonNull
  public final FrameLayout titleBar;

  /**
   * Stores the arguments in the order the subclass passes them; a mismatch there assigns a view to
   * the wrong field.
   */
  protected LuminanceBottomContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView leftBtn, ConstraintLayout rootLayout, TextView luminanceTipsTv,
      ImageView rightBtn, ScaleRulerView rulerView, FrameLayout titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftBtn = leftBtn;
    this.rootLayout = rootLayout;
    this.luminanceTipsTv = luminanceTipsTv;
    this.rightBtn = rightBtn;
    this.rulerView = rulerView;
    this.titleBar = titleBar;
  }
}
