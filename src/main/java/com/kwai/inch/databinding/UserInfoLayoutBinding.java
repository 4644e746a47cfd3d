/*
 * The profile page (user_info_layout): avatar, nickname and bound phone rows that open their editing pages, restore the default profile, and delete the account.
 */
package com.kwai.inch.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drarotro.inch.R;

/**
 * Abstract holder of the profile page's eight views, filled in by UserInfoLayoutBindingImpl.
 */
public abstract class UserInfoLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView logoutAccount;

  @NonNull
  public final LinearLayout modifyNikeAvatar;

  @NonNull
  public final LinearLayout modifyNikeName;

  @NonNull
  public final LinearLayout modifyNikePhoneNumb;

  @NonNull
  public final TextView nikeName;

  @NonNull
  public final TextView phoneNumb;

  @NonNull
  public final TextView restoreDefaultData;

  /**
   * Distinct from UserCenterCardLayoutBinding.userAvatar even though both use R.id.user_avatar,
   * because each binding only searches its own layout.
   */
  @NonNull
  public final ImageView userAvatar;

  /**
   * The arguments come alphabetically, from logoutAccount first to userAvatar last; the Impl's
   * casts must follow this order, and two swapped TextViews would still compile.
   */
  protected UserInfoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView logoutAccount, LinearLayout modifyNikeAvatar, LinearLayout modifyNikeName, LinearLayout modifyNikePhoneNumb, TextView nikeName, TextView phoneNumb, TextView restoreDefaultData, ImageView userAvatar) {
    // The Impl passes 0 for _localFieldCount because the layout observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.logoutAccount = logoutAccount;
    this.modifyNikeAvatar = modifyNikeAvatar;
    this.modifyNikeName = modifyNikeName;
    this.modifyNikePhoneNumb = modifyNikePhoneNumb;
    this.nikeName = nikeName;
    this.phoneNumb = phoneNumb;
    this.restoreDefaultData = restoreDefaultData;
    this.userAvatar = userAvatar;
  }

  @NonNull
  public static UserInfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates user_info_layout with the default binding component; root and attachToRoot work as
    // in LayoutInflater.inflate.
    return ViewDataBinding.<UserInfoLayoutBinding>inflateInternal(inflater, R.layout.user_info_layout, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
