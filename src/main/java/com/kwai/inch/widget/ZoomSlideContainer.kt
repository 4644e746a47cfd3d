/*
 * A FrameLayout that draws its children through one display matrix so they can be zoomed and
 * panned. Touches pass through a TouchGestureDetector whose callbacks go to a SlideController; the
 * scale and translate helpers here edit the matrix. Horizontal and vertical panning stay within a
 * maxWidth by maxHeight area centred on the view. dispatchTouchEvent and checkScrollBoundary
 * decide when a distant ancestor may take the gesture back. A Zoomer draws on top of the children
 * unscaled, and learns the container size after the first non-empty layout.
 */
package com.kwai.inch.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.kwai.common.util.MatrixUtils
import com.kwai.modules.log.LogManager
import library.module.scale.gesture.detector.ScaleDetector
import library.module.touch.gesture.TouchGestureDetector
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Implements Zoomer.Listener so the Zoomer can ask for redraws (onChanged) and for the children
 * drawn with the current matrix (onDrawContent).
 */
@SuppressLint("ClickableViewAccessibility")
class ZoomSlideContainer @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) :
  FrameLayout(context, attrs, defStyleAttr),
  Zoomer.Listener {
  /**
   * Created with this view as its listener; it gets its size from the one-shot layout listener in
   * init and draws after the children in dispatchDraw.
   */
  private val zoomer = Zoomer(this)
  private var mIsTouching = false
  private var moveSupported = false
  private var touchGestureDetector: TouchGestureDetector? = null
  private var onScaleListener: ScaleListener? = null
  private var singleClickListener: SingleClickListener? = null
  private var singleClick = false
  private var doubleClick = true
  /**
   * When true, dispatchTouchEvent skips the gesture detector, the simple listener and the ancestor
   * intercept handling, and acts as a plain FrameLayout.
   */
  private var acceptOutControl = false
  private var simpleTouchListener: View.OnTouchListener? = null
  /**
   * Latches once the first move of a gesture has been decided, so SlideController.onMove is asked
   * only until it gives a non-null answer; it is cleared on up or cancel.
   */
  private var firstMoveBound = false
  private var slideController: SlideController? = SlideController(this)

  // 作用:设置能移动的最大尺寸
  private var maxWidth = -1
  /**
   * -1 is the unset value. Each axis pans only when this size times the scale exceeds the view
   * size, and -1 times any positive scale is negative, so an axis left at -1 never pans.
   */
  private var maxHeight = -1

  /**
   * Read through limitMinScale and limitMaxScale by scaleWithLimit and scaleAt; changing them does
   * not rescale the current matrix.
   */
  private var minScale = 0.25f
  private var maxScale = 10.0f

  ////////////////// 平移相关 ////////////////////////////////////////
  private val displayMatrix = Matrix()

  /**
   * Shared by dispatchDraw and the Zoomer callback. save and restore keep the matrix from leaking
   * into whatever draws on this canvas afterwards.
   */
  fun drawWithMatrix(canvas: Canvas) {
    canvas.save()
    canvas.concat(displayMatrix)
    super.dispatchDraw(canvas)
    canvas.restore()
  }

  fun resetMatrix() {
    displayMatrix.reset()
  }

  /**
   * Takes an absolute target scale and clamps it to the limits. It then post-scales by target over
   * current. For example, with current 2, target 12 and max 10, it post-scales by 5 about (px,
   * py).
   */
  fun scaleWithLimit(scale: Float, px: Float, py: Float) {
    val current = displayScale
    var reinforceScale = scale
    if (reinforceScale < limitMinScale) {
      reinforceScale = limitMinScale
    } else if (reinforceScale > limitMaxScale) {
      reinforceScale = limitMaxScale
    }
    displayMatrix.postScale(reinforceScale / current, reinforceScale / current, px, py)
  }

  /**
   * Takes a relative factor instead. If the resulting scale would leave the limits, the factor is
   * cut so it lands on the limit. For example, with current 4, factor 3 and max 10, the factor
   * becomes 2.5.
   */
  fun scaleAt(scale: Float, px: Float, py: Float) {
    var reinforceScale = scale
    if (displayScale * reinforceScale < limitMinScale) {
      reinforceScale = limitMinScale / displayScale
    } else if (displayScale * reinforceScale > limitMaxScale) {
      reinforceScale = limitMaxScale / displayScale
    }
    displayMatrix.postScale(reinforceScale, reinforceScale, px, py)
  }

  /**
   * Pans by (dx, dy) and then clamps the translation. When the area is wider than the view, the
   * allowed x range is [offsetEnd, offsetStart]. For example, with maxWidth 1000, width 500 and
   * scale 1, offsetStart is 250 and offsetEnd is -250. (maxWidth - width) / 2 is integer division
   * before the scale multiplies it.
   */
  fun translateWithinBounds(dx: Float, dy: Float) {
    val x = displayTranslationX
    if (maxWidth * displayScale > width) {
      if (dx != 0f) {
        // When dx is larger than |x|, the step is |x| instead of dx. For example, x = -30 and dx =
        // 50 give a step of 30.
        if (abs(x) - dx < 0) {
          displayMatrix.postTranslate(abs(x), 0f)
        } else {
          displayMatrix.postTranslate(dx, 0f)
        }
      }
    }

    if (maxHeight * displayScale > height) {
      if (dy != 0f) {
        displayMatrix.postTranslate(0f, dy)
      }
    }

    // maxwidth -1 认为没有边界
    if (maxWidth != -1 && maxWidth * displayScale > width) {
      val x = displayTranslationX
      val offsetStart = (maxWidth - width) / 2 * displayScale
      val offsetEnd = offsetStart - maxWidth * displayScale + width

      if (x > offsetStart) {
        displayMatrix.postTranslate(offsetStart - x, 0f)
      }

      if (x < offsetEnd) {
        displayMatrix.postTranslate(offsetEnd - x, 0f)
      }
    }

    if (maxHeight != -1 && maxHeight * displayScale > height) {
      val offsetStart = (maxHeight - height) / 2 * displayScale
      val offsetEnd = offsetStart - maxHeight * displayScale + height
      if (displayTranslationY > offsetStart) {
        displayMatrix.postTranslate(0f, offsetStart - displayTranslationY)
      }

      if (displayTranslationY < offsetEnd) {
        displayMatrix.postTranslate(0f, offsetEnd - displayTranslationY)
      }
    }
  }

  /**
   * Sets an absolute translation by posting the difference from the current one; the scale is
   * unchanged.
   */
  fun translateTo(x: Float, y: Float) {
    val oldX = displayTranslationX
    val oldY = displayTranslationY
    displayMatrix.postTranslate(x - oldX, y - oldY)
  }

  /////////////////////// 按照平移之后的结果展示 //////////////////////////////////////////////

  override fun onDraw(canvas: Canvas?) {
    // Any exception thrown by the default onDraw is caught and dropped.
    try {
      super.onDraw(canvas)
    } catch (e: Exception) {
    }
  }

  override fun onDrawContent(canvas: Canvas) {
    drawWithMatrix(canvas)
  }

  override fun onChanged() {
    invalidate()
  }

  /**
   * Children are drawn through the matrix first, then the Zoomer draws on the unmatrixed canvas,
   * so it is not scaled or panned.
   */
  override fun dispatchDraw(canvas: Canvas) {
    drawWithMatrix(canvas)
    zoomer.draw(canvas)
  }

  fun resetZoom() {
    zoomer.reset()
  }

  /////////////////////////// 手势相关 //////////////////////////////////////////////
  private val touchListener = object : TouchGestureDetector.SimpleListener() {

    override fun onShowPress(e: MotionEvent) {
      LogManager.tag("ray34").debug("onShowPress")
      slideController?.onShowPress(e)
    }

    override fun onDown(e: MotionEvent): Boolean {
      slideController?.onDown(e)
      LogManager.tag("ray34").debug("onDown")
      return true
    }

    override fun onScrollBegin(e: MotionEvent) {
      LogManager.tag("ray34").debug("onScrollBegin")
      slideController?.onScrollBegin(e)
    }

    override fun onScroll(
      downEvent: MotionEvent,
      moveEvent: MotionEvent,
      distanceX: Float,
      distanceY: Float
    ): Boolean {
      LogManager.tag("ray34").debug("onScroll")
      slideController?.onScroll(moveEvent)
      return false
    }

    override fun onScrollEnd(e: MotionEvent?) {
      slideController?.onScrollEnd()
    }

    override fun onUpOrCancel(e: MotionEvent) {
      super.onUpOrCancel(e)
      LogManager.tag("ray34").debug("onUpOrCancel")

      slideController?.onUpOrCancel(e)
    }

    // Returns true whether or not doubleClick is set; only the forwarding to SlideController
    // depends on the flag.
    override fun onDoubleTap(e: MotionEvent): Boolean {
      if (doubleClick) {
        slideController?.onDoubleTap(e)
        return true
      }
      return true
    }

    // performClick runs only when singleClick is set, but singleClickListener is notified on every
    // confirmed tap.
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
      if (singleClick) {
        performClick()
      }
      singleClickListener?.onSingleTap(e)
      return super.onSingleTapConfirmed(e)
    }

    override fun onScaleBegin(scaleGestureDetector: ScaleDetector): Boolean {
      LogManager.tag("ray34").debug("onScaleBegin")
      slideController?.onScaleBegin()
      return true
    }

    override fun onScaleEnd(scaleGestureDetector: ScaleDetector) {
      LogManager.tag("ray34").debug("onScaleEnd")
      slideController?.onScaleEnd()
    }

    // The listener gets displayScale after SlideController has handled the step, so it sees the
    // updated matrix.
    override fun onScale(scaleGestureDetector: ScaleDetector): Boolean {
      LogManager.tag("ray34").debug("onScale")
      slideController?.onScale(scaleGestureDetector)
      onScaleListener?.onScaleUpdate(this@ZoomSlideContainer.displayScale)
      return true
    }
  }

  /**
   * touchListener is declared above this block, so it is already initialised when
   * initGestureDetector passes it to the detector.
   */
  init {
    initGestureDetector()
    setWillNotDraw(false)
    slideController?.setListener(object : SlideController.Listener {
      override fun onScaled(scale: Float) {
        onScaleListener?.onScaled(scale)
      }

      override fun onScaleFinished(direction: Float) {
        onScaleListener?.onScaleFinished(direction)
      }
    })
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
      override fun onGlobalLayout() {
        // Removes itself on the first layout with a non-zero side, so the Zoomer receives the
        // container size only once.
        if (width > 0 || height > 0) {
          viewTreeObserver.removeOnGlobalLayoutListener(this)
          zoomer.setContainerSize(width, height)
        }
      }
    })
  }

  fun initGestureDetector() {
    touchGestureDetector = TouchGestureDetector(context, touchListener)
    touchGestureDetector?.setLongPressEnabled(false)
    touchGestureDetector?.setQuickScaleEnabled(false)
  }

  fun getMappedBound(matrix: Matrix): RectF {
    val src = RectF()
    src.set(0f, 0f, width.toFloat(), height.toFloat())
    return MatrixUtils.mapRect(matrix, src)
  }

  /**
   * Returns false when a vertical-dominant move is not at a vertical edge. Otherwise, for a
   * non-zero dx, it returns true when there is no horizontal room, or when the translation sits
   * exactly on the edge the move pushes against (dx > 0 at offsetStart, dx < 0 at offsetEnd). If
   * dx is 0 and the vertical check did not fail, it returns null.
   */
  fun checkScrollBoundary(dx: Float, dy: Float): Boolean? {
    LogManager.tag("ray34").debug("mTouchGestureDetector$ dx$dx  dy$dy")
    var result: Boolean? = null
    var verticalResult: Boolean? = null
    if (abs(dy) > abs(dx)) {
      verticalResult = false
      if (maxHeight.let { it != -1 && it * displayScale > height }) {
        val offsetStart = (maxHeight - height) / 2 * displayScale
        val offsetEnd = offsetStart - maxHeight * displayScale + height
        if (displayTranslationY == offsetStart) {
          verticalResult = true
        }
        if (displayTranslationY == offsetEnd) {
          verticalResult = true
        }
      } else {
        // 高为-1，或者缩放后的高度没有超出控件
        verticalResult = true
      }
    }
    if (verticalResult != null && !verticalResult) {
      return verticalResult
    }
    if (dx != 0f) {
      if (maxWidth != -1 && maxWidth * displayScale > width) {
        val offsetStart = (maxWidth - width) / 2 * displayScale
        val offsetEnd = offsetStart - maxWidth * displayScale + width
        val displayTranslationX = this.displayTranslationX
        LogManager.tag("ray34")
          .debug("mTouchGestureDetector$ mw" + maxWidth + " s" + displayScale + " w" + width + " X " + displayTranslationX + " offsetStart " + offsetStart + " offsetEnd" + offsetEnd)
        var horizontalResult = false
        if (dx > 0 && displayTranslationX == offsetStart) {
          horizontalResult = true
        }
        if (dx < 0 && displayTranslationX == offsetEnd) {
          horizontalResult = true
        }
        result = horizontalResult
      } else {
        result = true
      }
    }
    return result
  }

  /**
   * Width of the view rectangle mapped through the matrix, rounded; a 500 px wide view at scale 2
   * gives 1000.
   */
  val dispalyWidth: Int
    get() = mapedBound.width().roundToInt()

  val dispalyHeight: Int
    get() = mapedBound.height().roundToInt()

  // 为外部提供边界参数
  val bitmapVisibleRect: RectF
    get() {
      // 缩放的偏移量 = (限定的宽度 - 显示的宽度) / 2 * 缩放比例
      val offsetWidth = (maxWidth - width) / 2 * displayScale
      val offsetHeight = (maxHeight - height) / 2 * displayScale

      val bookRect = RectF()
      bookRect.left = offsetWidth - displayTranslationX
      bookRect.right = bookRect.left + width
      bookRect.top = offsetHeight - displayTranslationY
      bookRect.bottom = bookRect.top + height
      LogManager.tag("ray34").debug("onDraw rect22 $bookRect")
      return bookRect
    }

  override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
    if (acceptOutControl) {
      return super.dispatchTouchEvent(ev)
    }
    // 简单的touch事件监听
    simpleTouchListener?.onTouch(this, ev)
    when (ev.actionMasked) {
      // A null result leaves firstMoveBound unset, so the next move asks again. A true result lets
      // the fourth ancestor intercept again. Either non-null result ends the check for this
      // gesture.
      MotionEvent.ACTION_MOVE -> if (!firstMoveBound) {
        val result = slideController!!.onMove(ev)
        result?.let {
          if (result) {
            if (!firstMoveBound) {
              parent.parent.parent.parent.requestDisallowInterceptTouchEvent(false)
            }
            firstMoveBound = true
          } else {
            firstMoveBound = true
          }
        }
      }
      MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> firstMoveBound = false
      // A second finger latches the flag, so a multi-touch gesture never hands the touch back to
      // the ancestor.
      MotionEvent.ACTION_POINTER_DOWN -> firstMoveBound = true
      // Each gesture starts by stopping the fourth ancestor from intercepting; only the first-move
      // check above can release it.
      MotionEvent.ACTION_DOWN -> parent.parent.parent.parent.requestDisallowInterceptTouchEvent(true)
    }

    // If the detector does not consume the event, it goes to the normal FrameLayout dispatch and
    // reaches the children.
    val isConsume = touchGestureDetector?.onTouchEvent(ev) ?: false

    if (!isConsume) {
      return super.dispatchTouchEvent(ev)
    }

    return isConsume
  }
  ////////////////////////////////////公共api////////////////////////////////////////////////

  fun setZoomEnable(zoomEnable: Boolean) {
    this.zoomer.setEnabled(zoomEnable)
  }

  fun setZoomSize(w: Int, h: Int) {
    this.zoomer.onPress(w, h)
  }

  val dispalyMatrix: Matrix
    get() = this.displayMatrix

  val mapedBound: RectF
    get() = getMappedBound(this.displayMatrix)

  val displayScale: Float
    get() = MatrixUtils.getScale(displayMatrix)

  /**
   * Reads entry 2 of the matrix, which is the x translation in Android's Matrix value layout;
   * entry 5 below is the y translation.
   */
  val displayTranslationX: Float
    get() = MatrixUtils.getValue(displayMatrix, 2)

  val displayTranslationY: Float
    get() = MatrixUtils.getValue(displayMatrix, 5)

  val limitMinScale: Float
    get() = minScale

  fun getMinScale(): Float = minScale

  fun setMinScale(scale: Float) {
    this.minScale = scale
  }

  val limitMaxScale: Float
    get() = maxScale

  fun getMaxScale(): Float = maxScale

  fun setMaxScale(scale: Float) {
    this.maxScale = scale
  }

  ////////////////// 边界相关 ////////////////////////////////////////

  fun getMIsFirstMoveBound(): Boolean = firstMoveBound

  /**
   * Lets outside code change the first-move latch, which decides whether dispatchTouchEvent still
   * asks SlideController.onMove.
   */
  fun setMIsFirstMoveBound(isFirstMoveBound: Boolean) {
    this@ZoomSlideContainer.firstMoveBound = isFirstMoveBound
  }

  fun getMMaxWidth(): Int = maxWidth

  // 作用:设置能移动的最大尺寸
  fun setMMaxWidth(maxWidth: Int) {
    this.maxWidth = maxWidth
  }

  fun getMMaxHeight(): Int = maxHeight

  // 作用:设置能移动的最大尺寸
  fun setMMaxHeight(maxHeight: Int) {
    this.maxHeight = maxHeight
  }

  interface ScaleListener {
    fun onScaleFinished(removeScale: Float)
    fun onScaled(scale: Float)
    fun onScaleUpdate(scale: Float)
  }

  ////////////////////////////////////// 支持子控制器滑动///////////////////////////////////////////////////////
  fun setSupportMove(support: Boolean) {
    moveSupported = support
    slideController?.setSupported(support)
  }

  fun isMoveSupported(): Boolean {
    return moveSupported
  }

  fun setSingleClickListener(listener: SingleClickListener?) {
    this.singleClickListener = listener
  }

  fun setSingleClick(canClick: Boolean) {
    this.singleClick = canClick
  }

  fun setDoubleClick(canDouble: Boolean) {
    this.doubleClick = canDouble
  }

  /**
   * Returns null only when slideController is null.
   */
  fun getOpenZoomSlideController(): SlideController.State? {
    return slideController?.currentState()
  }

  fun setAcceptOutControl(accept: Boolean) {
    this@ZoomSlideContainer.acceptOutControl = accept
  }

  fun setSimpleTouchEvent(l: View.OnTouchListener) {
    this.simpleTouchListener = l
  }

  interface SingleClickListener {
    fun onSingleTap(e: MotionEvent)
  }

  fun setOnScaleListener(onScaleListener: ScaleListener) {
    this.onScaleListener = onScaleListener
  }

  fun setDrawBorder(hasBorder: Boolean) {
    zoomer.setBorderVisible(hasBorder)
  }
}
