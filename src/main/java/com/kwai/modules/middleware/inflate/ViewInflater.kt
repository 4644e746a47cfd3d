/*
 * Wraps LayoutInflater with the parent's context, so inflated views get its theme. It returns
 * either a typed data binding or a plain view.
 */
package com.kwai.modules.middleware.inflate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

object ViewInflater {
    fun <T : ViewDataBinding> inflateBinding(
        parent: ViewGroup,
        @LayoutRes layoutId: Int
    ): T {
        // Passing false means the parent only supplies layout params, and the caller must add the
        // binding's root view itself.
        return DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            layoutId,
            parent,
            false
        )
    }

    @JvmOverloads
    fun inflateView(
        parent: ViewGroup,
        @LayoutRes layoutId: Int,
        attachToRoot: Boolean = false
    ): View {
        // With attachToRoot true, LayoutInflater adds the layout to parent and returns parent
        // rather than the new child. The loading-state views use this to fill themselves.
        return LayoutInflater.from(parent.context).inflate(layoutId, parent, attachToRoot)
    }
}
