/*
 * Draws a square, rounded-corner magnifier that copies the content under the user's finger to a
 * fixed spot near the top-left or top-right of a container. onPress records the touch and may
 * slide the window to the other side. onDraw asks the Listener to draw its content shifted so that
 * the touched square lands at offsetX/offsetY, and notifyChanged asks the Listener to redraw.
 * leftBounds and rightBounds hold the two resting spots, currentBounds holds the one in use, and
 * offsetX is the value the animator moves between them. initDefaults must run before initPaints,
 * and setContainerSize must be called before drawing or pressing, since clamping and the right
 * spot both depend on the container size.
 */
package com.kwai.inch.widget

import android.animation.Animator
import android.animation.FloatEvaluator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF

import com.kwai.common.android.DimenUtils
import com.kwai.common.android.ResourceUtils
import com.kwai.modules.log.LogManager
import com.drarotro.inch.R

/**
 * callback may be null, in which case nothing is drawn into the window and no redraw is requested.
 */
class Zoomer constructor(private val callback: Listener?) {
    private var containerWidth = 0 //容器宽度
    private var containerHeight = 0 //容器高度
    private var layerPaint: Paint? = null
    private var clearPaint: Paint? = null
    private var borderPaint: Paint? = null

    //手指按下状态
    private var pressed = false

    //横坐标偏移
    private var offsetX = 0f

    //纵坐标偏移
    private var offsetY = 0f

    //绘制区域尺寸
    private var size = 0
    /**
     * Last pressed point in container coordinates; onDraw reads it on every frame while pressed.
     */
    private var touchX = 0;
    private var touchY = 0;

    private var circlePaint: Paint? = null

    private var circleColor = 0

    private var circleStrokeWidth = 0

    private var circleRadius = 0f

    //动画
    private var animator: ValueAnimator? = null

    //屏幕边缘放大镜的圆圈是否展示
    private var circleVisible = true

    //是否展示边框
    private var borderVisible = false
    private val tag = "Zoomer"

    private var enabled = true

    private var cornerRadius = 5f

    /**
     * leftBounds comes from dimension resources in initDefaults; rightBounds is only filled by
     * setContainerSize, so it stays empty until then.
     */
    private var leftBounds = RectF()
    private var rightBounds = RectF()
    /**
     * Always refers to leftBounds or rightBounds; onPress compares it by value to tell which side
     * the window rests on.
     */
    private var currentBounds = RectF()

    init {
        initDefaults()
        initPaints()
    }

    fun onDraw(canvas: Canvas) {
        if (!enabled) {
            return
        }
        if (pressed) {
            // The saved layer pairs with the restore at the end, so the translation and clip below
            // apply only to the window's drawing.
            canvas.saveLayer(0F, 0F, canvas.width.toFloat(), canvas.height.toFloat(), layerPaint, Canvas.ALL_SAVE_FLAG)
            val bounds = computeBounds(touchX, touchY)
            val left = bounds.left
            val top = bounds.top
            // Example: a square at left 780, top 200 with offsetX 30 and offsetY 40 shifts the
            // canvas by (-750, -160), so content at (780, 200) appears at (30, 40).
            canvas.translate(-left.toFloat() + offsetX, -top.toFloat() + offsetY)
            val path = Path()
            val rect = RectF(left.toFloat(),
                    top.toFloat(),
                    left.toFloat() + size,
                    top.toFloat() + size)
            // The clip rectangle is in the shifted coordinates, so on screen it covers exactly the
            // window at offsetX, offsetY.
            path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CCW)
            canvas.clipPath(path)
            callback?.onDrawContent(canvas)
            if (borderVisible) {
                //边框
                val rectF = RectF()
                rectF.left = left.toFloat()
                rectF.top = top.toFloat()
                rectF.right = left.toFloat() + size
                rectF.bottom = top.toFloat() + size
                borderPaint?.run {
                    canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, this)
                }
            }

