/*
 * Data-binding adapter that turns the image, placeHolder, size and asCircle attributes of an
 * ImageView into one image request and passes it to the image loader. Because requireAll is false,
 * any subset of the attributes may be set, and the unset ones arrive as null.
 */
package com.kwai.inch.utils

import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.databinding.BindingAdapter
import androidx.databinding.BindingMethod
import androidx.databinding.BindingMethods
import com.kwai.common.android.view.ViewSize
import com.kwai.modules.imageloader.BaseImageRequest
import com.kwai.modules.imageloader.ImageLoader
import com.kwai.modules.imageloader.model.Image

@BindingMethods(
    BindingMethod(
        type = ImageView::class,
        attribute = "image",
        method = "loadImage"
    )
)
object ImageBindingAdapter {

    @JvmStatic
    @BindingAdapter(value = ["image", "placeHolder", "size", "asCircle"], requireAll = false)
    fun bindImage(
        imageView: ImageView,
        image: String?,
        @DrawableRes placeHolder: Int?,
        size: ViewSize?,
        asCircle: Boolean?
    ) {
        // A null placeHolder is sent as resource 0, and the size override and circle crop are
        // added only when they are given.
        val request = BaseImageRequest.builder()
            .setImage(Image(image))
            .setPlaceholderRes(placeHolder ?: 0)
            .setPreload(true)
        if (size != null) {
            request.setOverrideSize(size.width, size.height)
        }
        if (asCircle == true) {
            request.setCircleCrop(true)
        }
        ImageLoader.loadView(imageView, request.build())
    }
}
