/*
 * Turns touches on a view into panning, pinch zoom and double-tap zoom by editing one shared
 * displayMatrix, and posts an invalidate after each change. onTouch manages the parent's touch
 * interception, then hands every event to a ZoomGestureDetector, which calls back into the inner
 * ZoomGestureListener. That listener clamps pinch scaling to the scale limits and keeps content
 * inside the view. When a pinch ends it animates to 1, to a base limit or to the bounds. A
 * ZoomDelegate supplies the policy answers and, optionally, the rectangle the content occupies.
 */
package app.zoom

import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import app.globals.gesture.ZoomGestureDetector
import app.zoom.utils.MatrixUtils
import kotlin.math.max
import kotlin.math.min

/**
 * The constructor is private, so instances come from create; building one already attaches it to
 * the view.
 */
class ZoomTouchListener private constructor(
    val view: View,
    val delegate: ZoomDelegate
) : View.OnTouchListener {
    /**
     * Holds every pan and zoom applied so far, starting from identity; currentScale reads its
     * scale through MatrixUtils.getScale.
     */
    val displayMatrix: Matrix = Matrix()
    /**
     * The base limits are used alone when zoom is disabled; when enabled, getMinScale and
     * getMaxScale take the wider of base and limit. With these defaults both give 0.25 to 4.0.
     */
    private var baseMaxScale: Float = 4.0f
    private var baseMinScale: Float = 0.25f
    private var minScaleLimit: Float = 0.25f
    private var maxScaleLimit: Float = 4.0f
    /** Allow double-tap to zoom/zoom out a photo */
    private var doubleTapEnabled = true
    /** Widens the scale limits with [minScaleLimit] and [maxScaleLimit] */
    private var zoomEnabled: Boolean = true

    private val gestureListener: ZoomGestureListener = ZoomGestureListener()
    private val detector: ZoomGestureDetector = ZoomGestureDetector(view.context, gestureListener)

    private var clickListener: View.OnClickListener? = null
    private var longClickListener: View.OnLongClickListener? = null

    init {
        with(detector) {
            setScaleEnabled(true)
            setQuickScaleEnabled(false)
        }
        // Registering in init means this listener replaces whatever touch listener the view had
        // before.
        view.setOnTouchListener(this@ZoomTouchListener)
    }

    fun isZoomEnabled(): Boolean = zoomEnabled

    private fun getMinScale(): Float {
        // Example: with zoom enabled, minScaleLimit 0.1 and baseMinScale 0.25 give min(0.1, 0.25)
        // = 0.1.
        return if (isZoomEnabled()) min(minScaleLimit, baseMinScale) else baseMinScale
    }

    private fun getMaxScale(): Float {
        return if (isZoomEnabled()) max(maxScaleLimit, baseMaxScale) else baseMaxScale
    }

    fun setOnClickListener(listener: View.OnClickListener?) {
        clickListener = listener
    }

    fun setOnLongClickListener(listener: View.OnLongClickListener?) {
        longClickListener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Stops a scrolling parent from taking over the gesture; up or cancel releases it,
                // and onScrollBegin can release it earlier.
                v.parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                v.parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        detector.prepare()
        gestureListener.isScrollAllowed()
        // The detector's result decides whether the view consumes the event.
        return detector.onTouchEvent(event)
    }

    /**
     * Keeps per-gesture state across callbacks; it is used only through the detector and
     * isScrollAllowed.
     */
    private inner class ZoomGestureListener : ZoomGestureDetector.SimpleListener() {
        private var scrollAllowed = false
        private var isScaling = false
        /**
         * A null focus means no earlier focus point yet in the current pinch, so the first onScale
         * does not pan.
         */
        private var lastFocusX: Float? = null
        private var lastFocusY: Float? = null
        /**
         * Scale factors too close to 1 are multiplied in here instead of applied; accumulatedDx
         * and accumulatedDy do the same for focus moves of 1 px or less.
         */
        private var pendingScale = 1.0f
        private var accumulatedDx = 0.0f
        private var accumulatedDy = 0.0f
        private var scaleAnimator: ValueAnimator? = null
        private var translateAnimator: ValueAnimator? = null

        private val mappedRect: RectF = RectF()
        private val tempMatrix: Matrix = Matrix()
        private val translation: PointF = PointF()

        override fun onScaleBegin(scaleEvent: ScaleEvent): Boolean {
            // A delegate veto returns false to the detector and leaves the matrix untouched.
            if (!delegate.canStartScale()) {
                return false
            }
            lastFocusX = null
            lastFocusY = null
            isScaling = true
            return true
        }

        override fun onScaleEnd(scaleEvent: ScaleEvent) {
            isScaling = false
            // settleScale runs before the focus is cleared because it uses the last pinch focus as
            // its pivot.
            settleScale()
            lastFocusX = null
            lastFocusY = null
        }

        override fun onScale(scaleEvent: ScaleEvent): Boolean {
            val scaleFactor = scaleEvent.getScaleFactor()
            // Guards against a NaN or infinite factor, which would corrupt the matrix for good.
            if (scaleFactor.isNaN() || scaleFactor.isInfinite()) {
                return false
            }

            val offsetX = scaleEvent.getFocusX()
            val offsetY = scaleEvent.getFocusY()
            val matrix = displayMatrix
            val oldScale = currentScale()
            val localFocusX = lastFocusX
            val localFocusY = lastFocusY

            // Moves of the pinch focus pan the content. Moves of 1 px or less are banked; for
            // example, 0.4 then 0.7 bank 1.1, and a following 2 px move translates by 3.1.
            if (localFocusX != null && localFocusY != null) {
                val newDx: Float = (offsetX - localFocusX)
                val newDy: Float = (offsetY - localFocusY)
                if (Math.abs(newDx) > 1 || Math.abs(newDy) > 1) {
                    matrix.postTranslate(accumulatedDx + newDx, accumulatedDy + newDy)
                    accumulatedDx = 0f
                    accumulatedDy = 0f
                } else {
                    accumulatedDx += newDx
                    accumulatedDy += newDy
                }
            }

            // Factors within 0.005 of 1 are deferred. Example: 1.003 and then 1.004 are both held,
            // giving pendingScale ≈1.007; a later 1.01 applies ≈1.017 in one step.
            if (Math.abs(1 - scaleFactor) > 0.005F) {
                val changedScale: Float = scaleFactor * pendingScale
                val targetScale: Float = changedScale * oldScale
                // Clamps the resulting absolute scale. Example: oldScale 3.5 and changedScale 1.2
                // target 4.2, which clamps to 4, so the step applied is 4/3.5 ≈1.143.
                var effectiveScaleFactor: Float = min(targetScale, getMaxScale())
                effectiveScaleFactor = max(effectiveScaleFactor, getMinScale())
                val runningScale: Float =
                    if (effectiveScaleFactor != targetScale) effectiveScaleFactor / oldScale else changedScale
                matrix.postScale(runningScale, runningScale, offsetX, offsetY)
                // pendingScale is consumed even when clamping shortened the step.
                pendingScale = 1.0F
            } else {
                pendingScale *= scaleEvent.getScaleFactor()
            }

            if (delegate.isTranslatable()) {
                // Re-centres or pins the content after every step, so it never drifts off screen
                // during the pinch.
                translateToBounds()
            }

            lastFocusX = offsetX
            lastFocusY = offsetY
            view.postInvalidate()
            return true
        }

        override fun onScrollBegin(event: MotionEvent) {
            // A drag the delegate won't scroll hands interception back to the parent, and
            // scrollAllowed stays false.
            if (!delegate.isScrollable()) {
                view.parent?.requestDisallowInterceptTouchEvent(false)
            } else {
                scrollAllowed = true
            }
        }

        override fun onScrollEnd(event: MotionEvent) {
            scrollAllowed = false
        }

        override fun onDoubleTap(event: MotionEvent): Boolean {
            if (!doubleTapEnabled) {
                return false
            }
            val oldScale: Float = currentScale()
            // Picks the pivot: the last pinch focus if one is still stored, else the tap point.
            var dx: Float = lastFocusX ?: event.x
            var dy: Float = lastFocusY ?: event.y
            val maxLimitReached: Boolean = (oldScale > 1.0f)
            val newScale: Float
            // Above 1 returns to 1 and forgets the focus. Below 1 returns to 1 around the view
            // centre unless a focus is known. At exactly 1 it zooms to baseMaxScale, not
            // getMaxScale, and stores the tap as the focus.
            if (maxLimitReached) {
                lastFocusX = null
                lastFocusY = null
                newScale = 1.0F
            } else if (oldScale < 1.0f) {
                newScale = 1.0F
                if (lastFocusX == null || lastFocusY == null) {
                    dx = view.width / 2f
                    dy = view.height / 2f
                }
            } else {
                newScale = baseMaxScale
                lastFocusX = dx
                lastFocusY = dy
            }
            animateScale(oldScale, newScale, dx, dy, true)
            return true
        }

        override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
            val clickListener = clickListener
            if (clickListener != null) {
                // A tap counts as a click only inside the displayed content; with no rect at all
                // the tap is not consumed.
                val displayRect: RectF = getDisplayRect() ?: return false
                if (displayRect.contains(event.x, event.y)) {
                    clickListener.onClick(view)
                    return true
                }
            }
            return super.onSingleTapConfirmed(event)
        }

        override fun onLongPress(event: MotionEvent) {
            super.onLongPress(event)
            longClickListener?.onLongClick(view)
        }

        override fun onScroll(
            event: MotionEvent,
            event1: MotionEvent,
            deltaX: Float,
            deltaY: Float
        ): Boolean {
            // scrollAllowed is set only by onScrollBegin, so a scroll without that callback is
            // ignored.
            if (!scrollAllowed || !delegate.isScrollable()) {
                return false
            }

            val adjustedDX: Float = delegate.adjustScrollX(deltaX)
            val adjustedDY: Float = delegate.adjustScrollY(deltaY)
            // The delegate may reshape the deltas first; they are subtracted, so a positive delta
            // moves the content toward negative coordinates.
            displayMatrix.postTranslate(-adjustedDX, -adjustedDY)
            view.postInvalidate()
            return true
        }

        /**
         * Animates the absolute scale from oldScale to newScale around px, py over 200 ms, reusing
         * one animator. Each frame posts the ratio of the animated value to the current scale.
         * Example: at scale 2 a frame value of 1.5 applies 0.75.
         */
        private fun animateScale(
            oldScale: Float,
            newScale: Float,
            px: Float,
            py: Float,
            animate: Boolean
        ) {
            val matrix = displayMatrix
            var localSa = scaleAnimator
            if (localSa == null) {
                localSa = ValueAnimator()
                localSa.duration = 200
                this.scaleAnimator = localSa
            }
            // Listeners are replaced on every call because each one captures this call's pivot and
            // animate flag.
            localSa.removeAllUpdateListeners()
            localSa.addUpdateListener { va ->
                val scale: Float = va.animatedValue as Float
                val newFinalScale: Float = scale / currentScale()
                matrix.postScale(newFinalScale, newFinalScale, px, py)
                // Here animate only decides whether each frame is pulled back into bounds; the
                // animation itself always runs.
                if (animate) {
                    translateToBounds()
                }
                view.postInvalidate()
            }
            if (localSa.isRunning || localSa.isStarted) {
                // Cancelling first lets a new target take over from a running animation.
                localSa.cancel()
            }
            localSa.setFloatValues(oldScale, newScale)
            localSa.start()
        }

        /**
         * Computes the whole bounds correction once and animates toward it. translation holds the
         * part already applied, so each frame posts only the increment; for example, frames at 10
         * and 25 of a 30 px correction post 10, then 15.
         */
        private fun animateToBounds(animate: Boolean) {
            if (!animate) {
                translateToBounds()
                return
            }
            val matrix = displayMatrix
            val bounds = computeBoundsTranslation(true)
            if (bounds == null) {
                return
            }
            var localValueAnimator: ValueAnimator? = translateAnimator
            if (localValueAnimator == null) {
                localValueAnimator = ValueAnimator()
                localValueAnimator.duration = 200
                localValueAnimator.addUpdateListener { animation ->
                    val newTX: Float = animation.getAnimatedValue("transX") as Float
                    val newTY: Float = animation.getAnimatedValue("transY") as Float
                    val dx = newTX - translation.x
                    translation.x = newTX
                    val dy = newTY - translation.y
                    translation.y = newTY
                    matrix.postTranslate(dx, dy)
                    view.postInvalidate()
                }
                this.translateAnimator = localValueAnimator
            }
            val transAnimator = localValueAnimator ?: return
            transAnimator.cancel()
            transAnimator.setValues(
                PropertyValuesHolder.ofFloat("transX", bounds.x),
                PropertyValuesHolder.ofFloat("transY", bounds.y)
            )
            // Must be reset before start, since the frame deltas are measured from it.
            translation.set(0f, 0f)
            transAnimator.start()
        }

        /**
         * Applies the bounds correction at once and reports whether anything moved.
         */
        private fun translateToBounds(): Boolean {
            val bounds = computeBoundsTranslation(true)
                ?: return false

            if (bounds.x != 0f || bounds.y != 0f) {
                displayMatrix.postTranslate(bounds.x, bounds.y)
                return true
            }
            return false
        }

        private fun computeBoundsTranslation(force: Boolean): PointF? {
            // With force false, content at or below scale 1 gets no correction.
            if (currentScale() <= 1.0f && !force) {
                return null
            }

            val displayRect = getDisplayRect() ?: return null

            val width = displayRect.width()
            val height = displayRect.height()

            // An empty content rect yields no correction, so nothing is centred on zero size.
            if (width == 0.0f || height == 0.0f) {
                return null
            }

            val top: Float = displayRect.top
            val bottom: Float = displayRect.bottom

            var tx = 0f
            var ty = 0f
            val viewHeight = view.height.toFloat()

            // Content shorter than the view is centred, and taller content is pinned so no gap
            // shows. Example: view 1000, height 600, top 100 gives ty 100, putting top at 200;
            // height 1500 with top -600 and bottom 900 gives ty 100.
            if (height <= viewHeight) {
                ty = (viewHeight - height) / 2 - top
            } else if (top > 0) {
                ty = -top
            } else if (bottom < viewHeight) {
                ty = viewHeight - bottom
            }

            val left: Float = displayRect.left
            val right: Float = displayRect.right
            val viewWidth = view.width.toFloat()

            if (width <= viewWidth) {
                tx = (viewWidth - width) / 2 - left
            } else if (left > 0) {
                tx = -left
            } else if (right < viewWidth) {
                tx = viewWidth - right
            }

            return PointF(tx, ty)
        }

        /**
         * Runs after a pinch. Above 1 it targets baseMaxScale if the delegate disallows zoom-in,
         * else 1; otherwise it targets baseMinScale if zoom-out is disallowed, else 1. It scales
         * only when the current scale is past the target in that direction: 5 with a target of 4
         * animates down, 3 with a target of 4 only fixes bounds.
         */
        private fun settleScale() {
            val scale: Float = currentScale()
            var finalScale: Float = 1.0f
            val maxLimitReached: Boolean = (scale > 1.0f)
            // shouldAnimate drives the per-frame bounds correction in animateScale, and whether
            // bounds are fixed when no scale change is needed.
            val isAnimatable: Boolean = delegate.shouldAnimate()

            finalScale = if (maxLimitReached) {
                if (!delegate.isZoomInAllowed()) {
                    baseMaxScale
                } else {
                    1.0f
                }
            } else {
                if (!delegate.isZoomOutAllowed()) {
                    baseMinScale
                } else {
                    1.0f
                }
            }

            val shouldAnimate: Boolean = (maxLimitReached && scale > finalScale) || (!maxLimitReached && scale < finalScale)
            if (shouldAnimate) {
                val displayRect: RectF? = getDisplayRect()
                var localFocusX: Float? = lastFocusX
                var localFocusY: Float? = lastFocusY
                // Shrinking from above 1 pivots on the last pinch focus when known, growing back
                // from below 1 pivots on the content centre, and both fall back to the view centre
                // without a rect.
                if (maxLimitReached) {
                    if (localFocusX == null) {
                        localFocusX = displayRect?.centerX()
                    }
                    if (localFocusY == null) {
                        localFocusY = displayRect?.centerY()
                    }
                } else {
                    localFocusX = displayRect?.centerX()
                    localFocusY = displayRect?.centerY()
                }

                var finalPx: Float = view.width / 2f
                var finalPy: Float = view.height / 2f
                if (localFocusX != null && localFocusY != null) {
                    finalPx = localFocusX
                    finalPy = localFocusY
                }

                animateScale(scale, finalScale, finalPx, finalPy, isAnimatable)
            } else if (isAnimatable) {
                animateToBounds(true)
            }
        }

        /**
         * The delegate's rect wins when it claims one. For an ImageView with a drawable, the
         * drawable bounds are mapped through the image matrix and then displayMatrix into the
         * reused mappedRect, so the returned object is overwritten by the next call.
         */
        private fun getDisplayRect(): RectF? {
            val dr = if (delegate.hasDisplayRect()) {
                delegate.getDisplayRect()
            } else if (view is ImageView) {
                val drawable = view.drawable
                if (drawable == null) {
                    delegate.getDisplayRect()
                } else {
                    val bounds = drawable.bounds
                    mappedRect.set(bounds)
                    // Reset then preConcat leaves tempMatrix as a copy of the view's image matrix.
                    tempMatrix.reset()
                    tempMatrix.preConcat(view.imageMatrix)
                    tempMatrix.mapRect(mappedRect)
                    displayMatrix.mapRect(mappedRect)
                    mappedRect
                }
            } else {
                delegate.getDisplayRect()
            }
            return dr
        }

        private fun currentScale(): Float {
            return MatrixUtils.getScale(displayMatrix)
        }

        fun isScrollAllowed(): Boolean {
            return scrollAllowed
        }
    }


    /**
     * Policy hooks the listener queries during gestures; by default there is no display rect and
     * settling is animated.
     */
    interface ZoomDelegate {

        fun hasDisplayRect(): Boolean = false

        fun getDisplayRect(): RectF? = null

        fun canStartScale(): Boolean

        fun isZoomInAllowed(): Boolean

        fun isZoomOutAllowed(): Boolean

        fun isScrollable(): Boolean

        fun isTranslatable(): Boolean

        fun shouldAnimate(): Boolean = true

        fun adjustScrollX(distance: Float): Float

        fun adjustScrollY(distance: Float): Float

    }

    companion object {
        /**
         * This is the only way to build a listener, and it attaches itself to view immediately.
         */
        fun create(
            view: View,
            delegate: ZoomDelegate
        ): ZoomTouchListener {
            return ZoomTouchListener(view, delegate)
        }
    }
}
