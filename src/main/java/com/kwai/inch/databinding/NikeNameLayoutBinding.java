/*
 * Exposes the views of nike_name_layout as typed fields: a name input, a close image, a save
 * button card with its label, and a keyboard frame. The concrete subclass finds these views and
 * passes them to the protected constructor, the only place the fields are set. Callers create the
 * binding through inflate, which uses the default component and lets the data binding runtime
 * inflate the resource.
 */
package com.kwai.inch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drarotro.inch.R;

public abstract class NikeNameLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final FrameLayout keyBoardFrame;

  @NonNull
  public final EditText nameEt;

  @NonNull
  public final CardView saveBtn;

  @NonNull
  public final TextView saveName;

  /**
   * Assigns the views in parameter order; the root ConstraintLayout is not passed here and lives
   * in the subclass.
   */
  protected NikeNameLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeBtn, FrameLayout keyBoardFrame, EditText nameEt, CardView saveBtn,
      TextView saveName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.keyBoardFrame = keyBoardFrame;
    this.nameEt = nameEt;
    this.saveBtn = saveBtn;
    this.saveName = saveName;
  }

  @NonNull
  public static NikeNameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null, and inflateWithComponent accepts that.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NikeNameLayoutBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NikeNameLayoutBinding>inflateInternal(inflater, R.layout.nike_name_layout, root, attachToRoot, component);
  }
}
