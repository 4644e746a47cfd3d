/*
 * The avatar page (enjoy_avatar_layout): the current avatar, full width, and the button that picks a new one from the gallery.
 */
package com.kwai.inch.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drarotro.inch.R;

/**
 * Holds the two views that the avatar screen code uses; subclasses find them and pass them to the
 * protected constructor.
 */
public abstract class EnjoyAvatarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final View selectPicButton;

  /**
   * The fields are final and set only here, in parameter order; _localFieldCount is the number of
   * observed fields, which the subclass passes as 0.
   */
  protected EnjoyAvatarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarIv, View selectPicButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarIv = avatarIv;
    this.selectPicButton = selectPicButton;
  }

  @NonNull
  public static EnjoyAvatarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates with DataBindingUtil's default component; with attachToRoot false, root only
    // supplies layout parameters.
    return ViewDataBinding.<EnjoyAvatarLayoutBinding>inflateInternal(inflater, R.layout.enjoy_avatar_layout, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
