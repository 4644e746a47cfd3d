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

    var renderer: RenderableView?
    var overlayView: OverlayView
    var transformState: Xt.XTTransformState?

    val isReady: Boolean
    val bitmap: Bitmap?

    fun refreshRender()
    fun setTransformEnabled(enabled: Boolean)

    /**
     * By default the animation runs reversed with no listener.
     */
    fun startRenderAnimator(reverse: Boolean = true, listener: PictureRenderAnimator.RenderAnimatorListener? = null)

    val renderViewSize: ImageSize

    val historyManager: CompositionHistoryManager

    val renderAnimator: PictureRenderAnimator

    val toolbarController: ToolbarController
}
