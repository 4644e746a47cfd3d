/*
 * Base binding type for the import screen's vertical slide layout. It exposes the album card, the
 * import result card and the VerticalSlideLayout as final fields, which the concrete binding fills
 * once from its mapped views. No bindable variables are declared.
 */
package com.kwai.inch.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.kwai.inch.widget.SlideCardView;
import com.kwai.inch.widget.VerticalSlideLayout;

public abstract class FrgImportVerticalSlideContentBinding extends ViewDataBinding {
  @NonNull
  public final SlideCardView albumContainer;

  @NonNull
  public final SlideCardView importResultContainer;

  @NonNull
  public final VerticalSlideLayout verticalSlideLayout;

  /**
   * Views are passed in rather than looked up, so each field is set once and never changes
   * afterwards.
   */
  protected FrgImportVerticalSlideContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SlideCardView albumContainer, SlideCardView importResultContainer,
      VerticalSlideLayout verticalSlideLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.albumContainer = albumContainer;
    this.importResultContainer = importResultContainer;
    this.verticalSlideLayout = verticalSlideLayout;
  }
}
