/*
 * Draws the upper half of a disc with a rotatable ring of ten ticks and a fixed marker at the top,
 * and turns the ring's rotation into a value from 1 to 10 shown as text with an "x" suffix.
 * currentAngle is the one piece of state that drawing, getIndicatorValue and setIndicatorValue all
 * share. onTouchEvent turns finger positions into angles through calculateAngle and
 * adjustAngleForQuadrant and shifts currentAngle, and clampAngle keeps it within its limits. A
 * fast release hands the motion to AutoFlingRunnable, which reposts itself every 30 ms. Visibility
 * is driven by alpha fades, with a 3 s auto-hide timer, and a RulerChangedListener receives
 * touch-down, changing, settled and visibility events.
 */
package com.kwai.inch.camera

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.Range
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import com.kwai.common.android.AppContextHolder
import com.kwai.common.android.DensityUtils
import com.kwai.common.android.ResourceUtils
import com.kwai.common.android.ThreadUtils
import com.kwai.modules.middleware.anim.AnimationCallbackAdapter
import com.drarotro.inch.R
import common.kit.gesture.detector.GestureHelper
import kotlin.math.asin

class HalfCircleRuleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Measured in degrees per second, against the gesture's accumulated rotation divided by its
     * duration in ACTION_UP.
     */
    private val flingThreshold = 300f
    private var viewWidth = 0f
    private var viewHeight = 0f
    /**
     * Both values are 0 here because viewWidth and viewHeight are still 0, so touches and drawing
     * depend on onMeasure having run first.
     */
    private var centerX = viewWidth / 2f
    private var centerY = viewHeight / 2f

    /**
     * Anchor for angle deltas in view coordinates, with Y already clamped to the centre line. It
     * moves to each new finger point only while the angle stays in range.
     */
    private var touchDownX = 0f
    private var touchDownY = 0f
    private val gestureDetector: GestureHelper
    private var touchDownTime = 0L
    private var lastDeltaAngle = 0f
    /**
     * Signed total rotation in degrees since ACTION_DOWN, including any part that clamping cut
     * off. It drives both the notification throttle and the fling speed.
     */
    private var accumulatedDelta = 0f
    private var velocityTracker: VelocityTracker? = null
    private var flingRunnable: AutoFlingRunnable? = null

    private var bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var textPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var bgColor: Int = Color.BLACK
    private var tickColor: Int = Color.WHITE
    private var indicatorColor: Int = Color.YELLOW


    private var indicatorWidth = 0
    private var indicatorHeight = 0

    /**
     * Degrees per value unit, and also the spacing between ticks.
     */
    private var angleStep = 15.0
    private var outerRadius = 0f
    private var innerRadius = 0f

    private var textSize = 40f

    /**
     * Angle of tick 0, counterclockwise from the right-hand horizontal, when the value is at its
     * lower bound. Tick 9 then sits at 90°, under the marker.
     */
    private var startAngle = -45.0

    // The ruler starts at its first tick
    private var currentAngle = startAngle

    private var textMargin = 20f

    /**
     * The lower bound is the value at startAngle. The top value of 10 comes from clampAngle's 135°
     * span: 135 / 15 + 1.
     */
    private var valueRange: Range<Int> = Range(1, 10)

    private var arcRect = RectF()
    /**
     * Reused for the tick labels and the indicator triangle, and reset before each use.
     */
    private var path = Path()

    /**
     * Replaced on every dispatchGestureEvent call, so a tap runs the callback passed with the most
     * recent event.
     */
    private var singleTapCallback: (() -> Unit)? = null

    private val gestureListener = object : GestureHelper.SimpleGestureListener() {
        override fun onLongPress(event: MotionEvent) {
            super.onLongPress(event)
            fadeIn()
        }

        override fun onScroll(
            event1: MotionEvent,
            event2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            // Computes asin of the scroll vector's vertical share, in radians. If both distances
            // are 0 the result is NaN, and the comparison below is false.
            val angle = asin(distanceY / Math.hypot(
                distanceX.toDouble(),
                distanceY.toDouble()
            ))

            // 0.3 rad is roughly 17° from horizontal in the sign of distanceY.
            if (angle > 0.3) {
                fadeIn()
            }
            return true
        }

        override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
            if (singleTapCallback != null) {
                singleTapCallback?.invoke()
                return true
            }
            return false
        }
    }

    /**
     * Lets an outside view forward its touches while the ruler is hidden, so a long press or a
     * steep scroll can fade the ruler in.
     */
    fun dispatchGestureEvent(event: MotionEvent, callback: (() -> Unit)?): Boolean {
        singleTapCallback = callback
        parent?.requestDisallowInterceptTouchEvent(true)
        return gestureDetector.onTouchEvent(event)
    }

    private var fadeOutAnimator: Animator? = null

    /**
     * Posted through ThreadUtils by scheduleAutoHide and removed by cancelFadeOut, so at most one
     * pending hide reaches fadeOut.
     */
    private var hideRunnable = Runnable {
        fadeOut()
    }

    /**
     * Set true while fling steps run. ACTION_DOWN checks it to stop a fling instead of starting a
     * drag.
     */
    private var flinging = false
    private var listener: RulerChangedListener? = null

    private var viewConfiguration: ViewConfiguration
    private var minFlingVelocity = 0
    private var maxFlingVelocity = 0

    init {
        bgColor = ResourceUtils.getColor(R.color.color_80000000)
        tickColor = ResourceUtils.getColor(R.color.color_80FFFFFF)
        indicatorColor = ResourceUtils.getColor(R.color.color_F6CC46)
        indicatorWidth = DensityUtils.dpToPx(context, 13f)
        indicatorHeight = DensityUtils.dpToPx(context, 15f)
        textMargin = DensityUtils.dpToPx(context, 20f).toFloat()
        textSize = DensityUtils.dpToPx(context, 20f).toFloat()
        viewConfiguration = ViewConfiguration.get(context)
        minFlingVelocity = viewConfiguration.scaledMinimumFlingVelocity
        maxFlingVelocity = viewConfiguration.scaledMaximumFlingVelocity
        DensityUtils.dpToPx(AppContextHolder.getAppContext(), 90f)

        gestureDetector = GestureHelper(context, gestureListener)
    }

    private fun isAboveCenter(x: Float, y: Float): Boolean {
        return y < centerY
    }

    /**
     * All bgPaint getters mutate the same instance, so each returned paint is valid only until the
     * next getter call. strokeWidth is not set here, so tick lines keep the 3f width set by
     * getBgPaint earlier in onDraw.
     */
    private fun getTickPaint(index: Int): Paint {
        if (index == 0 || index == 9) {
            bgPaint.color = Color.WHITE
        } else {
            bgPaint.color = tickColor
        }
        bgPaint.style = Paint.Style.FILL
        return bgPaint
    }

    private fun getTickTextPaint(index: Int): Paint {
        textPaint.color = Color.WHITE
        textPaint.textSize = textSize
        return textPaint
    }

    private fun getBgPaint(): Paint {
        bgPaint.color = bgColor
        bgPaint.style = Paint.Style.FILL_AND_STROKE
        bgPaint.strokeWidth = 3f
        return bgPaint
    }

    private fun getIndicatorPaint(): Paint {
        bgPaint.color = indicatorColor
        bgPaint.style = Paint.Style.FILL_AND_STROKE
        bgPaint.strokeWidth = 3f
        return bgPaint
    }

    private fun getIndicatorTextPaint(): Paint {
        textPaint.color = indicatorColor
        textPaint.textSize = textSize
        return textPaint
    }

    /**
     * For example, a value of 2.5 gives "2.5x". String.format uses the default locale, so the
     * decimal separator can vary.
     */
    private fun getIndicatorText(): String {
        return String.format("%.1fx", getIndicatorValue())
    }

    /**
     * Draws in three passes: the background half-disc, then the ticks and end labels, then the
     * marker triangle with its value text.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        arcRect.set(
            centerX - outerRadius, centerY - outerRadius, centerX + outerRadius,
            centerY + outerRadius
        )
        // Android measures angles clockwise, so a -180° sweep from 0° passes through the top. With
        // useCenter set, the result is the filled upper half-disc.
        canvas.drawArc(arcRect, 0f, -180f, true, getBgPaint())
        canvas.restore()
        canvas.save()
        for (i in 0..9) {
            // Tick i lands under the marker when currentAngle = 90 - 15i, so it marks the value 10
            // - i. For example, at value 4 currentAngle is 0 and tick 6 is at 90°.
            val angle = (currentAngle + i * angleStep) % 360
            val x =
                centerX + outerRadius * Math.cos(Math.toRadians(angle)).toFloat()
            val y =
                centerY - outerRadius * Math.sin(Math.toRadians(angle)).toFloat()
            // Only ticks strictly above the centre line are drawn. A tick at exactly 0° or 180°
            // has y equal to centerY and is skipped.
            if (y < centerY) {
                canvas.drawLine(
                    x,
                    y,
                    centerX + innerRadius * Math.cos(Math.toRadians(angle)).toFloat(),
                    centerY - innerRadius * Math.sin(Math.toRadians(angle)).toFloat(),
                    getTickPaint(i)
                )
                if (i == 0 || i == 9) {
                    // Within 3° of 90° the marker's own text already shows this end value. The
                    // label is also skipped within 3° of startAngle.
                    if (Math.abs(angle - startAngle) > 3 && Math.abs(angle - 90) > 3) {
                        path.reset()
                        // The label runs along a 10° chord from angle+5 to angle-5, one text
                        // height inside the tick ring, so it reads left to right around the top.
                        val afterSubInnerRadius = innerRadius - textSize
                        path.moveTo(
                            centerX + afterSubInnerRadius * Math.cos(Math.toRadians(angle + 5)).toFloat(),
                            centerY - afterSubInnerRadius * Math.sin(Math.toRadians(angle + 5)).toFloat()
                        )
                        path.lineTo(
                            centerX + afterSubInnerRadius * Math.cos(Math.toRadians(angle - 5)).toFloat(),
                            centerY - afterSubInnerRadius * Math.sin(Math.toRadians(angle - 5)).toFloat()
                        )

                        // Tick 0 is labelled "10" and tick 9 is labelled "1".
                        canvas.drawTextOnPath(
                            (10 - i).toString(),
                            path,
                            if (i == 0) textSize / 4 else textSize / 2,
                            textSize/4,
                            getTickTextPaint(i)
                        )
                    }
                }

            }

        }
        canvas.restore()

        canvas.save()
        // A downward-pointing triangle whose base lies on the top of the arc and whose apex sits
        // indicatorHeight below it.
        val x = centerX - indicatorWidth / 2f
        val y = centerY - outerRadius
        path.reset()
        path.moveTo(x, y)
        path.lineTo(centerX, y + indicatorHeight)
        path.lineTo(centerX + indicatorWidth / 2f, y)
        path.close()
        canvas.drawPath(path, getIndicatorPaint())

        val paint = getIndicatorTextPaint()
        val text = getIndicatorText()
        val textWidth = paint.measureText(text)
        val textX = centerX - textWidth / 2f
        // The baseline sits below the tick ring. In the 1080 px example it lands at 60 + 60 + 10 =
        // 130 px from the view top.
        val textY = centerY - outerRadius + textMargin + textSize + 10
        canvas.drawText(text, textX, textY, paint)
        canvas.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var width = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var height = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)


        // If either dimension is not EXACTLY, both fall back to the suggested minimum, or to the
        // screen's shorter side when that minimum is 0.
        if (widthMode != MeasureSpec.EXACTLY || heightMode != MeasureSpec.EXACTLY) {
            // 没有指定宽度 || 指定wrap_content
            width = suggestedMinimumWidth
            width = if (width == 0) getDefaultWidth() else width
            // 动态修改高度值
            height = suggestedMinimumHeight
            // 高度值为0 ，则使用默认宽度
            height = if (height == 0) getDefaultWidth() else height
        }

        setMeasuredDimension(width, height)

        viewWidth = width.toFloat()
        viewHeight = height.toFloat()
        // Geometry depends only on width. For example, a width of 1080 at density 3 gives
        // outerRadius 540, a 60 px textMargin, innerRadius 480 and a centre at (540, 540), so the
        // disc top touches the view top.
        outerRadius = width / 2f
        innerRadius = outerRadius - textMargin
        centerX = width / 2f
        centerY = width / 2f

    }

    /**
     * Throws a NullPointerException if the window service is missing.
     */
    private fun getDefaultWidth(): Int {
        val manager =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
                ?: throw NullPointerException("null cannot be cast to non-null type android.view.WindowManager")
        val outMetrics = DisplayMetrics()
        manager.defaultDisplay.getMetrics(outMetrics)
        return Math.min(outMetrics.widthPixels, outMetrics.heightPixels)
    }


    private var fadeInAnimator: Animator? = null

    /**
     * Ignored while a fade-in is already running. Otherwise alpha animates from 0 to 1 over 300
     * ms.
     */
    fun fadeIn() {
        if (fadeInAnimator != null) {
            return
        }
        if (fadeInAnimator == null) {
            fadeInAnimator = ObjectAnimator.ofFloat(
                this, View.ALPHA, 0f, 1f
            ).setDuration(300)
        }

        fadeInAnimator?.interpolator = AccelerateInterpolator()
        // When the fade-in ends, the listener clears the animator so later calls can fade in
        // again, reports visibility, and starts the 3 s auto-hide.
        fadeInAnimator?.addListener(object : AnimationCallbackAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                alpha = 1f
                fadeInAnimator?.removeAllListeners()
                fadeInAnimator = null
                listener?.onVisibilityChanged(true)
                scheduleAutoHide()
            }
        })

        fadeInAnimator?.start()
    }

    /**
     * Cancelling also runs fadeOut's end callback, which sets alpha to 0 and clears the animator.
     * Setting alpha afterwards is what keeps the view visible.
     */
    private fun cancelFadeOut() {
        fadeOutAnimator?.cancel()
        alpha = 1f
        ThreadUtils.removeCallbacks(hideRunnable)
    }

    /**
     * Returns degrees in -90..90 from the vertical component only. adjustAngleForQuadrant then
     * tells the left side from the right.
     */
    private fun calculateAngle(x: Float, y: Float): Float {
        val dx = x - centerX
        val dy = y - centerY
        // Screen y grows downward, so points above the centre give negative degrees in -90..90. A
        // point exactly on the centre is treated as 0°.
        if (dx == 0f && dy == 0f) {
            return 0f
        }
        val sinValue = asin(dy/ Math.hypot(dx.toDouble(), dy.toDouble()))
        return Math.toDegrees(sinValue).toFloat()
    }

    /**
     * Maps the upper half to a continuous range from -180 at the left through -90 at the top to 0
     * at the right. For example, the upper-left diagonal gives -45, which becomes -135.
     */
    private fun adjustAngleForQuadrant(degree: Float, x: Float, y: Float): Float {
        var normalizedDegree = degree
        if (getQuadrant(x, y) == 2) {
            normalizedDegree = -(degree + 180)
        } else if (getQuadrant(x, y) == 3) {
            normalizedDegree = 180 - degree
        }
        return normalizedDegree
    }

    /**
     * Offsets are truncated to Int, so points less than 1 px left of centre count as the right
     * side. A point on the centre line counts as above it.
     */
    private fun getQuadrant(x: Float, y: Float): Int {
        val dx = (x - centerX).toInt()
        val dy = (y - centerY).toInt()

        if (dx >= 0) {
            return if (dy > 0) {
                4
            } else {
                1
            }
        }

        if (dy > 0) {
            return 3
        }
        return 2
    }

    /**
     * Keeps currentAngle within [-45, 90], which is values 1 to 10. A bound that is hit exactly
     * counts as in range.
     */
    private fun clampAngle(
        deltaAngle: Double,
        onInRange: () -> Unit,
        onOutOfRange: () -> Unit
    ) {
        val minAngle = startAngle
        val maxAngle = startAngle + 45 * 3

        if (currentAngle > maxAngle) {
            currentAngle = maxAngle
            onOutOfRange()
        } else if (currentAngle < minAngle) {
            currentAngle = minAngle
            onOutOfRange()
        } else {
            onInRange()
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A fully faded ruler ignores touches, so ACTION_DOWN returns false and the rest of the
        // gesture goes elsewhere.
        if (alpha <= 0) {
            return false
        }

        val action = event.action
        val x = event.x
        val y = event.y
        // Clamping to the centre line keeps every angle in the upper half, so getQuadrant only
        // ever returns 1 or 2 here.
        val touchY = Math.min(centerY, y)

        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
        velocityTracker!!.addMovement(event)
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = x
                touchDownY = touchY
                touchDownTime = System.currentTimeMillis()
                lastDeltaAngle = 0f
                accumulatedDelta = 0f
                cancelFadeOut()
                // Returning true from ACTION_DOWN is what makes the view receive the MOVE and UP
                // events that follow.
                if (!flinging && isAboveCenter(x, touchY)) {
                    listener?.onTouchDown(getIndicatorValue())
                    parent.requestDisallowInterceptTouchEvent(true)
                    return true
                } else {
                    flingRunnable?.let {
                        removeCallbacks(it)
                    }
                    flinging = false
                    listener?.onTouchDown(getIndicatorValue())
                    return false
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // Both angles use the same scale, where clockwise on screen is positive. For
                // example, moving from the top (-90) to the upper-right diagonal (-45) gives a
                // delta of 45, and the value drops by 3.
                val initialAngle = calculateAngle(touchDownX, touchDownY)
                val normalizedCurrentAngle = adjustAngleForQuadrant(initialAngle, touchDownX, touchDownY)
                val newAngle = calculateAngle(x, touchY)
                val normalizedNewAngle = adjustAngleForQuadrant(newAngle, x, touchY)
                // 计算角度差
                val deltaAngle = normalizedNewAngle - normalizedCurrentAngle
                lastDeltaAngle = deltaAngle
                accumulatedDelta += -deltaAngle
                // currentAngle counts counterclockwise, so subtracting the screen delta makes the
                // ticks follow the finger.
                currentAngle += -deltaAngle
              // After a clamp, the anchor stays at the last in-range point, so later moves are
              // measured from there.
              clampAngle(currentAngle, {
                      touchDownX = x
                      touchDownY = touchY
                  }, {})
                invalidate()

                // Notifies only when the total rotation is within 1° past a multiple of 5°. For
                // example, 10.4 notifies and 12 does not.
                if (Math.abs(accumulatedDelta) % 5 < 1) {
                    notifyValueChanging()
                }
            }
            MotionEvent.ACTION_UP -> {
                val index: Int = event.getPointerId(0)
                // The velocity is in pixels per second, capped at the platform maximum. It only
                // decides whether a fling is possible at all.
                velocityTracker?.computeCurrentVelocity(1000, maxFlingVelocity.toFloat())
                val yVelocity: Float? = velocityTracker?.getYVelocity(index)
                val xVelocity: Float? = velocityTracker?.getXVelocity(index)

                var hasVelocity =
                    Math.abs(yVelocity ?: 0f) > minFlingVelocity || Math.abs(xVelocity ?: 0f) > minFlingVelocity

                // A slow release settles right away and gives intercepting back to the parent.
                if (!hasVelocity) {
                    parent.requestDisallowInterceptTouchEvent(false)
                    notifyValueChanging()
                    listener?.onValueSettled(getIndicatorValue())
                } else {
                    val duration = System.currentTimeMillis() - touchDownTime
                    // Uses degrees per second with the sign of the drag. For example, 90° in 200
                    // ms gives 450, which is above 300, so a fling starts in the same direction.
                    val angel = accumulatedDelta * 1000 / (duration)
                    if (Math.abs(angel) > flingThreshold && !flinging) {
                        flingRunnable = AutoFlingRunnable(angel)
                        this.post(flingRunnable)
                        scheduleAutoHide()
                        return true
                    } else {
                        notifyValueChanging()
                        listener?.onValueSettled(getIndicatorValue())
                    }
                }
                velocityTracker?.recycle()
                velocityTracker = null
                scheduleAutoHide()
            }
        }
        return super.onTouchEvent(event)
    }

    private fun notifyValueChanging() {
        listener?.onValueChanging(getIndicatorValue())
    }


    /**
     * Each step adds velocity/30 degrees and divides the velocity by 1.0666. It stops once the
     * speed falls below 20°/s, or when the clamp hits a limit.
     */
    inner class AutoFlingRunnable constructor(private var angularVelocity: Float) : Runnable {

        override fun run() {
            if (Math.abs(angularVelocity) < 20) {
                notifyValueChanging()
                flinging = false
                listener?.onValueSettled(getIndicatorValue())
                return
            }
            flinging = true
            // For example, 450°/s moves the ring 15° (one value unit) and leaves about 421.9°/s
            // for the next step.
            currentAngle += angularVelocity.toDouble() / 30
            angularVelocity /= 1.0666.toFloat()
            // The next step is posted only while the angle is in range. Hitting a limit settles at
            // that bound instead.
            clampAngle(currentAngle, {
                notifyValueChanging()
                postDelayed(this, 30)
            }, {
                notifyValueChanging()
                removeCallbacks(this)
                listener?.onValueSettled(getIndicatorValue())
                flinging = false
            })
            invalidate()
        }
    }

    /**
     * For example, currentAngle 0 gives (0 + 45) / 15 + 1 = 4.0, and 90 gives 10.0.
     */
    private fun getIndicatorValue(): Float {
        return ((currentAngle - startAngle) / angleStep + valueRange.lower.toDouble()).toFloat()
    }

    /**
     * The inverse of getIndicatorValue: 2.5 gives -45 + 1.5 × 15 = -22.5. There is no clamping
     * here, so out-of-range values are only clamped by the next drag or fling step.
     */
    fun setIndicatorValue(value: Float) {
        currentAngle = startAngle + (value - valueRange.lower.toFloat()) * angleStep
        invalidate()
    }


    /**
     * Returns early if the view is already invisible or a fade-out is running. Otherwise alpha
     * animates to 0 over 300 ms and visibility is reported when it ends.
     */
    private fun fadeOut() {
        if (alpha == 0f) {
            return
        }

        if (fadeOutAnimator != null) {
            return
        }

        if (fadeOutAnimator == null) {

            fadeOutAnimator = ObjectAnimator.ofFloat(
                this, View.ALPHA, 1f, 0f
            ).setDuration(300)
        }
        fadeOutAnimator?.interpolator = AccelerateInterpolator()
        fadeOutAnimator?.addListener(object : AnimationCallbackAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                alpha = 0f
                fadeOutAnimator?.removeAllListeners()
                fadeOutAnimator = null
                listener?.onVisibilityChanged(false)
            }
        })

        fadeOutAnimator?.start()
    }

    /**
     * Removing before posting restarts the 3 s timer, so only the latest interaction counts.
     */
    private fun scheduleAutoHide() {
        ThreadUtils.removeCallbacks(hideRunnable)
        ThreadUtils.postDelayed(hideRunnable, 3000)
    }

    fun setIRulerChangedCallback(callback: RulerChangedListener) {
        this.listener = callback
    }

    /**
     * Starts the fade-out now, without waiting for the auto-hide timer.
     */
    fun hideIndicator(){
        fadeOut()
    }

    /**
     * onTouchDown fires on every ACTION_DOWN. onValueChanging fires during drags and flings, and
     * onValueSettled fires when a release or fling ends. onVisibilityChanged fires only after a
     * fade animation completes.
     */
    interface RulerChangedListener {
        fun onValueChanging(value: Float)
        fun onVisibilityChanged(visible: Boolean)
        fun onValueSettled(value: Float)
        fun onTouchDown(value: Float)
    }

    /**
     * Removes any pending fling step, so it cannot run after the view is detached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        flingRunnable?.let {
            removeCallbacks(it)
        }
    }
}
