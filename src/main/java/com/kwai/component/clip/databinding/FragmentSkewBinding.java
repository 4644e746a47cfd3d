/*
 * View binding for a ConstraintLayout with a radio group, two radio buttons, a guideline and a
 * ruler view. bind fetches each by id in a fixed order and either returns a binding with every
 * field set or throws NullPointerException naming the first absent id.
 */
package com.kwai.component.clip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.kwai.component.clip.R;
import com.kwai.component.clip.view.ScaleRulerView;

public final class FragmentSkewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioGroup degreeGroup;

  @NonNull
  public final RadioButton degreeHorizontalBtn;

  @NonNull
  public final RadioButton degreeVerticalBtn;

  /**
   * A Guideline is a view inside the layout, so it is found by id like the others and must be
   * present.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ScaleRulerView rulerView;

  private FragmentSkewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioGroup degreeGroup, @NonNull RadioButton degreeHorizontalBtn,
      @NonNull RadioButton degreeVerticalBtn, @NonNull Guideline guideline,
      @NonNull ScaleRulerView rulerView) {
    this.rootView = rootView;
    this.degreeGroup = degreeGroup;
    this.degreeHorizontalBtn = degreeHorizontalBtn;
    this.degreeVerticalBtn = degreeVerticalBtn;
    this.guideline = guideline;
    this.rulerView = rulerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSkewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachToRoot stays false and adding happens below if
    // asked.
    View root = inflater.inflate(R.layout.fragment_skew, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSkewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run degree_group, degree_horizontal_btn, degree_vertical_btn, guideline, ruler_view;
    // with the first and last both absent, the message names degree_group.
    missingId: {
      id = R.id.degree_group;
      // findViewById searches rootView and its whole subtree, so the radio buttons need not be
      // direct children.
      RadioGroup degreeGroup = rootView.findViewById(id);
      if (degreeGroup == null) {
        break missingId;
      }

      id = R.id.degree_horizontal_btn;
      RadioButton degreeHorizontalBtn = rootView.findViewById(id);
      if (degreeHorizontalBtn == null) {
        break missingId;
      }

      id = R.id.degree_vertical_btn;
      RadioButton degreeVerticalBtn = rootView.findViewById(id);
      if (degreeVerticalBtn == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ruler_view;
      ScaleRulerView rulerView = rootView.findViewById(id);
      if (rulerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new FragmentSkewBinding((ConstraintLayout) rootView, degreeGroup,
          degreeHorizontalBtn, degreeVerticalBtn, guideline, rulerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
