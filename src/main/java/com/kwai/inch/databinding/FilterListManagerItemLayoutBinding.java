/*
 * A cell of the my-filters grid (filter_list_manager_item_layout): cover, name, pro badge and the select toggle of manage mode.
 */
package com.kwai.inch.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drarotro.inch.R;

/**
 * Holds the views of one grid cell for the adapter code; a subclass finds them and passes them in
 * through the protected constructor.
 */
public abstract class FilterListManagerItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView filterImage;

  @NonNull
  public final TextView filterName;

  /**
   * frameContainer, pro and selectBtn are typed as plain View, so any view class in the layout
   * fits them.
   */
  @NonNull
  public final View frameContainer;

  @NonNull
  public final View pro;

  /**
   * A field of its own, separate from getRoot(), which returns the root view that ViewDataBinding
   * keeps.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View selectBtn;

  @NonNull
  public final ImageView selectIcon;

  /**
   * The views must arrive in parameter order; the three plain View parameters would also accept
   * each other's views without a compile error.
   */
  protected FilterListManagerItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView filterImage, TextView filterName, View frameContainer, View pro, ConstraintLayout rootView, View selectBtn, ImageView selectIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterImage = filterImage;
    this.filterName = filterName;
    this.frameContainer = frameContainer;
    this.pro = pro;
    this.rootView = rootView;
    this.selectBtn = selectBtn;
    this.selectIcon = selectIcon;
  }

  @NonNull
  public static FilterListManagerItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates with DataBindingUtil's default component; with attachToRoot false, root only
    // supplies layout parameters.
    return ViewDataBinding.<FilterListManagerItemLayoutBinding>inflateInternal(inflater, R.layout.filter_list_manager_item_layout, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
