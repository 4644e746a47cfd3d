/*
 * The my-filters manager page (filter_list_manager_layout): the grid of all filters, the favourites strip with its count, pro badge and VIP tip, a tip bubble, and the download overlay.
 */
package com.kwai.inch.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drarotro.inch.R;

/**
 * Only a subclass can build it; the constructor takes every view already found, and the fields
 * stay fixed for the binding's life.
 */
public abstract class FilterListManagerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView bottomRecyclerView;

  @NonNull
  public final View bottomTitleContainer;

  @NonNull
  public final TextView filterTip;

  @NonNull
  public final TextView filterUpdateNum;

  /**
   * Several fields are typed as plain View, such as loadingClose and vipTip, so only View methods
   * are reachable without a cast.
   */
  @NonNull
  public final View loadingClose;

  @NonNull
  public final View proView;

  /**
   * Typed as a Lottie animation view, not a platform ProgressBar, despite its name.
   */
  @NonNull
  public final LottieAnimationView progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView selectFilterNum;

  @NonNull
  public final View updateLoadingView;

  @NonNull
  public final View vipTip;

  protected FilterListManagerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView bottomRecyclerView, View bottomTitleContainer, TextView filterTip, TextView filterUpdateNum, View loadingClose, View proView, LottieAnimationView progressBar, RecyclerView recyclerView, TextView selectFilterNum, View updateLoadingView, View vipTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomRecyclerView = bottomRecyclerView;
    this.bottomTitleContainer = bottomTitleContainer;
    this.filterTip = filterTip;
    this.filterUpdateNum = filterUpdateNum;
    this.loadingClose = loadingClose;
    this.proView = proView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.selectFilterNum = selectFilterNum;
    this.updateLoadingView = updateLoadingView;
    this.vipTip = vipTip;
  }

  /**
   * Inflates filter_list_manager_layout with DataBindingUtil's default component; attachToRoot
   * decides, as with LayoutInflater, whether the new root is added to root or root only supplies
   * layout params.
   */
  @NonNull
  public static FilterListManagerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FilterListManagerLayoutBinding>inflateInternal(inflater, R.layout.filter_list_manager_layout, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
