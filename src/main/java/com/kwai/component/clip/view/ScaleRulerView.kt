/*
 * Turns horizontal drags and flings into a progress value between 0 and 1, drawn as a row of ticks
 * that slides under a fixed centre indicator. Progress maps linearly to a pixel position that is
 * zero at the middle: progress = position / (ruleLength * unitRuleWidth) + 0.5. Touches go through
 * GestureController to TouchBridgeImpl. A press stops any fling and enters dragging, drags and
 * each fling frame from computeScroll both pass through onScrollChanged, and a release starts
 * settleRunnable, which polls until motion stops and then reports idle. Movement past either end
 * builds a damped overscroll offset that shifts the drawing and springs back to zero on idle.
 */
package com.kwai.component.clip.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.widget.OverScroller
import androidx.annotation.FloatRange
import androidx.annotation.IntDef
import androidx.core.view.ViewCompat
import com.kwai.common.android.DimenUtils
import lib.modules.gesture.core.GestureController
import log.core.Logger2
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class ScaleRulerView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
  private var changeListener: OnRulerChangeListener? = null
  private var shortTickLength: Float = DimenUtils.dp2px(14f)
  private var tickStrokeWidth: Float = DimenUtils.dp2px(1f)
  private var longTickLength: Float = DimenUtils.dp2px(14f)
  private var shortTickColor: Int = Color.parseColor("#80FFFFFF")
  private var longTickColor: Int = Color.parseColor("#FFFFFF")
  private var accentColor: Int = Color.parseColor("#C7A780")
  private var indicatorHeight: Float = DimenUtils.dp2px(24f)
  private var indicatorStrokeWidth: Float = DimenUtils.dp2px(2f)
  private var indicatorGap: Float = DimenUtils.dp2px(1f)
  private var tickPaint = Paint(Paint.ANTI_ALIAS_FLAG)
  private var indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG)
  /**
   * These are private fields of this class and are separate from the View's own padding; only
   * these feed the minimum height and the drawing offsets.
   */
  private var paddingTop = DimenUtils.dp2px(0f)
  private var paddingBottom = DimenUtils.dp2px(0f)

  private var dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)
  private var dotRadius = DimenUtils.dp2px(2f)
  private var dotOffset = DimenUtils.dp2px(8f)
  private var dotColor = Color.parseColor("#FFFFFF")

  /**
   * Runs settleRunnable on the main thread.
   */
  private var handler: Handler = Handler(Looper.getMainLooper())

  /**
   * 滚轴总共有多少格子，小格子
   */
  private var ruleLength: Int = 60
  /**
   * 多少个小格子组成一组，等同于或者判定多少格子画一个长的刻度
   */
  private var ruleGroupLength: Int = 10

  /**
   * Pixel gap between adjacent ticks, so dragging one gap moves progress by 1/ruleLength.
   */
  private var unitRuleWidth: Float = DimenUtils.dp2px(8f)
  /**
   * Share of any drag beyond an end that is added to the overscroll; with 0.15, 20 px past the end
   * adds 3 px.
   */
  private var overScrollFactor: Float = 0.15f

  /**
   * Receives each user-driven progress; returning true plays a keyboard-tap haptic.
   */
  private var hapticFeedbackTrigger: ((Float) -> Boolean)? = null
  /**
   * Scroll offset in pixels, 0 at the middle and kept within minPosition..maxPosition; with 60
   * ticks of 8 px it spans -240..240.
   */
  private var position = 0f
  /**
   * Time of the last snap to centre; snapping pauses for 250 ms after it so a drag can leave the
   * centre.
   */
  private var lastStickyTime: Long = 0

  private var scroller: OverScroller
  /**
   * Position recorded at the previous settle check, compared on the next one to detect that motion
   * has stopped.
   */
  private var lastPosition = 0f
  /**
   * Scroller x seen on the previous fling frame.
   */
  private var lastFlingX = 0f
  @ScrollState
  private var mScrollState: Int = SCROLL_STATE_IDLE
  private var overScrollEnabled: Boolean = true
  private var animator: ValueAnimator? = null

  /**
   * Extra shift beyond an end, held within plus or minus OVER_SCROLL_LIMIT and added to the canvas
   * translation in onDraw.
   */
  private var currentOverScroll = 0f

  @FloatRange(from = 0.0, to = 1.0)
  var progress: Float = 0.5f
    private set

  /**
   * Reports idle only once the position is unchanged across a 50 ms interval and the fling
   * scroller has finished; until then it marks the state settling and checks again.
   */
  private val settleRunnable: Runnable = object : Runnable {
    override fun run() {
      if (position == lastPosition && isScrollerFinished) {
        setScrollState(SCROLL_STATE_IDLE)
        handler.removeCallbacks(this)
        return
      }

      if (mScrollState != SCROLL_STATE_SETTLING) {
        setScrollState(SCROLL_STATE_SETTLING)
      }
      lastPosition = position
      handler.postDelayed(this, 50L)
    }
  }

  private val clipBounds: Rect = Rect()

  companion object {
    private const val SCROLL_STATE_IDLE = 0
    private const val SCROLL_STATE_DRAGGING = 1
    private const val SCROLL_STATE_SETTLING = 2
    private val OVER_SCROLL_LIMIT = DimenUtils.dp2px(48f)

    // Quintic ease-out, 1 + (t - 1)^5; an input of 0.5 gives 1 - 0.03125 = 0.96875, so most of the
    // fling distance is covered early.
    private val sInterpolator = Interpolator { input ->
      var t = input
      t -= 1.0f
      t * t * t * t * t + 1.0f
    }
  }

  @Retention(AnnotationRetention.SOURCE)
  @IntDef(SCROLL_STATE_IDLE, SCROLL_STATE_DRAGGING, SCROLL_STATE_SETTLING)
  annotation class ScrollState

  interface OnRulerChangeListener {

    fun onProgressChanged(@FloatRange(from = 0.0, to = 1.0) progress: Float)

    /**
     * The empty default means implementers need only onProgressChanged.
     */
    @ScrollState
    fun onScrollStateChanged(@ScrollState state: Int) {

    }
  }

  private var mTouchGestureDetector: GestureController

  init {
    scroller = OverScroller(context, sInterpolator)

    // Touch events from onTouchEvent go to this controller, and its listener reports press,
    // release, fling and drag back to this view through TouchBridgeImpl.
    mTouchGestureDetector = GestureController(
      context,
      ScaleRulerTouchGestureListener(
        TouchBridgeImpl(
          this
        )
      )
    ).apply {
      setScrollingDirectionEnabled(false)
      setScrollingEnabled(true)
    }

    tickPaint.strokeWidth = tickStrokeWidth
    tickPaint.strokeCap = Paint.Cap.ROUND
    tickPaint.style = Paint.Style.STROKE

    indicatorPaint.strokeWidth = indicatorStrokeWidth
    indicatorPaint.strokeCap = Paint.Cap.ROUND
    indicatorPaint.style = Paint.Style.STROKE
    indicatorPaint.color = accentColor

    dotPaint.strokeWidth = 1f
    dotPaint.strokeCap = Paint.Cap.ROUND
    dotPaint.style = Paint.Style.FILL
    dotPaint.color = dotColor

    // Tall enough for the indicator line plus both custom paddings; onMeasure makes this the
    // measured height.
    minimumHeight = (indicatorHeight + paddingTop + paddingBottom).toInt()

  }

  /**
   * Sets progress from code. With exposeSync false, setProgress clamps and stores the value
   * without callbacks. The position then moves to match; a value of 0.75 with a total width of 480
   * px puts it at 120 px. The position follows the stored progress, which is left as stored.
   */
  fun updateProgress(value: Float, exposeSync: Boolean = false) {
    val progressChanged = setProgress(value, exposeSync)
    if (progressChanged) {
      position = (progress - 0.5f) * totalWidth
    }
  }

  /**
   * None of these setters request a redraw; the new values take effect on the next draw or scroll.
   */
  fun setUnitRuleWidth(unitRuleWidth: Float) {
    this.unitRuleWidth = unitRuleWidth
  }

  fun setRuleLength(ruleLength: Int) {
    this.ruleLength = ruleLength
  }

  fun setRuleGroupLength(ruleGroupLength: Int) {
    this.ruleGroupLength = ruleGroupLength
  }

  fun setHapticFeedbackTrigger(trigger: (Float) -> Boolean) {
    this.hapticFeedbackTrigger = trigger
  }

  fun setOnRuleChangeListener(listener: OnRulerChangeListener?) {
    this.changeListener = listener
  }

  /**
   * When off, drags stop at the ends with no offset, and animateOverScrollBack returns at once.
   */
  fun setOverScrollEnable(overScrollEnable: Boolean) {
    this.overScrollEnabled = overScrollEnable
  }

  /**
   * Stores the position and derives progress from it. For user moves, a progress within
   * minStickyProgress of 0.5 snaps to exactly the middle and plays a long-press haptic. With 60
   * ticks the threshold is 1/120 ≈ 0.0083, so 0.505 snaps but 0.51 does not.
   */
  private fun updatePosition(position: Float, byUser: Boolean) {
    this.position = position
    var newProgress = (position / totalWidth) + 0.5f
    if (byUser) {
      // 接近中间位置时吸附到中点
      if (abs(System.currentTimeMillis() - lastStickyTime) > 250 &&
        abs(newProgress - 0.5f) < minStickyProgress
      ) {
        newProgress = 0.5f
        this.position = 0f
        lastStickyTime = System.currentTimeMillis()
        hapticFeedback(HapticFeedbackConstants.LONG_PRESS)
      }
    }

    setProgress(newProgress, true)
  }

  private fun setCurrentOverScroll(overScroll: Float) {
    currentOverScroll = min(max(overScroll, -OVER_SCROLL_LIMIT), OVER_SCROLL_LIMIT)
    Logger2.log("ScaleRulerView", "restoreOverScroll setCurrentOverScroll $currentOverScroll")
    invalidate()
  }

  /**
   * Adds dx to the position, clamps it to the ruler's range, and converts only the part beyond an
   * end into overscroll. For example, position 235 with max 240 and dx 15 clamps to 240, leaving
   * 10 px of excess, so overscroll grows by 1.5 px.
   */
  private fun onScrollChanged(dx: Float, overScrollEnabled: Boolean) {
    val newScrollX = position + dx
    val clampedScrollX = max(min(newScrollX, maxPosition), minPosition)

    Logger2.log(
      "ScaleRulerView",
      "restoreOverScroll onScrollChanged distanceX: $dx  mScrollX:${clampedScrollX}  newScrollX:${newScrollX}"
    )
    updatePosition(clampedScrollX, true)
    if (overScrollEnabled) {
      val overScroll =
        if (clampedScrollX == minPosition || clampedScrollX == maxPosition) newScrollX - clampedScrollX else 0f
      setCurrentOverScroll(currentOverScroll + overScroll * overScrollFactor)
    }
  }

  /**
   * Repeated states are dropped, so the listener sees each transition once; entering idle starts
   * the overscroll spring-back.
   */
  private fun setScrollState(@ScrollState state: Int) {
    if (this.mScrollState == state) {
      Logger2.log(
        "ScaleRulerView",
        "restoreOverScroll setScrollState SKIP mScrollState=$mScrollState"
      )
      return
    }
    mScrollState = state
    Logger2.log(
      "ScaleRulerView",
      "restoreOverScroll setScrollState mScrollState=$mScrollState"
    )
    if (state == SCROLL_STATE_IDLE) {
      animateOverScrollBack()
    }
    notifyScrollState(state)
  }

  /**
   * Half the ruler's width on each side of zero; 60 ticks of 8 px give -240 and 240.
   */
  private val minPosition: Float
    get() = -(ruleLength / 2f) * unitRuleWidth

  private val maxPosition: Float
    get() = (ruleLength / 2f) * unitRuleWidth

  /**
   * Compares the raw value with the current progress, then stores it clamped to 0..1. It returns
   * whether a store happened, and calls the haptic trigger and listener only when byUser is true.
   */
  private fun setProgress(value: Float, byUser: Boolean): Boolean {
    var changed = false
    if (value != progress) {
      progress = min(max(value, 0f), 1f)
      Logger2.log("ScaleRulerView", "setProgress : $value")
      invalidate()
      changed = true
      if (byUser) {
        notifyHapticFeedback()
        notifyProgressChanged()
      }
    }

    return changed
  }

  /**
   * Half of one tick in progress units.
   */
  private val minStickyProgress
    get() = (1 / ruleLength.toFloat()) * 0.5f

  private val totalWidth
    get() = unitRuleWidth * ruleLength

  /**
   * Throws IllegalArgumentException when ruleLength is zero or negative.
   */
  private fun ensureRuleLength() {
    require(ruleLength > 0)
  }

  /**
   * Called on finger down. It enters dragging, cancels any pending settle check and halts a fling,
   * so the drag starts from where the ruler stopped.
   */
  private fun stopScrolling() {
    setScrollState(SCROLL_STATE_DRAGGING)
    handler.removeCallbacks(settleRunnable)
    scroller.abortAnimation()
  }

  private fun notifyScrollState(@ScrollState state: Int) {
    changeListener?.onScrollStateChanged(state)
  }

  private fun notifyHapticFeedback() {
    hapticFeedbackTrigger?.let {
      if (it(progress)) {
        hapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
      }
    }
  }

  private fun notifyProgressChanged() {
    changeListener?.onProgressChanged(progress)
  }

  /**
   * Records the position first, so the first run compares against the release point.
   */
  private fun scheduleSettle() {
    lastPosition = position
    handler.post(settleRunnable)
  }

  private fun flingBy(velocity: Float) {
    flingWithinBounds(velocity)
  }

  /**
   * Widens the fling bounds by the overscroll limit so a fling can run past the ends;
   * onScrollChanged still clamps the position and turns the excess into overscroll.
   */
  private fun flingWithinBounds(velocity: Float) {
    val minX = minPosition - OVER_SCROLL_LIMIT
    val maxX = maxPosition + OVER_SCROLL_LIMIT
    startFling(velocity, minX, maxX)
  }


  val isScrollerFinished: Boolean
    get() = scroller.isFinished

  /**
   * OverScroller works in whole pixels, so the position and bounds are truncated. The velocity is
   * negated, so a positive velocity lowers the position.
   */
  private fun startFling(velocity: Float, minX: Float, maxX: Float) {
    val startX = position.toInt()
    Logger2.log("ScaleRulerView", "fling robin startX=$startX")
    lastFlingX = startX.toFloat()
    scroller.fling(
      startX, 0,
      -velocity.toInt(), 0,
      minX.toInt(), maxX.toInt(),
      0, 0
    )
    setScrollState(SCROLL_STATE_SETTLING)
    invalidate()

  }


  /**
   * Reuses one animator. Over 150 ms with deceleration it moves the overscroll from its current
   * value to 0, and each frame redraws through setCurrentOverScroll. It does nothing when there is
   * no offset or overscroll is off.
   */
  private fun animateOverScrollBack() {
    Logger2.log("ScaleRulerView", "restoreOverScroll ==> $currentOverScroll")

    if (currentOverScroll == 0f) {
      return
    }
    if (!overScrollEnabled) {
      return
    }

    val from = currentOverScroll
    val to = 0f
    animator.let {
      if (it == null) {
        animator = ValueAnimator.ofFloat(from, to).apply {
          duration = 150L
          interpolator = DecelerateInterpolator()
          addUpdateListener {
            setCurrentOverScroll(it.animatedValue as Float)
          }
        }
      } else {
        val anim = it
        if (anim.isRunning) anim.cancel()
        anim.setFloatValues(from, to)
      }
      animator?.start()
    }
  }

  /**
   * Called by View while drawing. It steps the fling and feeds the pixel change into
   * onScrollChanged, so clamping, progress callbacks and overscroll behave as they do for a finger
   * drag.
   */
  override fun computeScroll() {
    var stillSettling = scroller.computeScrollOffset()
    if (!stillSettling) {
      return
    }
    val newPosition = scroller.currX
    val base = if (lastFlingX < minPosition || lastFlingX > maxPosition) lastFlingX else position
    val dx = newPosition - base
    lastFlingX = newPosition.toFloat()
    Logger2.log("ScaleRulerView", "restoreOverScroll computeScroll fling robin currX=$newPosition dx=$dx")

    if (dx != 0f) {
      onScrollChanged(dx, overScrollEnabled)
    }

    // Stops once the final x is reached, so no further animation frames are requested.
    if (stillSettling && newPosition == scroller.finalX) {
      scroller.abortAnimation()
      stillSettling = false
    }

    if (stillSettling) {
      ViewCompat.postInvalidateOnAnimation(this)
    }
  }

  fun isOverScrollEnabled(): Boolean {
    return overScrollEnabled
  }

  /**
   * From press until release or cancel, parents are asked not to intercept, so a scrolling
   * container cannot take over a horizontal drag.
   */
  override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
    when (event?.actionMasked) {
      MotionEvent.ACTION_DOWN -> parent.requestDisallowInterceptTouchEvent(true)
      MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> parent.requestDisallowInterceptTouchEvent(
        false
      )
    }
    return super.dispatchTouchEvent(event)
  }

  /**
   * Parents that check this treat the ruler as scrollable in both directions at all times.
   */
  override fun canScrollHorizontally(direction: Int): Boolean {
    return true
  }

  /**
   * Forwards each gesture callback to the matching private method of the ruler.
   */
  class TouchBridgeImpl(private val rulerView: ScaleRulerView) : TouchBridge {
    override fun onDown() {
      rulerView.stopScrolling()
    }

    override fun onUp() {
      rulerView.scheduleSettle()
    }

    override fun onFling(velocity: Float) {
      rulerView.flingBy(velocity)
    }

    override fun onDrag(distance: Float) {
      rulerView.onScrollChanged(distance, rulerView.overScrollEnabled)
    }
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    ensureRuleLength()

    canvas.save()
    canvas.getClipBounds(clipBounds)

    val ruleLength = ruleLength
    val tickWidth = unitRuleWidth

    // Equals the current position; progress 0.75 on a 480 px ruler shifts the ticks 120 px to the
    // left, plus any overscroll.
    val translateX = (progress - 0.5f) * totalWidth
    canvas.translate(-(translateX + currentOverScroll), 0f)

    val actualHeaderCount: Float = ruleLength * progress

    val top = clipBounds.bottom.toFloat() - paddingBottom - shortTickLength
    val bottom = clipBounds.bottom.toFloat() - paddingBottom

    // The centre tick and dot are drawn inside the translated canvas, so they move with the ticks;
    // the tick takes the accent colour once progress reaches 0.5.
    val center = clipBounds.centerX().toFloat()
    tickPaint.color = longTickColor
    if (progress >= 0.5f) {
      tickPaint.color = accentColor
    }

    canvas.drawLine(center, top, center, bottom, tickPaint)

    canvas.drawCircle(center, top - dotOffset, dotRadius, dotPaint)

    //计算出来的格子的个数，决定了进度的百分比
    //摆动幅度，决定了这个刻度有多少个格子，也就Item左右滑动多少距离，进度的变化就有多大
    var leftX: Float = center
    var rightX: Float = center
    // Draws ticks in pairs outward from the centre, ruleLength / 2 on each side, with a long tick
    // every ruleGroupLength steps; 60 and 10 give 30 per side, long at steps 10, 20 and 30.
    for (i in 1..ruleLength / 2) {
      val leftHeaderIndex = ruleLength / 2 - i
      val rightHeaderIndex = ruleLength / 2 + i
      //是否是出现长线条了
      val isLargeTick = i % ruleGroupLength == 0
      //绘制的线条颜色
      val color = when {
        isLargeTick -> {
          longTickColor
        }
        else -> {
          shortTickColor
        }
      }
      val length = when {
        isLargeTick -> {
          longTickLength
        }
        else -> {
          shortTickLength
        }
      }

      val top = clipBounds.bottom.toFloat() - paddingBottom - length
      val bottom = clipBounds.bottom.toFloat() - paddingBottom
      leftX -= tickWidth
      rightX += tickWidth

      if (actualHeaderCount > leftHeaderIndex) {
        tickPaint.color = color
      } else {
        tickPaint.color = color
      }
      canvas.drawLine(leftX, top, leftX, bottom, tickPaint)

      if (actualHeaderCount > rightHeaderIndex) {
        tickPaint.color = color
      } else {
        tickPaint.color = color
      }
      canvas.drawLine(rightX, top, rightX, bottom, tickPaint)
    }
    // Restoring before this line keeps the indicator fixed at the view's centre while the ticks
    // slide beneath it.
    canvas.restore()

    //把时间轴的进度画到上面
    canvas.drawLine(
      center,
      clipBounds.bottom.toFloat() - paddingBottom - indicatorHeight + indicatorGap,
      center,
      clipBounds.bottom.toFloat() - paddingBottom,
      indicatorPaint
    )
  }

  /**
   * Passing the given height as UNSPECIFIED makes View's default measuring use the suggested
   * minimum, so the height comes from minimumHeight or the background rather than the parent.
   */
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val height = View.MeasureSpec.getSize(heightMeasureSpec)
    val unspecifiedHeightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.UNSPECIFIED)

    super.onMeasure(widthMeasureSpec, unspecifiedHeightSpec)
  }

  /**
   * Every non-null event goes to the gesture controller, whose result decides whether the event
   * counts as handled.
   */
  override fun onTouchEvent(event: MotionEvent?): Boolean {
    if (event == null) {
      return super.onTouchEvent(event)
    }

    return mTouchGestureDetector.onTouchEvent(event)
  }

}
