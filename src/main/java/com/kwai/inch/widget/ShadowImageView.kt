/*
 * Layers two image views in one frame, a shadow image behind a source image. Separate setters
 * route drawables to each layer, and the colour filter tints only the source.
 */
package com.kwai.inch.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes

class ShadowImageView : FrameLayout {

    var srcImageView: ImageView? = null
    var shadowImageView: ImageView? = null

    /**
     * Each constructor chains to the four-argument one, so initViews runs exactly once however the
     * view is created.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        initViews()
    }

    private fun initViews() {
        srcImageView = ImageView(context).apply {
            layoutParams =
                LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        shadowImageView = ImageView(context).apply {
            layoutParams =
                LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        // The shadow is added first so it draws underneath the source image.
        addView(shadowImageView)
        addView(srcImageView)
    }

    /**
     * Only the source layer is tinted; the shadow keeps its own colours.
     */
    fun setColorFilter(color: Int) {
        srcImageView?.setColorFilter(color)
    }

    /**
     * Sets the drawable of the shadow layer.
     */
    fun setShowImageResource(@DrawableRes resId: Int) {
        shadowImageView?.setImageResource(resId)
    }

    fun setSrcImageResource(@DrawableRes resId: Int) {
        srcImageView?.setImageResource(resId)
    }
}
