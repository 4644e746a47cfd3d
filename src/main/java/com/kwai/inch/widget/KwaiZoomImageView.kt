/*
 * One Matrix, zoomMatrix, is the image's transform. updateDisplay resets it to the cover-fit
 * scale, pinches scale it about the fingers' focus, and one-finger drags translate it. Every
 * change passes through applyMatrix, which shifts the image back until the frame is covered again
 * and then sets it as the image matrix. setPhotoUri decodes a file with a power-of-two sample size
 * and then fits it.
 */
package com.kwai.inch.widget

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.RectF
import android.net.Uri
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView
import com.kwai.inch.widget.crop.BoundsProvider

/**
 * An image view the user drags and pinches. The image always covers its frame (the BoundsProvider's
 * bounds when one is set, else the view); the smallest zoom is the one that just covers it.
 */
class KwaiZoomImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    private val zoomMatrix = Matrix()
    private var boundsProvider: BoundsProvider? = null
    private var autoSetMinScale = false
    /**
     * updateDisplay sets this to the cover-fit scale, and pinches are held between it and MAX_ZOOM
     * times it.
     */
    private var minScale = 1f
    private var lastX = 0f
    private var lastY = 0f
    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val factor = detector.scaleFactor
            val current = currentScale()
            // The clamp acts on the total scale, which is then applied as a ratio: with minScale
            // 0.5, current 1.8 and factor 1.5, target is min(2.7, 2.0) = 2.0, so the matrix is
            // scaled by 2.0/1.8 ≈ 1.11 about the focus.
            val target = (current * factor).coerceIn(minScale, minScale * MAX_ZOOM)
            zoomMatrix.postScale(target / current, target / current, detector.focusX, detector.focusY)
            applyMatrix()
            return true
        }
    })

    init {
        scaleType = ScaleType.MATRIX
    }

    fun setBoundsProvider(provider: BoundsProvider?) {
        boundsProvider = provider
    }

    fun setAutoSetMinScale(auto: Boolean) {
        autoSetMinScale = auto
    }

    /** Shows the image of a file uri, decoded at about the view's size. */
    fun setPhotoUri(uri: Uri) {
        val path = uri.path ?: return
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        val longest = maxOf(options.outWidth, options.outHeight)
        val target = maxOf(width, height, resources.displayMetrics.widthPixels)
        var sample = 1
        // The sample doubles while the halved longest side still reaches the target. A 4000 px
        // photo with target 1080 gives 4000/2 = 2000 ≥ 1080, then 4000/4 = 1000 < 1080, so the
        // sample is 2. The target > 0 test ends the loop when the sizes are zero.
        while (target > 0 && longest / (sample * 2) >= target) sample *= 2
        setImageBitmap(BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample }))
        updateDisplay()
    }

    /** Fits the image to the bounds (or the view) again, centred. */
    fun updateDisplay() {
        val d = drawable ?: return
        // Before layout, or with a drawable of no size, nothing is fitted and the current matrix
        // stays, so a call made too early must be repeated later.
        if (width == 0 || height == 0 || d.intrinsicWidth <= 0 || d.intrinsicHeight <= 0) return
        val frame = frame()
        // The larger ratio covers the frame on both axes: a 1000x500 image in a 300x300 frame gets
        // max(0.3, 0.6) = 0.6, so it is 600x300 and overflows sideways.
        val fit = maxOf(frame.width() / d.intrinsicWidth, frame.height() / d.intrinsicHeight)
        minScale = fit
        zoomMatrix.reset()
        zoomMatrix.postScale(fit, fit)
        zoomMatrix.postTranslate(frame.centerX() - d.intrinsicWidth * fit / 2, frame.centerY() - d.intrinsicHeight * fit / 2)
        applyMatrix()
    }

    /** Where the image is drawn now, in view pixels; null with no image. */
    fun getDisplayRect(): RectF? {
        val d = drawable ?: return null
        val rect = RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat())
        zoomMatrix.mapRect(rect)
        return rect
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> { lastX = event.x; lastY = event.y }
            MotionEvent.ACTION_MOVE -> if (!scaleDetector.isInProgress && event.pointerCount == 1) {
                zoomMatrix.postTranslate(event.x - lastX, event.y - lastY)
                applyMatrix()
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_UP -> performClick()
        }
        // True for every event, so this view receives the whole gesture; ACTION_UP reports a click
        // even after a drag.
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    private fun frame(): RectF {
        val bounds = boundsProvider?.getDisplayBounds()
        // Bounds with no width or height fall back to the whole view.
        return if (bounds != null && bounds.width() > 0 && bounds.height() > 0) RectF(bounds)
        else RectF(0f, 0f, width.toFloat(), height.toFloat())
    }

    private fun currentScale(): Float {
        val values = FloatArray(9)
        zoomMatrix.getValues(values)
        // Only the x scale is read; it equals the y scale because every scaling here is uniform
        // and none rotates.
        return values[Matrix.MSCALE_X]
    }

    /** Keeps the frame covered: pulls the image back wherever it left a gap, then shows it. */
    private fun applyMatrix() {
        val shown = getDisplayRect()
        if (shown != null) {
            val frame = frame()
            var dx = 0f
            var dy = 0f
            // When both sides show a gap, which happens only if the image is narrower than the
            // frame, the right edge's shift overwrites the left's; bottom likewise overwrites top.
            if (shown.left > frame.left) dx = frame.left - shown.left
            if (shown.right < frame.right) dx = frame.right - shown.right
            if (shown.top > frame.top) dy = frame.top - shown.top
            if (shown.bottom < frame.bottom) dy = frame.bottom - shown.bottom
            zoomMatrix.postTranslate(dx, dy)
        }
        imageMatrix = zoomMatrix
    }

    private companion object {
        const val MAX_ZOOM = 4f
    }
}
