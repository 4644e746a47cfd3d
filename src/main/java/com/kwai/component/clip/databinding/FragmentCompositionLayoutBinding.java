/*
 * View binding for a ConstraintLayout screen holding a relative panel, two image views, a progress
 * bar, two frame containers, a tab layout and a view pager. inflate loads the layout detached and
 * optionally adds it to the parent. bind then looks up each view by id and either builds the
 * binding or throws, naming the first id it could not find.
 */
package com.kwai.component.clip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.kwai.component.clip.R;
import com.kwai.component.clip.viewpager.NoScrollViewPager;

/**
 * Instances come only from bind, so every public field is non-null once construction succeeds.
 */
public final class FragmentCompositionLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bottomPanel;

  @NonNull
  public final ImageView navClose;

  @NonNull
  public final ImageView navSave;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout renderContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FrameLayout toolbarContainer;

  /**
   * The layout must declare this id as a NoScrollViewPager; a view of another class throws
   * ClassCastException when bind assigns it.
   */
  @NonNull
  public final NoScrollViewPager viewPager;

  private FragmentCompositionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bottomPanel, @NonNull ImageView navClose, @NonNull ImageView navSave,
      @NonNull ProgressBar progressBar, @NonNull FrameLayout renderContainer,
      @NonNull TabLayout tabLayout, @NonNull FrameLayout toolbarContainer,
      @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.bottomPanel = bottomPanel;
    this.navClose = navClose;
    this.navSave = navSave;
    this.progressBar = progressBar;
    this.renderContainer = renderContainer;
    this.tabLayout = tabLayout;
    this.toolbarContainer = toolbarContainer;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompositionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets it supply layout params without adding the view yet.
    View root = inflater.inflate(R.layout.fragment_composition_layout, parent, false);
    // With attachToParent true, parent must not be null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompositionLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each failed lookup jumps past the return, leaving id set to the missing view. If nav_save
    // and view_pager are both absent, only nav_save is reported, because lookups run in field
    // order.
    missingId: {
      id = R.id.bottom_panel;
      RelativeLayout bottomPanel = rootView.findViewById(id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.nav_close;
      ImageView navClose = rootView.findViewById(id);
      if (navClose == null) {
        break missingId;
      }

      id = R.id.nav_save;
      ImageView navSave = rootView.findViewById(id);
      if (navSave == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.render_container;
      FrameLayout renderContainer = rootView.findViewById(id);
      if (renderContainer == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      FrameLayout toolbarContainer = rootView.findViewById(id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.view_pager;
      NoScrollViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other root type throws ClassCastException
      // here.
      return new FragmentCompositionLayoutBinding((ConstraintLayout) rootView, bottomPanel,
          navClose, navSave, progressBar, renderContainer, tabLayout, toolbarContainer, viewPager);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
