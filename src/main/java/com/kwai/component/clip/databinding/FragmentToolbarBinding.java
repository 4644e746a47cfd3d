/*
 * View binding for a ConstraintLayout with an image view and a text view. bind finds both by id,
 * checking contrast_iv before reset_tv, and throws NullPointerException naming the first one
 * missing.
 */
package com.kwai.component.clip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kwai.component.clip.R;

public final class FragmentToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView contrastImage;

  @NonNull
  public final TextView resetTv;

  private FragmentToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView contrastImage, @NonNull TextView resetTv) {
    this.rootView = rootView;
    this.contrastImage = contrastImage;
    this.resetTv = resetTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the parent, if any, only provides layout params at this point.
    View root = inflater.inflate(R.layout.fragment_toolbar, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolbarBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // If both views are absent, the message names contrast_iv, since it is checked first.
    missingId: {
      id = R.id.contrast_iv;
      ImageView contrastImage = rootView.findViewById(id);
      if (contrastImage == null) {
        break missingId;
      }

      id = R.id.reset_tv;
      TextView resetTv = rootView.findViewById(id);
      if (resetTv == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException for any other root type.
      return new FragmentToolbarBinding((ConstraintLayout) rootView, contrastImage, resetTv);
    }
    // The exception text carries the full resource name, not the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
