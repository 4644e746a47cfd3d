/*
 * Exposes the album page's recycler view and slide guide view as final fields. A subclass assigns
 * them once through the protected constructor, and callers use them instead of looking the views
 * up.
 */
package com.kwai.inch.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.inch.widget.SlideGuideView;

public abstract class IAlbumPageLayoutBinding extends ViewDataBinding {
  @NonNull
  public final SlideGuideView slideGuideView;

  @NonNull
  public final RecyclerView recyclerView;

  protected IAlbumPageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SlideGuideView slideGuideView, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.slideGuideView = slideGuideView;
    this.recyclerView = recyclerView;
  }
}