            //绘制小圆圈
            if (circleVisible) {
                LogManager.tag(tag).log("drawCircle->$circleRadius")
                // The circle is drawn in content coordinates, so it appears at the touched point
                // inside the window.
                val position = getCenterPoint(touchX, touchY)
                val centerX = position.x
                val centerY = position.y
                circlePaint?.run {
                    canvas.drawCircle(centerX.toFloat(),
                            centerY.toFloat(),
                            circleRadius,
                            this)
                }
            }
            canvas.restore()
        }
    }

    /**
     * Returns the touch point itself when the unclamped square would cross an edge, and otherwise
     * the clamped square's center. Because left = x - size/2, that center is again x, so for size
     * 300 and x 500 both cases give 500.
     */
    fun getCenterPoint(x: Int, y: Int): Point {
        val bounds = computeBounds(x, y)
        val centerX = bounds.left + bounds.width() / 2
        val centerY = bounds.top + bounds.height() / 2
        return if (isOutOfBounds(x, y)) Point(x, y) else Point(centerX, centerY)
    }

    /**
     * Clamps a size-by-size square centered on the point into the container. Example: with width
     * 1080, size 300 and x 1000, left is 850, which overflows and becomes 780. If size exceeds the
     * container, the second check wins and left goes negative.
     */
    fun computeBounds(x: Int, y: Int): Rect {
        //放大镜位置计算，考虑边界情况
        var left = x - size / 2
        if (left < 0) {
            left = 0
        }
        if (left + size > containerWidth) {
            left = containerWidth - size
        }
        var top = y - size / 2
        if (top < 0) {
            top = 0
        }
        if (top + size > containerHeight) {
            top = containerHeight - size
        }
        return Rect(left, top, left + size, top + size)
    }

    /**
     * Cancelling first lets the cancel listener run before currentBounds is forced back to
     * leftBounds, so the window always ends on the left side.
     */
    fun reset() {
        pressed = false;
        if (isAnimating) {
            animator?.cancel()
        }
        currentBounds = leftBounds
        offsetX = currentBounds.left
        notifyChanged()
    }

    fun initDefaults() {
        cornerRadius = DimenUtils.dpToPx(6f).toFloat()
        val left = ResourceUtils.getDimensionPixelSize(R.dimen.zoomer_margin_left).toFloat()
        val top = ResourceUtils.getDimensionPixelSize(R.dimen.zoomer_margin_top).toFloat()
        size = ResourceUtils.getDimensionPixelSize(R.dimen.zoomer_size)
        //计算左右坐标区域
        leftBounds[left, top, left + size] = top + size
        circleColor = ResourceUtils.getColor(com.kwai.yoda.R.color.white)
        circleStrokeWidth = ResourceUtils.getDimensionPixelSize(R.dimen.leanface_ctl_circle_width)
        circleRadius = ResourceUtils.getDimensionPixelSize(R.dimen.leanface_ctl_circle_radius).toFloat()
        currentBounds = leftBounds
        offsetX = currentBounds.left
        // offsetY is set only here, so the window keeps this top in both positions.
        offsetY = currentBounds.top
    }

    /**
     * Uses circleColor and circleStrokeWidth, so it must follow initDefaults, as init does.
     */
    fun initPaints() {
        layerPaint = Paint()
        layerPaint!!.xfermode = null

        clearPaint = Paint()
        clearPaint!!.color = Color.WHITE
        clearPaint!!.isAntiAlias = true
        clearPaint!!.strokeWidth = 2f
        clearPaint!!.flags = Paint.ANTI_ALIAS_FLAG
        clearPaint!!.style = Paint.Style.FILL
        clearPaint!!.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

        borderPaint = Paint()
        borderPaint!!.color = Color.WHITE
        borderPaint!!.style = Paint.Style.STROKE
        borderPaint!!.isAntiAlias = true
        borderPaint!!.strokeJoin = Paint.Join.ROUND
        borderPaint!!.strokeCap = Paint.Cap.ROUND
        borderPaint!!.strokeWidth = DimenUtils.dpToPx(1f).toFloat()

        //小圆圈
        circlePaint = Paint()
        circlePaint!!.color = circleColor
        circlePaint!!.isAntiAlias = true
        circlePaint!!.style = Paint.Style.STROKE
        circlePaint!!.strokeWidth = circleStrokeWidth.toFloat()
    }

    val isAnimating: Boolean
        get() = if (animator != null) animator!!.isRunning else false

    /**
     * Uses the same arithmetic as computeBounds, but reports whether any clamping would happen
     * instead of doing it.
     */
    fun isOutOfBounds(x: Int, y: Int): Boolean {
        var left = x - size / 2
        if (left < 0) {
            return true
        }
        if (left + size > containerWidth) {
            return true
        }
        var top = y - size / 2
        if (top < 0) {
            return true
        }
        return top + size > containerHeight
    }

    /**
     * Animates offsetX between leftBounds.left and rightBounds.left over 250 ms, and sets
     * currentBounds to the target side when the run ends or is cancelled.
     */
    fun startAnimation(type: ZoomerAnimatorType) {
        //现阶段移除上一次的动画，以完成最新的直接的移动
        if (animator != null) {
            // Cancelling fires the earlier listeners' onAnimationCancel, which snaps offsetX to
            // that run's target before the new run starts.
            animator!!.cancel()
        }
        if (animator == null) {
            // The animator and its update listener are created once; each update writes the
            // "zoomerX" value into offsetX and requests a redraw.
            animator = ValueAnimator()
            animator!!.duration = 250L
            animator!!.addUpdateListener { valueAnimator -> // 获取改变后的值
                offsetX = valueAnimator.getAnimatedValue("zoomerX") as Float
                notifyChanged()
            }
        }
        //结束时，对画面进行设置
        animator!!.removeAllListeners()
        animator!!.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // No redraw is requested here, since the last update already drew the final
                // offset.
                currentBounds = if (type == ZoomerAnimatorType.LEFT_TO_RIGHT) rightBounds else leftBounds
                offsetX = currentBounds.left
            }

            override fun onAnimationCancel(animation: Animator) {
                currentBounds = if (type == ZoomerAnimatorType.LEFT_TO_RIGHT) rightBounds else leftBounds
                offsetX = currentBounds.left
                notifyChanged()
            }

            override fun onAnimationRepeat(animation: Animator) {}
        })
        var start = leftBounds.left
        var end = rightBounds.left

        // Swapping the values makes RIGHT_TO_LEFT run from rightBounds.left back to
        // leftBounds.left.
        if (type == ZoomerAnimatorType.RIGHT_TO_LEFT) {
            end = start
            start = rightBounds.left
        }
        val propertyValues = PropertyValuesHolder.ofFloat("zoomerX", start, end)
        propertyValues.setEvaluator(FloatEvaluator())
        animator!!.setValues(propertyValues)
        animator!!.start()
    }

    fun setBorderVisible(borderVisible: Boolean) {
        this.borderVisible = borderVisible
    }

    /**
     * Example: width 1080, a left margin of 30 and size 300 give right 1050, so rightBounds spans
     * x 750 to 1050 and the same rows as leftBounds.
     */
    fun setContainerSize(width: Int, height: Int) {
        this.containerWidth = width
        this.containerHeight = height
        val right = width - ResourceUtils.getDimensionPixelSize(R.dimen.zoomer_margin_left)
        val left: Float = (right - size).toFloat()
        //计算左右坐标区域
        rightBounds[left, leftBounds.top, left + size] = leftBounds.top + size.toFloat()
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /**
     * onDrawContent draws the content into the shifted, clipped canvas; onChanged should trigger a
     * redraw so that onDraw runs again.
     */
    interface Listener {
        fun onDrawContent(canvas: Canvas)
        fun onChanged()
    }

    enum class ZoomerAnimatorType {
        LEFT_TO_RIGHT,
        RIGHT_TO_LEFT
    }

    fun notifyChanged() {
        callback?.onChanged()
    }

    /**
     * Pressing inside the window's current rest area starts sliding it to the other side, moving
     * it away from the finger; no new slide starts while one is running.
     */
    fun onPress(x: Int, y: Int) {
        pressed = true
        touchX = x;
        touchY = y;
        //1.该区域无动画
        //2.位于左侧点击，当前位于左侧，执行转换动画
        if (!isAnimating) {
            // currentBounds changes only when an animation ends or is cancelled, so after the
            // first check starts a slide, the second check still sees leftBounds.
            if (leftBounds == currentBounds && leftBounds.contains(x.toFloat(), y.toFloat())) {
                this.startAnimation(ZoomerAnimatorType.LEFT_TO_RIGHT)
            }
            //1.该区域无动画
            //2.位于右侧点击，当前位于右侧，执行转换动画
            if (rightBounds == currentBounds && rightBounds.contains(x.toFloat(), y.toFloat())) {
                this.startAnimation(ZoomerAnimatorType.RIGHT_TO_LEFT)
            }
        }
        notifyChanged()
    }
}
