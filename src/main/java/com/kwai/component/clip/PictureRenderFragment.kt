/*
 * Hosts the picture-crop page: a native-rendered image under a resizable crop overlay, driven by
 * pinch and drag gestures. Overlay edits and gestures are converted from view pixels into
 * coordinates normalized by the render view size and passed to the transform handler, which refits
 * content and window and asks for a redraw. Results come back through the bridge listener, where
 * normalized rectangles and control points are scaled back into pixels for the overlay and for
 * crop checks. Each gesture or crop drag is wrapped in begin/end calls on the history manager. A
 * saved transform state is restored once, when the visible window is first computed or on reset.
 */
package com.kwai.component.clip

import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.kwai.common.android.BitmapUtils
import com.kwai.common.android.DimenUtils
import com.kwai.common.android.ScreenUtils
import com.kwai.common.android.ThreadUtils
import com.kwai.common.android.view.ViewUtils
import com.kwai.common.android.view.toast.ToastUtils
import com.kwai.component.clip.crop.OverlayView
import com.kwai.component.clip.crop.OverlayViewChangeListener
import com.kwai.component.clip.crop.RectUtils
import com.kwai.component.clip.databinding.FragmentRenderLayoutBinding
import com.kwai.component.clip.view.multiplyRectF
import com.kwai.component.clip.view.multiplyToPointF
import com.kwai.component.clip.view.normalizeRect
import com.kwai.component.clip.view.normalizeRectF
import com.kwai.modules.log.LogManager
import com.kwai.nativecrop.nativeport.XTBridgeManager
import com.kwai.nativecrop.nativeport.XTEffectRenderProcessor
import com.kwai.nativecrop.nativeport.XTTransformHandler
import com.kwai.nativecrop.proto.Xt
import com.kwai.nativecrop.view.RenderableView
import com.kwai.nativecrop.view.render.RenderEvents
import log.core.Logger2
import io.reactivex.disposables.Disposable
import kotlin.math.min

/**
 * Owns the view binding, the crop overlay setup and the listeners that connect overlay, gestures,
 * renderer and history; mViewBinding is only usable after onCreateView.
 */
class PictureRenderFragment : BaseCompositionFragment() {

    private lateinit var mViewBinding: FragmentRenderLayoutBinding
    /**
     * Ensures a saved transform state from history is applied only once per fragment instance;
     * onDestroy clears it.
     */
    private var stateRestored = false
    /**
     * Crop window in render-view pixels, rebuilt from each normalized window the renderer reports
     * and pushed into the overlay.
     */
    private val cropWindow = RectF()

    /**
     * Gesture coordinates arrive in view pixels; scale focus points are divided by the view size
     * before reaching the handler.
     */
    private val gestureConsumer: CompositionGestureViewContainer.OnGestureConsumer =
        object : CompositionGestureViewContainer.OnGestureConsumer {
            override fun onScale(scaleFactor: Float, focusX: Float, focusY: Float) {
                findTransformHandler()?.let {
                    // Once the handler's scale intensity is above 4, further zoom-in (factor above
                    // 1) is dropped while zoom-out still passes.
                    if (scaleFactor > 1 && it.getScaleIntensity() > 4) {
                        return
                    }
                    val viewSize = getViewSize() ?: return
                    // Example: a focus at (540, 1000) in a 1080x2000 view is sent as (0.5, 0.5).
                    it.scale(scaleFactor, focusX / viewSize.width, focusY / viewSize.height)
                    renderView.requestRender()
                    // Each step is recorded inside the record opened by onGestureStart, so the
                    // whole gesture becomes one history entry.
                    compositionBridge.historyManager
                        .recordScale(scaleFactor)
                }
            }

            override fun onDrag(dx: Float, dy: Float) {
                findTransformHandler()?.let {
                    it.translate(dx, dy)
                    renderView.requestRender()
                    compositionBridge.historyManager
                        .recordTranslate(dx, dy)
                }
            }

