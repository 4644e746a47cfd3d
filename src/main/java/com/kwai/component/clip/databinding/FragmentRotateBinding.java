/*
 * View binding for a RelativeLayout screen with four menu item views, a text view, a linear layout
 * and a ruler view. inflate creates the view tree detached and can add it to a parent; bind then
 * resolves the seven children by id in declaration order. Any absent child stops binding with a
 * NullPointerException naming its resource, so callers never see a partly filled binding.
 */
package com.kwai.component.clip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kwai.component.clip.R;
import com.kwai.component.clip.view.CompositionMenuItemView;
import com.kwai.component.clip.view.ScaleRulerView;

public final class FragmentRotateBinding implements ViewBinding {
  /**
   * The same object that getRoot returns, cast from the view handed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CompositionMenuItemView btnFlipHorizontal;

  @NonNull
  public final CompositionMenuItemView btnFlipVertical;

  @NonNull
  public final CompositionMenuItemView btnRotateLeft;

  @NonNull
  public final CompositionMenuItemView btnRotateRight;

  @NonNull
  public final TextView degreeTipsTv;

  @NonNull
  public final LinearLayout menu;

  @NonNull
  public final ScaleRulerView rulerView;

  /**
   * Private, so the only way to get an instance is through bind, which passes only non-null views.
   */
  private FragmentRotateBinding(@NonNull RelativeLayout rootView,
      @NonNull CompositionMenuItemView btnFlipHorizontal,
      @NonNull CompositionMenuItemView btnFlipVertical,
      @NonNull CompositionMenuItemView btnRotateLeft,
      @NonNull CompositionMenuItemView btnRotateRight, @NonNull TextView degreeTipsTv,
      @NonNull LinearLayout menu, @NonNull ScaleRulerView rulerView) {
    this.rootView = rootView;
    this.btnFlipHorizontal = btnFlipHorizontal;
    this.btnFlipVertical = btnFlipVertical;
    this.btnRotateLeft = btnRotateLeft;
    this.btnRotateRight = btnRotateRight;
    this.degreeTipsTv = degreeTipsTv;
    this.menu = menu;
    this.rulerView = rulerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRotateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the parent's layout params without attaching; the optional add
    // follows.
    View root = inflater.inflate(R.layout.fragment_rotate, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRotateBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each break skips the constructor call, and id still holds the failing resource. If
    // btn_rotate_left is missing after both flip buttons were found, btn_rotate_left is reported.
    missingId: {
      id = R.id.btn_flip_horizontal;
      CompositionMenuItemView btnFlipHorizontal = rootView.findViewById(id);
      if (btnFlipHorizontal == null) {
        break missingId;
      }

      id = R.id.btn_flip_vertical;
      CompositionMenuItemView btnFlipVertical = rootView.findViewById(id);
      if (btnFlipVertical == null) {
        break missingId;
      }

      id = R.id.btn_rotate_left;
      CompositionMenuItemView btnRotateLeft = rootView.findViewById(id);
      if (btnRotateLeft == null) {
        break missingId;
      }

      id = R.id.btn_rotate_right;
      CompositionMenuItemView btnRotateRight = rootView.findViewById(id);
      if (btnRotateRight == null) {
        break missingId;
      }

      id = R.id.degree_tips_tv;
      TextView degreeTipsTv = rootView.findViewById(id);
      if (degreeTipsTv == null) {
        break missingId;
      }

      id = R.id.menu_ll;
      LinearLayout menu = rootView.findViewById(id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.ruler_view;
      // A found view of another class throws ClassCastException here instead of reaching the
      // missing-id message.
      ScaleRulerView rulerView = rootView.findViewById(id);
      if (rulerView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException at this cast.
      return new FragmentRotateBinding((RelativeLayout) rootView, btnFlipHorizontal,
          btnFlipVertical, btnRotateLeft, btnRotateRight, degreeTipsTv, menu, rulerView);
    }
    // Resolves the failing id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
