/*
 * Holds typed references to the seven views of the logout_layout resource: the scroll root, its
 * linear parent, a phone-number input, a reason input, a button card with its label, and a
 * keyboard frame. Callers use them without findViewById. The static inflate method hands the
 * resource to the data binding runtime. The runtime builds the concrete subclass, which passes the
 * located views to the protected constructor. That constructor is the only place these final
 * fields are set.
 */
package com.kwai.inch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drarotro.inch.R;

public abstract class LogoutLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View keyBoardFrame;

  @NonNull
  public final CardView logoutBtn;

  @NonNull
  public final TextView logoutName;

  @NonNull
  public final EditText phoneNumEt;

  @NonNull
  public final EditText reasonEt;

  @NonNull
  public final LinearLayout rootParent;

  @NonNull
  public final ScrollView rootScroll;

  /**
   * Receives views already found by the subclass, in this fixed parameter order. The int is the
   * count of observed fields and is passed straight to ViewDataBinding.
   */
  protected LogoutLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View keyBoardFrame, CardView logoutBtn, TextView logoutName, EditText phoneNumEt,
      EditText reasonEt, LinearLayout rootParent, ScrollView rootScroll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.keyBoardFrame = keyBoardFrame;
    this.logoutBtn = logoutBtn;
    this.logoutName = logoutName;
    this.phoneNumEt = phoneNumEt;
    this.reasonEt = reasonEt;
    this.rootParent = rootParent;
    this.rootScroll = rootScroll;
  }

  @NonNull
  public static LogoutLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which is null when none has been registered;
    // inflateWithComponent accepts null.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LogoutLayoutBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LogoutLayoutBinding>inflateInternal(inflater, R.layout.logout_layout, root, attachToRoot, component);
  }
}
