package com.velbeno.gifshow.album.imageloader

import android.graphics.drawable.Drawable

/**
 * How to load one picture: placeholder, target size (0 = the view's), disk-cache strategy code
 * (0 all, 1 none, 4 automatic), corner radius, and rotation in degrees.
 */
class ImageLoadOptions private constructor(builder: Builder) {
    val placeholder: Drawable? = builder.placeholder
    val width: Int = builder.width
    val height: Int = builder.height
    val diskCacheStrategy: Int = builder.diskCacheStrategy
    val radius: Float = builder.radius
    val rotation: Int = builder.rotation

    class Builder {
        var placeholder: Drawable? = null
        var width = 0
        var height = 0
        var diskCacheStrategy = 4
        var radius = 0f
        var rotation = 0

        fun setRotation(rotation: Int) = apply { this.rotation = rotation }

        fun build() = ImageLoadOptions(this)
    }
}
