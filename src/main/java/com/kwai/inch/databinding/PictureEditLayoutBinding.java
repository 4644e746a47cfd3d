/*
 * The picture edit page (picture_edit_layout): its cancel and save buttons.
 */
package com.kwai.inch.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drarotro.inch.R;

/**
 * Subclasses supply both text views at construction; the fields are final.
 */
public abstract class PictureEditLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView saveButton;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the views are stored as passed.
   */
  protected PictureEditLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelButton, TextView saveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
  }

  /**
   * Inflates picture_edit_layout with DataBindingUtil's default component; when attachToRoot is
   * false, root only supplies layout params, as with LayoutInflater.
   */
  @NonNull
  public static PictureEditLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<PictureEditLayoutBinding>inflateInternal(inflater, R.layout.picture_edit_layout, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
