/*
 * A function object that sets the activity's content view to resId through data binding and
 * returns the binding.
 */
package com.drarotro.inch.base

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

class BaseActivityBinding(private val activity: BaseActivity, private val resId: Int) :
    () -> ViewDataBinding {
    override fun invoke(): ViewDataBinding {
        return DataBindingUtil.setContentView(activity, resId)
    }
}
