/*
 * View binding for a crop-menu item layout that exposes nothing but its root view through getRoot.
 */
package com.kwai.component.clip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemCropMenuBinding implements ViewBinding {

  @NonNull
  private View rootView;

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
