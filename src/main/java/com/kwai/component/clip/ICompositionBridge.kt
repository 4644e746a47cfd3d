/*
 * Declares what composition components need from their host: the renderer and overlay views,
 * transform state, source bitmap and render size, plus the shared history manager, render animator
 * and toolbar controller.
 */
package com.kwai.component.clip

import android.graphics.Bitmap
import com.kwai.common.android.ImageSize
import com.kwai.component.clip.crop.OverlayView
import com.kwai.nativecrop.proto.Xt
import com.kwai.nativecrop.view.RenderableView

interface ICompositionBridge {

    val renderer: RenderableView?
    fun setRenderer(render: RenderableView)
    val overlayView: OverlayView
    fun setOverlayView(render: OverlayView)
    var transformState: Xt.XTTransformState?

    val isReady: Boolean
    var bitmap: Bitmap?

    fun refreshRender()
    fun setTouchEnabled(enabled: Boolean)

    fun attachHost(host: CompositionActivity)

    /**
     * By default the animation runs reversed with no listener.
     */
    fun startRenderAnimator(reverse: Boolean = true, listener: PictureRenderAnimator.RenderAnimatorListener? = null)

    val renderViewSize: ImageSize?

    val historyManager: CompositionHistoryManager

    val renderAnimator: PictureRenderAnimator

    val toolbarController: ToolbarController

    /** The edit values (rotation, skew, flips, quarter turns) live in the history manager's record. */
    fun getCompositionModel(): CompositionHistoryManager = historyManager

    fun getCropController(): OverlayView = overlayView

    /** Locked while the render animation runs. */
    fun isLocked(): Boolean = isReady

    fun setTransforming(transforming: Boolean) = setTouchEnabled(!transforming)

    fun startRenderAnimation(reverse: Boolean, listener: PictureRenderAnimator.RenderAnimatorListener?) =
        startRenderAnimator(reverse, listener)

    /** A ruler being scrolled shows the crop grid; when it stops, the grid hides after a while. */
    fun getScrollStateListener(): ScrollStateListener = object : ScrollStateListener {
        override fun onScrollIdle() = historyManager.scheduleGridHide()
        override fun onScrolling() = historyManager.showCropGrid()
    }

    interface ScrollStateListener {
        fun onScrollIdle()
        fun onScrolling()
    }
}