            override fun onGestureEnd() {
                Logger2.log("ray3", "mGestureConsumer onTouchEnd ")
                findTransformHandler()?.let {
                    // If the gesture left the crop window uncovered, the content is snapped back;
                    // the mark calls bracket the fit so the handler treats it as one animated
                    // change.
                    if (!it.isContentInsideCropWindow()) {
                        it.markAnimationStart()
                        it.fitContentToCropWindow(false)
                        it.markAnimationEnd()
                        refreshComposition()
                    }
                    // Closes the record that onGestureStart opened, whether or not a snap-back
                    // happened.
                    compositionBridge.historyManager.endRecord()
                }
            }

            override fun onGestureStart() {
                Logger2.log("ray3", "mGestureConsumer onTouchStart ")
                compositionBridge.historyManager.beginRecord()
            }
        }

    private val cropRectChangeListener: OverlayViewChangeListener =
        object : OverlayViewChangeListener {
            // Set on the first crop callback of a drag so the record is opened only once, and
            // cleared when the rect change closes it.
            private var mIsFirst = false

            override fun onCropStarted() {
                if (mIsFirst) {
                    return
                }
                mIsFirst = true
                compositionBridge.historyManager.beginRecord()
                compositionBridge.overlayView.setShowCropGrid(true)
            }

            // The overlay reports the new crop rect in view pixels; it is normalized, becomes the
            // handler's crop window, and content and window are refit in one animated step.
            override fun onCropRectChanged(cropRect: RectF) {
                Logger2.log(
                    "ray1",
                    "mCropRectChangeListener onCropRectUpdated cropRect left ${cropRect.left} " +
                        "top ${cropRect.top} width ${cropRect.width()} " +
                        "height ${cropRect.height()}"
                )
                Logger2.debug(TAG, "onCropRectUpdated, cropRect:$cropRect")
                val currentHandler = findTransformHandler()
                // At a scale intensity above 4 the change is ignored, and the history record
                // opened by onCropStarted stays open.
                if (currentHandler != null && currentHandler.getScaleIntensity() > 4) {
                    return
                }
                val viewSize = getViewSize() ?: return
                val normalizedRect = cropRect.normalizeRectF(viewSize.width, viewSize.height)
                findTransformHandler()?.let {
                    it.setNormalizationCropWindow(
                        normalizedRect.left,
                        normalizedRect.top,
                        normalizedRect.width(),
                        normalizedRect.height()
                    )
                    it.markAnimationStart()
                    it.fitContentToCropWindow(false)
                    it.fitCropWindowToVisibleWindow(false)
                    it.markAnimationEnd()
                    refreshComposition()
                    mViewBinding.renderView.requestRender()
                    if (mIsFirst) {
                        mIsFirst = false
                        // The crop record stores the rect in pixels, unlike the normalized value
                        // given to the handler.
                        compositionBridge.historyManager.endCropRecord(cropRect)
                    }
                }
            }
        }
    /**
     * Receives renderer updates through the bridge manager once registerTransformListener has run.
     */
    private val transformListener = object : XTBridgeManager.TransformListener {
        override fun onPointsChanged(controlPoint: Xt.XTPointArray) {
            Logger2.log("ray2", "mTransformListener  onTransformControlPointCChanged controlPoint")
            // Crop checks need a quadrilateral, so any update without exactly four points is
            // dropped and the previous points are kept.
            if (controlPoint.pointsCount != 4) {
                return
            }
            val normalizedPoints = controlPoint.pointsList
            val points = mutableListOf<PointF>()
            val viewSize = getViewSize() ?: return
            val width = viewSize.width
            val height = viewSize.height
            for (point in normalizedPoints) {
                points.add(
                    point.multiplyToPointF(
                        width,
                        height
                    )
                )
            }
            // Each normalized point is scaled by the view size; for example (0.25, 0.5) in a
            // 1080x2000 view becomes (270, 1000).
            setControlPoints(points)
        }

        override fun onTransformChanged(left: Float, top: Float, width: Float, height: Float) {
            // cropRect keeps the callback's four values as received, so an identical repeat
            // callback returns here before any overlay update.
            val temp = RectF(left, top, width, height)
            if (cropRect == temp) {
                return
            }
            cropRect = temp
            if (cropRect == cropWindow) {
                return
            }
            // Builds right and bottom from width and height, then scales into pixels; for example
            // (0.1, 0.2, 0.8, 0.6) in a 1000x2000 view gives (100, 400, 900, 1600).
            cropWindow.set(left, top, left + width, top + height)
            val viewSize = getViewSize() ?: return
            cropWindow.multiplyRectF(viewSize.width, viewSize.height)
            Logger2.log(
                "ray1",
                "mTransformListener  onTransformCropWindowChanged ratio " +
                        "${cropWindow.width() / cropWindow.height()} " +
                        "left ${cropWindow.left} top ${cropWindow.top} " +
                        "width ${cropWindow.width()} height ${cropWindow.height()}"
            )
            // The overlay is updated with false as the second argument, so this sync from the
            // renderer does not go back through the crop listener.
            updateCropWindow(cropWindow)
            Logger2.info(
                TAG,
                "onTransformCropWindowChanged->cropWindow:$cropWindow->" +
                    "renderViewSize:$viewSize->" +
                    "left:$left->" +
                    "top:$top->" +
                    "width:$width->" +
                    "height:$height"
            )
        }

        override fun onTransformStateChanged(transformState: Xt.XTTransformState) {
            Logger2.log("ray1", "mTransformListener  onTransformPageStateChange transformState $transformState")
            Logger2.info(TAG, "onTransformPageStateChange")
            // The state is stored on the bridge; the toast tells the user it was received.
            compositionBridge.transformState = transformState
            ToastUtils.showToast("成功获取 Transform State")
        }
    }

