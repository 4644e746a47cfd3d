/*
 * Holds the shared editing state that CompositionActivity delegates to and its fragments read: the
 * renderer view, the crop overlay, the transform state and the bitmap. It owns one render
 * animator, one toolbar controller and one history manager. The animator and history manager are
 * built with this bridge. The renderer and overlay are set later by whoever creates them, and
 * overlayView throws until setOverlayView has been called.
 */
package com.kwai.component.clip

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PointF
import com.kwai.common.android.ImageSize
import com.kwai.component.clip.crop.OverlayView
import com.kwai.component.clip.provider.XTTransformProvider
import com.kwai.nativecrop.proto.Xt
import com.kwai.nativecrop.view.RenderableView

class CompositionBridge : ICompositionBridge {

    private var mRenderer: RenderableView? = null

    override val renderer: RenderableView?
        get() = mRenderer

    override fun setRenderer(render: RenderableView) {
        mRenderer = render
    }

    /**
     * A lateinit property, so reading overlayView before setOverlayView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mCropController: OverlayView

    override val overlayView: OverlayView
        get() = mCropController

    override fun setOverlayView(render: OverlayView) {
        mCropController = render
    }

    override var transformState: Xt.XTTransformState? = null

    override var bitmap: Bitmap? = null

    override fun refreshRender() {
        // Only cancels any running render animation; it does not request a new frame.
        renderAnimator.cancelAnimation()
    }

    override fun startRenderAnimator(autoZoom: Boolean, listener: PictureRenderAnimator.RenderAnimatorListener?) {
        renderAnimator.startRenderAnimation(autoZoom, listener)
    }

    override val isReady: Boolean
        get() = renderAnimator.isAnimating()

    /**
     * These initializers receive this during construction, before later fields exist; the methods
     * above use them only after construction ends.
     */
    override val renderAnimator = PictureRenderAnimator(this)

    override val toolbarController = ToolbarController()

    override val historyManager = CompositionHistoryManager(this)

    private val mTransformProvider = object : XTTransformProvider {
        private val mMatrix = Matrix()
        private val mTempMatrix = Matrix()
        private val mPoint = PointF()
        private val mResultMatrix = Matrix()
    }

    override val renderViewSize: ImageSize?
        get() {
            // Null until a renderer is set; a view that is not yet laid out reports width and
            // height 0.
            return renderer?.getView()?.let {
                ImageSize(it.width, it.height)
            }
        }

    override fun setTouchEnabled(enabled: Boolean) {
    }

    override fun attachHost(host: CompositionActivity) {
    }
}
