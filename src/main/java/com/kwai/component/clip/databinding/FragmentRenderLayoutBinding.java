/*
 * View binding for a FrameLayout holding a crop overlay, a gesture container, an image view and a
 * render texture view. bind resolves all four by id in a fixed order and throws
 * NullPointerException naming the first one that is absent, so a returned binding never has null
 * fields.
 */
package com.kwai.component.clip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kwai.component.clip.CompositionGestureViewContainer;
import com.kwai.component.clip.R;
import com.kwai.component.clip.crop.OverlayView;
import com.kwai.component.clip.view.InchXTRenderTextureView;

public final class FragmentRenderLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final OverlayView cropView;

  @NonNull
  public final CompositionGestureViewContainer gestureContainer;

  @NonNull
  public final ImageView originalImage;

  @NonNull
  public final InchXTRenderTextureView renderView;

  private FragmentRenderLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull OverlayView cropView, @NonNull CompositionGestureViewContainer gestureContainer,
      @NonNull ImageView originalImage, @NonNull InchXTRenderTextureView renderView) {
    this.rootView = rootView;
    this.cropView = cropView;
    this.gestureContainer = gestureContainer;
    this.originalImage = originalImage;
    this.renderView = renderView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRenderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the view joins it only through the addView below.
    View root = inflater.inflate(R.layout.fragment_render_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRenderLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookup order is crop_view, gesture_container, original_iv, render_view; with both
    // gesture_container and render_view absent, the message names gesture_container.
    missingId: {
      id = R.id.crop_view;
      OverlayView cropView = rootView.findViewById(id);
      if (cropView == null) {
        break missingId;
      }

      id = R.id.gesture_container;
      CompositionGestureViewContainer gestureContainer = rootView.findViewById(id);
      if (gestureContainer == null) {
        break missingId;
      }

      id = R.id.original_iv;
      ImageView originalImage = rootView.findViewById(id);
      if (originalImage == null) {
        break missingId;
      }

      id = R.id.render_view;
      // A view with this id but a different class throws ClassCastException at this assignment
      // rather than being reported missing.
      InchXTRenderTextureView renderView = rootView.findViewById(id);
      if (renderView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a different root type fails here even after every
      // lookup succeeds.
      return new FragmentRenderLayoutBinding((FrameLayout) rootView, cropView, gestureContainer,
          originalImage, renderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