    /**
     * Raw values from the last onTransformChanged call, compared first to skip duplicate
     * callbacks.
     */
    var cropRect = RectF(0f, 0f, 0f, 0f)
    /**
     * Aspect ratio from the "ratio" argument; zero or below means follow the bitmap's aspect
     * ratio.
     */
    private var ratio: Float = 1f
    /**
     * Visible area of the crop overlay in pixels, set by updateVisibleWindow and used by
     * computeScale; null until the first layout pass.
     */
    private var visibleWindow: RectF? = null
    /**
     * Set to true when the render processor reports it is ready.
     */
    private var renderReady = false
    /**
     * Called on size changes; recomputes the visible window without animating the state.
     */
    private fun adjustLayout() {
        Logger2.log(
            "ray1",
            "adjustLayout adjustLayout setTargetAspectRatio ${this.targetAspectRatio} " +
                "notify =true next updateVisibleWindow"
        )
        updateVisibleWindow(false)
    }

    /**
     * Estimates the scale intensity if the crop window grew to fill the visible window: the
     * smaller of the width and height fit ratios times the current intensity. Example: visible
     * 1000x800, next crop 500x500, intensity 1.5 gives min(2, 1.6) * 1.5 = 2.4. Returns 1 before
     * the visible window or handler exist.
     */
    private fun computeScale(nextCropRect: RectF): Float {
        val handler = findTransformHandler()
        if (visibleWindow == null || handler == null) {
            return 1f
        }
        val localScale = handler.getScaleIntensity()
        val window = visibleWindow
        return min(window!!.width() / nextCropRect.width(), window.height() / nextCropRect.height()) * localScale
    }

