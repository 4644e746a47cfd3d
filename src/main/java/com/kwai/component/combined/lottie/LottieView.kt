/*
 * Lottie animation view that silently absorbs load failures and downgrades hardware or software
 * layers to none where the OS check says layers are unsupported.
 */
package com.kwai.component.combined.lottie

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieListener
import com.kwai.common.android.OSUtils

class LottieView : LottieAnimationView {

    /**
     * The shorter constructors pass a null attribute set and zero style down, so the failure
     * listener is installed once, in the three-argument constructor.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        // Replaces the view's default failure handling; the lambda only builds a message string,
        // so a load failure goes no further.
        setFailureListener(LottieListener<Throwable> { e: Throwable? ->
            "ray error $e"
        })
    }

    /**
     * Every layer request, from code or layout, passes through this check before reaching the base
     * view.
     */
    override fun setLayerType(layerType: Int, paint: Paint?) {
        // Some systems get no layer at all, whatever type is asked for
        if (OSUtils.isLayerTypeUnsupported()) {
            super.setLayerType(LAYER_TYPE_NONE, paint)
        } else {
            super.setLayerType(layerType, paint)
        }
    }
}
