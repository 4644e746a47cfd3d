/*
 * Holds final references to the album preview page's views, assigned once by a subclass
 * constructor. It declares no inflate helper, so a binding is obtained only through a subclass.
 */
package com.kwai.inch.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.kwai.inch.widget.InchViewPager;

/** Binding of i_album_preview_page_layout: the result preview pager and its foot buttons. */
public abstract class IAlbumPreviewPageLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout footCon;

  @NonNull
  public final ImageView photoDelete;

  @NonNull
  public final ImageView photoShare;

  @NonNull
  public final ImageView recyclerFullBackground;

  /**
   * A project-specific pager widget, InchViewPager, rather than the platform ViewPager.
   */
  @NonNull
  public final InchViewPager recyclerPager;

  @NonNull
  public final View view2;

  /**
   * _localFieldCount is passed straight to ViewDataBinding; the six views are stored as given.
   */
  protected IAlbumPreviewPageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout footCon, ImageView photoDelete, ImageView photoShare,
      ImageView recyclerFullBackground, InchViewPager recyclerPager, View view2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footCon = footCon;
    this.photoDelete = photoDelete;
    this.photoShare = photoShare;
    this.recyclerFullBackground = recyclerFullBackground;
    this.recyclerPager = recyclerPager;
    this.view2 = view2;
  }
}