    private fun setupCropView() {
        mViewBinding.cropView.apply {
            // The overlay keeps the target aspect ratio, and crop frame and grid start out with
            // grid lines hidden until a crop drag begins.
            setFreestyleCropMode(OverlayView.FREESTYLE_CROP_MODE_ENABLE_WITH_PASS_THROUGH)
            setKeepTargetAspectRatio(true)
            setShowCropFrame(true)
            setDimmedColor(resources.getColor(R.color.black50))
            setCropFrameColor(resources.getColor(R.color.white))
            setCircleDimmedLayer(false)
            setShowCropFrame(true)
            setCropGridCornerColor(resources.getColor(R.color.white))
            setCropFrameStrokeWidth(DimenUtils.dpToPx(1f))
            setShowCropGrid(false)
            setCropGridRowCount(2)
            setCropGridColumnCount(2)
            setCropGridColor(resources.getColor(R.color.white60))
            setCropGridStrokeWidth(
                resources.getDimensionPixelSize(R.dimen.ucrop_default_crop_grid_stoke_width)
            )
            setOverlayViewChangeListener(cropRectChangeListener)
            setOnCropCheckCallback(object : OverlayView.OnCropCheckCallback {
                // A proposed crop rect is accepted only if the handler exists, neither current nor
                // projected scale exceeds 4, and the rect lies within the quadrilateral of the
                // renderer's control points.
                override fun onCropCheck(targetRect: RectF): Boolean {
                    val handler = findTransformHandler() ?: return false
                    val scale = computeScale(targetRect)
                    Logger2.info(TAG, "setOnCropCheckCallback scaleIntensity=${handler.getScaleIntensity()}, nextScale=${scale}")
                    return !(handler.getScaleIntensity() > 4) && !(scale > 4) && RectUtils.isRectInsideQuad(
                        targetRect, controlPoints)
                }

            })
        }
    }

    /**
     * Width over height of the bitmap loaded in the render view, or 1 when none is loaded.
     */
    private val renderRatio: Float
        get() {
            val bitmap: Bitmap? = mViewBinding.renderView.renderBitmap
            if (bitmap != null) {
                return bitmap.width / bitmap.height.toFloat()
            }
            return 1.0f
        }
    /**
     * A positive ratio argument wins; otherwise the bitmap's aspect is used.
     */
    private val targetAspectRatio: Float
        get() {
            if (ratio > 0) {
                return ratio
            } else {
                return renderRatio
            }
        }

    /**
     * Largest rect of the target aspect centered in the view: wide ratios keep full width, others
     * keep full height. Example: view 1080x2000, ratio 1.5 gives height 720 and rect (0, 640,
     * 1080, 1360); ratio 0.5 gives width 1000 and rect (40, 0, 1040, 2000). Returns null without a
     * view size.
     */
    private fun computeCropRect(): RectF? {
        val viewSize = getViewSize() ?: return null
        val ratio = this.targetAspectRatio
        var width = viewSize.width.toFloat()
        var height = viewSize.height.toFloat()
        if (ratio > 1) {
            height = width / ratio
        } else {
            width = height * ratio
        }
        val left = (viewSize.width - width) / 2
        val top = (viewSize.height - height) / 2
        return RectF(left, top, left + width, top + height)
    }

    internal val renderView: RenderableView
        get() = mViewBinding.renderView

    private fun findTransformHandler(): XTTransformHandler? {
        return mViewBinding.renderView.transformHandler
    }

    private fun readRatioArgument() {
        // Bundle.getFloat yields 0 for a missing key, so a missing argument leads to the bitmap
        // aspect; the preview bitmap is uploaded right after.
        ratio = arguments?.getFloat("ratio") ?: 0f
        applyPreviewBitmap()
    }

    private fun setupRenderLayout() {
        // render高度= bottomComposition高度  + 屏幕高度
        val bottomHeight = DimenUtils.dpToPx(216f)
        // Render and crop views get the same extra height and upward offset, so a point in the
        // overlay matches the same point in the render view.
        val renderHeight = ScreenUtils.getScreenHeight() + bottomHeight
        mViewBinding.renderView.apply {
            layoutParams = layoutParams.apply {
                height = renderHeight
            }
            y = (-bottomHeight).toFloat()
        }
        mViewBinding.cropView.apply {
            layoutParams = layoutParams.apply {
                height = renderHeight
            }
            y = (-bottomHeight).toFloat()
        }
        // The bridge is attached before the render listener so callbacks can use it.
        mViewBinding.renderView.mCompositionBridge = compositionBridge

        mViewBinding.renderView.addRenderListener(this, object : RenderEvents.RenderCallback {

            // Registration is posted to the UI thread, because the transform listener touches
            // views; the processor is asserted non-null.
            override fun onRenderProcessorReady(processor: XTEffectRenderProcessor?) {
                renderReady = true
                Logger2.log("ray1", "OnRenderListener onRenderProcessorReady next onRenderReady")
                ThreadUtils.runOnMainThread {
                    registerTransformListener(processor!!)
                }
            }

            override fun onRenderStarted() {
            }

            override fun onSizeChanged(width: Int, height: Int) {
                Logger2.log("ray1", "OnRenderListener onSizeChanged width $width height $height next adjustLayout")
                // Layout work on a size change is also posted to the UI thread.
                ThreadUtils.runOnMainThread {
                    adjustLayout()
                }
            }

            override fun onRenderStopped() {
            }
        })
    }

