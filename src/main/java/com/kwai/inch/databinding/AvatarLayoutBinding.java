/*
 * Base binding for the avatar layout. It exposes no view fields and only passes the component,
 * root view and field count up.
 */
package com.kwai.inch.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AvatarLayoutBinding extends ViewDataBinding {
    protected AvatarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
