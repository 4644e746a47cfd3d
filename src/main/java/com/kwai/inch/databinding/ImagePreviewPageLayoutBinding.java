/*
 * Base binding type for an image preview page. It holds a root frame, a background image, the
 * InchViewPager holding the pages, a text page indicator and a container layout, each stored once
 * in a final public field. It is abstract and declares no inflate helpers, so instances come only
 * from a subclass that passes in the mapped views.
 */
package com.kwai.inch.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.kwai.inch.widget.InchViewPager;

public abstract class ImagePreviewPageLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final InchViewPager viewPager;

  @NonNull
  public final TextView pageIndicator;

  @NonNull
  public final RelativeLayout containerLayout;

  /**
   * Views are passed by position, so a subclass must keep this parameter order.
   */
  protected ImagePreviewPageLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout rootFrame, ImageView backgroundImage,
      InchViewPager viewPager, TextView pageIndicator, RelativeLayout containerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootFrame = rootFrame;
    this.backgroundImage = backgroundImage;
    this.viewPager = viewPager;
    this.pageIndicator = pageIndicator;
    this.containerLayout = containerLayout;
  }
}