    /**
     * Puts a fresh cover ImageView over the gesture container at currentRect, first removing any
     * earlier cover so at most one exists. Sizes and margins are truncated to ints; the returned
     * rect keeps the float origin with the int size, so (10.5, 20.7, 310.9, 220.2) yields size
     * 300x199 and rect (10.5, 20.7, 310.5, 219.7).
     */
    internal fun createTransitCover(currentRect: RectF): Pair<ImageView, RectF> {
        val dragger = mViewBinding.gestureContainer
        var coverView: ImageView? = dragger.findViewById(R.id.transit_render_cover)
        if (coverView != null) {
            dragger.removeView(coverView)
        }
        val targetRectWidth = currentRect.width().toInt()
        val targetRectHeight = currentRect.height().toInt()
        coverView = ImageView(context).apply {
            id = R.id.transit_render_cover
            scaleType = ImageView.ScaleType.FIT_CENTER
            layoutParams = FrameLayout.LayoutParams(targetRectWidth, targetRectHeight).apply {
                leftMargin = currentRect.left.toInt()
                topMargin = currentRect.top.toInt()
            }
        }
        dragger.addView(coverView)
        val coverRect = RectF().also { rect ->
            val left = currentRect.left
            val top = currentRect.top
            rect.set(
                left, top, left + targetRectWidth, top + targetRectHeight
            )
        }
        return Pair(coverView, coverRect)
    }

    /**
     * Hooks the listener to the processor's bridge manager, scoped to this fragment, then gives
     * the bridge the renderer.
     */
    private fun registerTransformListener(processor: XTEffectRenderProcessor) {
        Logger2.log("ray1", "onRenderReady  registerBridgeListener mTransformListener")
        processor.bridgeManager.registerBridgeListener(
            this,
            transformListener
        )
        compositionBridge.setRenderer(renderView)
    }

    private fun refreshComposition() {
        compositionBridge.refreshRender()
    }

    /**
     * The uploaded bitmap returned by the renderer is also shown in the original image view for
     * compare mode; an invalid preview bitmap skips both.
     */
    private fun applyPreviewBitmap() {
        val previewBitmap: Bitmap? = compositionBridge.bitmap
        if (!BitmapUtils.isValid(previewBitmap)) {
            return
        }
        val scale = mViewBinding.renderView.uploadBitmap(previewBitmap)
        mViewBinding.originalImage.setImageBitmap(scale)
    }

    private fun updateCropWindow(nextCropWindow: RectF) {
        Logger2.log(
            "ray1",
            "updateCropWindow notify=false  cropWindow ratio " +
                "${nextCropWindow.width() / nextCropWindow.height()} " +
                "left ${nextCropWindow.left} top ${nextCropWindow.top} " +
                "width ${nextCropWindow.width()} " +
                "height ${nextCropWindow.height()}"
        )
        mViewBinding.cropView.setCropViewRect(nextCropWindow, false)
    }

