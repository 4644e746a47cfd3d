/*
 * Binds an inputErrorMsg string to a TextInputLayout's error text.
 */
package com.kwai.inch.utils

import android.text.TextUtils
import androidx.databinding.BindingAdapter
import androidx.databinding.BindingMethod
import androidx.databinding.BindingMethods
import com.google.android.material.textfield.TextInputLayout

@BindingMethods(BindingMethod(type = TextInputLayout::class, attribute = "inputErrorMsg", method = "setInputLayoutError"))
object InputErrorBindingAdapter {

    @BindingAdapter("inputErrorMsg")
    @JvmStatic
    fun bindInputError(layout: TextInputLayout, error: String?) {
        layout.error = error
        // Null or empty text also switches error mode off, while a non-empty message moves focus
        // onto the layout.
        if (TextUtils.isEmpty(error)) {
            layout.isErrorEnabled = false
        } else {
            layout.requestFocus()
        }
    }
}
