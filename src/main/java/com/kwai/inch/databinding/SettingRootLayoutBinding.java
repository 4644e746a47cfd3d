/*
 * The shell of the stacked settings pages (setting_root_layout): the root the pages may lay
 * overlays on, the title bar with its left, cancel and right buttons, the title, and the loading
 * mark. A page's own content goes into the content_view row below the title bar.
 */
package com.kwai.inch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drarotro.inch.R;

public abstract class SettingRootLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView cancelButton;
    @NonNull
    public final TextView leftBtn;
    @NonNull
    public final View loadingView;
    @NonNull
    public final TextView rightBtn;
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final ConstraintLayout titleBar;
    @NonNull
    public final TextView titleName;

    protected SettingRootLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView cancelButton, TextView leftBtn, View loadingView, TextView rightBtn,
            FrameLayout rootLayout, ConstraintLayout titleBar, TextView titleName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.leftBtn = leftBtn;
        this.loadingView = loadingView;
        this.rightBtn = rightBtn;
        this.rootLayout = rootLayout;
        this.titleBar = titleBar;
        this.titleName = titleName;
    }

    @NonNull
    public static SettingRootLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<SettingRootLayoutBinding>inflateInternal(inflater,
                R.layout.setting_root_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