    /**
     * Posting to the crop view defers the work until after the pending layout, when the overlay's
     * visible rect is available.
     */
    private fun updateVisibleWindow(updateState: Boolean) {
        val handler = findTransformHandler() ?: return
        mViewBinding.cropView.post {
            Logger2.log("ray1", "updateVisibleWindow updateState $updateState setNormalizationVisibleWindow")
            val viewSize = getViewSize() ?: return@post
            val rect = Rect()
            // The overlay's visible rect becomes both the stored pixel window for computeScale and
            // the handler's normalized visible window.
            mViewBinding.cropView.getVisibleRect(rect)
            visibleWindow = RectF(rect)
            LogManager.tag("ray1")
                .info("ray1 mVisibleWindow mVisibleWindow $visibleWindow ")
            val normalizeRect = rect.normalizeRect(viewSize.width, viewSize.height)
            LogManager.tag("ray1")
                .info(
                    "ray1 setNormalizationVisibleWindow l ${normalizeRect.left} t ${normalizeRect.top} " +
                        "wi ${normalizeRect.width()} hei ${normalizeRect.height()}"
                )
            handler.setNormalizationVisibleWindow(
                normalizeRect.left,
                normalizeRect.top,
                normalizeRect.width(),
                normalizeRect.height()
            )

            val cropRect = computeCropRect() ?: return@post

            val transformPageState = compositionBridge.historyManager.currentRecord().transformState
            // First path: a saved transform state exists and has not been applied yet, so it is
            // restored synchronously and the crop window is rebuilt around the restored aspect
            // ratio.
            if (transformPageState != null && !stateRestored) {
                stateRestored = true
                getTransformHandler()?.restoreTransformPageStateSync(transformPageState)
                mViewBinding.renderView.requestRender()
                mViewBinding.cropView.setTargetAspectRatio(targetAspectRatio, false)
                mViewBinding.cropView.setKeepTargetAspectRatio(true)
                compositionBridge.toolbarController
                    .updateUiLayout(mViewBinding.cropView.getCropViewRect())
                Logger2.log(
                    "ray1",
                    "恢复上次状态 恢复上次状态  cur cropRect ${cropRect.width() / cropRect.height()} " +
                        "left ${cropRect.left} top ${cropRect.top} width ${cropRect.width()} " +
                        "height ${cropRect.height()}"
                )
                val normalizedCropRect = cropRect.normalizeRectF(viewSize.width, viewSize.height)
                handler.setNormalizationCropWindow(
                    normalizedCropRect.left,
                    normalizedCropRect.top,
                    normalizedCropRect.width(),
                    normalizedCropRect.height()
                )


                // In this path content is fitted to the crop window before the window is fitted to
                // the visible area, always without updating state.
                handler.fitContentToCropWindow(false)
                handler.fitCropWindowToVisibleWindow(false)
            } else {
                // Fresh path: the crop window is set to the centered target-aspect rect, and
                // updateState is forwarded to both fits.
                mViewBinding.cropView.setTargetAspectRatio(targetAspectRatio, false)
                compositionBridge.toolbarController
                    .updateUiLayout(mViewBinding.cropView.getCropViewRect())
                LogManager.tag("ray1").info("ray1 cropRect cropRect $cropRect ")
                val normalizedCropRect = cropRect.normalizeRectF(viewSize.width, viewSize.height)
                LogManager.tag("ray1")
                    .info(
                        "ray1 setNormalizationCropWindow l ${normalizedCropRect.left} t ${normalizedCropRect.top} " +
                            "wi ${normalizedCropRect.width()} hei ${normalizedCropRect.height()}"
                    )
                handler.setNormalizationCropWindow(
                    normalizedCropRect.left,
                    normalizedCropRect.top,
                    normalizedCropRect.width(),
                    normalizedCropRect.height()
                )
                handler.fitCropWindowToVisibleWindow(updateState)
                handler.fitContentToCropWindow(updateState)
            }
            // Either path ends with one redraw after the handler is updated.
            mViewBinding.renderView.requestRender()
        }
    }

    /**
     * Compare mode shows the original bitmap and hides the rendered view, and switches back when
     * compare is off.
     */
    override fun onCompareChanged(compare: Boolean) {
        if (compare) {
            ViewUtils.show(mViewBinding.originalImage)
            ViewUtils.hide(mViewBinding.renderView)
        } else {
            ViewUtils.hide(mViewBinding.originalImage)
            ViewUtils.show(mViewBinding.renderView)
        }
    }

    override fun getPageTitle(): String {
        return TAG
    }

