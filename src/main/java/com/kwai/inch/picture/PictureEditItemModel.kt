/*
 * Open model for one picture-edit item. Name and drawable are fixed resource ids, while the
 * red-dot flag, guide flag and String callback can change after creation.
 */
package com.kwai.inch.picture

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.kwai.module.data.model.BModel

open class PictureEditItemModel(
        @StringRes val name: Int,
        @DrawableRes val drawable: Int,
        var showRedDot: Boolean,
        function: Function1<String, Unit>?
) : BModel() {
    var showGuide = false
    var function: Function1<String, Unit>? = function
}
