/*
 * View references of update_nike_name_activity, assigned once by the subclass constructor.
 */
package com.kwai.inch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drarotro.inch.R;

/**
 * Abstract view holder for update_nike_name_activity; UpdateNikeNameActivityBindingImpl builds it,
 * and callers reach it through inflate.
 */
public abstract class UpdateNikeNameActivityBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout updateNikeNameFrame;

    /**
     * Receives the frame the subclass has already found; _localFieldCount is the number of
     * observed fields and goes on to ViewDataBinding unchanged.
     */
    protected UpdateNikeNameActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout updateNikeNameFrame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.updateNikeNameFrame = updateNikeNameFrame;
    }

    @NonNull
    public static UpdateNikeNameActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates the layout with the default binding component; root and attachToRoot work as in
        // LayoutInflater.inflate.
        return ViewDataBinding.<UpdateNikeNameActivityBinding>inflateInternal(inflater, R.layout.update_nike_name_activity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