    override fun getPageSubtitle(): String {
        return "render"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        mViewBinding = FragmentRenderLayoutBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    /**
     * Without a saved state, the handler is reset to the view aspect and bitmap size, and the
     * visible window, bridge state and history are reset; with one, the saved state is reapplied.
     * Either way a new history record is opened at the end.
     */
    override fun onReset() {
        val transformPageState = compositionBridge.historyManager.currentRecord().transformState
        LogManager.tag("ray311")
            .info(PictureRenderFragment::class.java.simpleName + " transformState $transformPageState")

        if (transformPageState == null) {
            // The render bitmap is asserted non-null here, so reset needs a loaded bitmap.
            renderView.renderBitmap!!.let { bitmap ->
                renderView.transformHandler.reset(
                    renderView.asView().width / renderView.asView().height.toFloat(),
                    Xt.XTSizeI.newBuilder()
                        .setWidth(bitmap.width)
                        .setHeight(bitmap.height)
                        .build()

                )
                updateVisibleWindow(false)
                compositionBridge.transformState = null
                compositionBridge.historyManager.resetRecord()
            }
        } else {
            getTransformHandler()?.restoreTransformPageStateSync(transformPageState)
            mViewBinding.renderView.requestRender()
            mViewBinding.cropView.setTargetAspectRatio(targetAspectRatio, false)
            mViewBinding.cropView.setKeepTargetAspectRatio(true)
            compositionBridge.toolbarController
                .updateUiLayout(mViewBinding.cropView.getCropViewRect())
            val cropRect = computeCropRect() ?: return
            Logger2.log(
                "ray1",
                "恢复上次状态 恢复上次状态  cur cropRect ${cropRect.width() / cropRect.height()} " +
                    "left ${cropRect.left} top ${cropRect.top} width ${cropRect.width()} " +
                    "height ${cropRect.height()}"
            )
            val viewSize = getViewSize() ?: return
            val normalizeCropRect = cropRect.normalizeRectF(viewSize.width, viewSize.height)
            getTransformHandler()?.setNormalizationCropWindow(
                normalizeCropRect.left,
                normalizeCropRect.top,
                normalizeCropRect.width(),
                normalizeCropRect.height()
            )
            // Same fit order as the restore path in updateVisibleWindow: content first, then the
            // window.
            getTransformHandler()?.fitContentToCropWindow(false)
            getTransformHandler()?.fitCropWindowToVisibleWindow(false)
            mViewBinding.renderView.requestRender()
        }
        compositionBridge.historyManager.beginRecord()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the ratio and bitmap are read before the render layout and listeners, and
        // the overlay is registered with the bridge before it is configured.
        readRatioArgument()
        setupRenderLayout()
        mViewBinding.gestureContainer.setGestureConsumer(gestureConsumer)
        compositionBridge.setOverlayView(mViewBinding.cropView)
        setupCropView()

        // The overlay is faded in over 150 ms.
        ThreadUtils.runOnMainThread {
            mViewBinding.cropView.visibility = View.VISIBLE
            mViewBinding.cropView.alpha = 0f
            mViewBinding.cropView.animate()
                .alpha(1f)
                .setDuration(150)
                .start()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any pending subscription and clears stateRestored.
        subscription?.let {
            it.dispose()
        }
        stateRestored=false
    }

    /**
     * Four control points in pixels as flat x,y pairs, used by the crop check; empty until the
     * renderer first reports points.
     */
    private var controlPoints = floatArrayOf()
    private var subscription: Disposable? = null
    /**
     * Needs at least four points and reads only the first four; the transform listener only calls
     * it with exactly four.
     */
    fun setControlPoints(controlPoints: List<PointF>) {
        val l1 = controlPoints[0]
        val l2 = controlPoints[1]
        val l3 = controlPoints[2]
        val l4 = controlPoints[3]
        this.controlPoints = floatArrayOf(
            l1.x, l1.y, l2.x, l2.y, l3.x, l3.y, l4.x, l4.y
        )
    }

    companion object {
        private const val TAG = "PictureRenderFragment"

        /**
         * A null bundle leaves arguments unset, so ratio falls back to 0 and the bitmap aspect
         * ratio.
         */
        fun newInstance(bundle: Bundle?): PictureRenderFragment {
            return PictureRenderFragment().apply {
                if (bundle != null) {
                    arguments = bundle
                }
            }
        }
    }
}
