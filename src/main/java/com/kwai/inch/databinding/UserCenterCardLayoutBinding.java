/*
 * The user centre card (user_center_card_layout): avatar and name, membership state, the card's buttons and the version label. The ids are those the card's synthetic accessors name.
 */
package com.kwai.inch.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drarotro.inch.R;

/**
 * Abstract holder of the card's seventeen views; UserCenterCardLayoutBindingImpl finds them and
 * passes them to the constructor in the order it declares.
 */
public abstract class UserCenterCardLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Typed as plain View, like the other button fields and memberInfo, so only View members such as
   * click listeners and visibility can be used without a cast.
   */
  @NonNull
  public final View convertButton;

  @NonNull
  public final TextView endText;

  @NonNull
  public final View feedbackButton;

  @NonNull
  public final View filterManagerButton;

  @NonNull
  public final View loginOutBtn;

  @NonNull
  public final TextView memberCardNum;

  @NonNull
  public final View memberInfo;

  @NonNull
  public final View moreButton;

  @NonNull
  public final View openMemberBtn;

  @NonNull
  public final TextView renewText;

  /**
   * The layout's root, which reaches the constructor from slot 0 of the mapped views rather than
   * through an id.
   */
  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Distinct from UserInfoLayoutBinding.userAvatar even though both come from R.id.user_avatar,
   * because each binding only searches its own inflated layout.
   */
  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final View userInfoButton;

  @NonNull
  public final TextView userNameTv;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView vipEndTime;

  /**
   * The parameters run alphabetically, not in layout order, so each must match the slot the Impl
   * casts for it; two swapped arguments of the same type would still compile and bind the wrong
   * view.
   */
  protected UserCenterCardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout, View convertButton, TextView endText, View feedbackButton, View filterManagerButton, View loginOutBtn, TextView memberCardNum, View memberInfo, View moreButton, View openMemberBtn, TextView renewText, FrameLayout rootLayout, ImageView userAvatar, View userInfoButton, TextView userNameTv, TextView versionText, TextView vipEndTime) {
    // The Impl passes 0 for _localFieldCount because the layout has nothing to observe.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.convertButton = convertButton;
    this.endText = endText;
    this.feedbackButton = feedbackButton;
    this.filterManagerButton = filterManagerButton;
    this.loginOutBtn = loginOutBtn;
    this.memberCardNum = memberCardNum;
    this.memberInfo = memberInfo;
    this.moreButton = moreButton;
    this.openMemberBtn = openMemberBtn;
    this.renewText = renewText;
    this.rootLayout = rootLayout;
    this.userAvatar = userAvatar;
    this.userInfoButton = userInfoButton;
    this.userNameTv = userNameTv;
    this.versionText = versionText;
    this.vipEndTime = vipEndTime;
  }

  @NonNull
  public static UserCenterCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates user_center_card_layout with the default binding component; root and attachToRoot
    // work as in LayoutInflater.inflate.
    return ViewDataBinding.<UserCenterCardLayoutBinding>inflateInternal(inflater, R.layout.user_center_card_layout, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
