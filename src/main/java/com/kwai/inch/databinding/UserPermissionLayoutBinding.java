/*
 * Holds typed references to the nine views of the user permission layout. For each of camera,
 * photo and position there is a clickable row, a status text and an arrow image. Static factories
 * inflate that layout through the data binding runtime, which returns a concrete subclass that
 * fills these fields. The constructor is protected, so callers obtain instances through inflate
 * rather than by construction.
 */
package com.kwai.inch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drarotro.inch.R;

public abstract class UserPermissionLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cameraListArrow;

  @NonNull
  public final RelativeLayout cameraPermissionRequest;

  @NonNull
  public final TextView cameraStatusTxt;

  @NonNull
  public final ImageView photoListArrow;

  @NonNull
  public final RelativeLayout photoPermissionRequest;

  @NonNull
  public final TextView photoStatusTxt;

  @NonNull
  public final ImageView positionListArrow;

  @NonNull
  public final RelativeLayout positionPermissionRequest;

  @NonNull
  public final TextView positionStatusTxt;

  /**
   * A subclass passes in views it has already located. _localFieldCount tells ViewDataBinding how
   * many observable fields it must track.
   */
  protected UserPermissionLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cameraListArrow, RelativeLayout cameraPermissionRequest, TextView cameraStatusTxt,
      ImageView photoListArrow, RelativeLayout photoPermissionRequest, TextView photoStatusTxt,
      ImageView positionListArrow, RelativeLayout positionPermissionRequest,
      TextView positionStatusTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraListArrow = cameraListArrow;
    this.cameraPermissionRequest = cameraPermissionRequest;
    this.cameraStatusTxt = cameraStatusTxt;
    this.photoListArrow = photoListArrow;
    this.photoPermissionRequest = photoPermissionRequest;
    this.photoStatusTxt = photoStatusTxt;
    this.positionListArrow = positionListArrow;
    this.positionPermissionRequest = positionPermissionRequest;
    this.positionStatusTxt = positionStatusTxt;
  }

  @NonNull
  public static UserPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the DataBindingComponent set globally through DataBindingUtil. This may be null when
    // none was ever set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Always inflates the same layout resource. With attachToRoot true, the inflated tree is added
    // to root. With false, root only supplies layout parameters.
    return ViewDataBinding.<UserPermissionLayoutBinding>inflateInternal(inflater, R.layout.user_permission_layout, root, attachToRoot, component);
  }
}
