/*
 * Fades a view in and out, optionally sliding it from or to one edge of its parent, and hides it
 * again after a delay. show and hideIfVisible build fresh ValueAnimators whose alpha, transX and
 * transY values onAnimationUpdate applies to the view. A show requested mid-hide is stored in
 * onShown and replayed when the hide ends. Every finished or cancelled hide leaves the view
 * INVISIBLE, opaque and untranslated.
 */
package com.kwai.inch.widget

import android.animation.Animator
import android.animation.FloatEvaluator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.kwai.common.android.ThreadUtils
import com.kwai.inch.R

internal class ViewFadeHelper(
  private val targetView: View,
  attrs: AttributeSet?
): ValueAnimator.AnimatorUpdateListener {

  private val defaultDuration = 400
  private val defaultDelay    = 2000

  private var showDuration = 400
  private var hideDuration = 400
  private var autoHideDelay = 2000
  private var autoHide = true
  private var showDirection = 0
  private var hideDirection = 0

  /**
   * Attributes are read by styleable index. A missing one falls back to 400 ms durations, a 2000
   * ms delay, auto-hide on and direction 0 (no slide).
   */
  init {
    val array = targetView.context.obtainStyledAttributes(attrs, R.styleable.FadeView)
    showDuration = array.getInt(2, defaultDuration)
    hideDuration = array.getInt(4, defaultDuration)
    autoHideDelay = array.getInt(5, defaultDelay)
    autoHide = array.getBoolean(0, true)
    showDirection = array.getInt(1, 0)
    hideDirection = array.getInt(3, 0)
    array.recycle()

    // Starts the view hidden so the first show() takes the animate-in path.
    resetView()
  }

  private var showAnimator: ValueAnimator? = null
  private var hideAnimator: ValueAnimator? = null

  private val autoHideRunnable   = Runnable { hideIfVisible() }
  /**
   * Work queued by show() while a hide runs; the hide's end listener invokes it.
   */
  private var onShown: (()->Unit)? = null

  private fun createShowValues(): Array<PropertyValuesHolder>{
    // Requires the parent to be a measured ViewGroup. Positions are read now, so the slide
    // reflects the layout at call time.
    val parentView = targetView.parent as ViewGroup
    val viewWidth = targetView.measuredWidth
    val viewHeight = targetView.measuredHeight
    val parentWidth = parentView.measuredWidth
    val parentHeight = parentView.measuredHeight

    var startTransX = 0f
    var startTransY = 0f

    val animX : String
    val animY : String

    // Direction codes: 1 left, 2 right, 3 top, 4 bottom; anything else means no slide
    when(showDirection) {
      // Start offsets push the view just past an edge. With x=20 and width 100, code 1 starts at
      // -120; with a parent width of 1080, code 2 starts at 1060.
      1 -> {
        startTransX = -(targetView.x + viewWidth)
        animX = "transX"
        animY = "transY"
      }
      3 -> {
        startTransY = -(targetView.y + viewHeight)
        animX = "transX"
        animY = "transY"
      }
      2 -> {
        startTransX = parentWidth - targetView.x
        animX = "transX"
        animY = "transY"
      }
      4 -> {
        startTransY = parentHeight - targetView.y
        animX = "transX"
        animY = "transY"
      }
      else -> {
        animX = "transX"
        animY = "transY"
      }
    }

    // The key names must match those read in onAnimationUpdate, which writes the values to
    // translationX and translationY.
    val holderTransX = PropertyValuesHolder.ofFloat(animX, startTransX, 0f).apply {
      setEvaluator(FloatEvaluator())
    }
    val holderTransY = PropertyValuesHolder.ofFloat(animY, startTransY, 0f)
    holderTransX.setEvaluator(FloatEvaluator())
    return arrayOf(holderTransX, holderTransY)
  }

  private fun createHideValues(): Array<PropertyValuesHolder>{
    val parentView = targetView.parent as ViewGroup
    val viewWidth = targetView.measuredWidth
    val viewHeight = targetView.measuredHeight
    val parentWidth = parentView.measuredWidth
    val parentHeight = parentView.measuredHeight

    var endTransX = 0f
    var endTransY = 0f

    val animX : String
    val animY : String

    // Direction codes: 1 left, 2 right, 3 top, 4 bottom; anything else means no slide
    when(hideDirection) {
      1 -> {
        endTransX = -(targetView.x + viewWidth)
        animX = "transX"
        animY = "transY"
      }
      3 -> {
        endTransY = -(targetView.y + viewHeight)
        animX = "transX"
        animY = "transY"
      }
      2 -> {
        endTransX = parentWidth - targetView.x
        animX = "transX"
        animY = "transY"
      }
      4 -> {
        endTransY = parentHeight - targetView.y
        animX = "transX"
        animY = "transY"
      }
      else -> {
        animX = "transX"
        animY = "transY"
      }
    }

    val holderTransX = PropertyValuesHolder.ofFloat(animX, 0f, endTransX).apply {
      setEvaluator(FloatEvaluator())
    }
    val holderTransY = PropertyValuesHolder.ofFloat(animY, 0f, endTransY)
    holderTransX.setEvaluator(FloatEvaluator())
    return arrayOf(holderTransX, holderTransY)
  }

  private fun animateShow() {
    targetView.visibility = View.VISIBLE
    showAnimator?.let {
      if (it.isStarted) it.cancel()
    }

    val holderAlpha = PropertyValuesHolder.ofFloat("alpha", 0f, 1f).apply {
      setEvaluator(FloatEvaluator())
    }
    val direction = createShowValues()

    showAnimator = ValueAnimator.ofPropertyValuesHolder(holderAlpha, direction[0],
        direction[1])
    showAnimator?.duration = showDuration.toLong()
    showAnimator?.addUpdateListener(this)
    // Alpha is zeroed before start so the view, just made VISIBLE, does not appear fully opaque
    // before the first frame.
    targetView.alpha = 0f
    showAnimator?.start()
  }

  private fun animateHide() {
    hideAnimator?.let {
      if (it.isStarted) it.cancel()
    }

    val holderAlpha = PropertyValuesHolder.ofFloat("alpha", 1f, 0f).apply {
      setEvaluator(FloatEvaluator())
    }
    val direction = createHideValues()

    hideAnimator = ValueAnimator.ofPropertyValuesHolder(holderAlpha, direction[0],
        direction[1])
    hideAnimator?.run {
      duration = hideDuration.toLong()
      addListener(object : Animator.AnimatorListener{
        override fun onAnimationRepeat(animation: Animator?) {

        }

        // After the hide finishes, the view is reset to invisible. Then any show deferred by
        // show() runs and animates it back in.
        override fun onAnimationEnd(animation: Animator?) {
          resetView()
          onShown?.invoke()
        }

        // A cancelled hide also resets the view but leaves onShown pending.
        override fun onAnimationCancel(animation: Animator?) {
          resetView()
        }

        override fun onAnimationStart(animation: Animator?) {

        }

      } )
      addUpdateListener(this@ViewFadeHelper)
    }

    targetView.alpha = 1f
    hideAnimator?.start()
  }

  private fun resetView() {
    targetView.alpha = 1f
    targetView.translationX = 0f
    targetView.translationY = 0f
    targetView.visibility = View.INVISIBLE
  }

  private fun scheduleAutoHide() {
    if(autoHide) {
      ThreadUtils.removeCallbacks(autoHideRunnable)
      // The delay counts from the start of the show animation, so the defaults hide the view 2400
      // ms after show(). Removing first restarts the timer rather than stacking it.
      ThreadUtils.postDelayed(autoHideRunnable, (showDuration + autoHideDelay).toLong())
    }
  }

  fun hideIfVisible() {
    if(targetView.visibility == View.VISIBLE) {
      if (hideAnimator?.isStarted != true) {
        animateHide()
      }
    }
  }

  fun cancelAutoHide() {
    if(autoHide){
      ThreadUtils.removeCallbacks(autoHideRunnable)
    }
  }

  fun setShowDirection(direction: Int) {
    showDirection = direction
  }

  fun setHideDirection(direction: Int) {
    hideDirection = direction
  }

  override fun onAnimationUpdate(animation: ValueAnimator?) {
    // A key missing from the animator yields null, so the fallback is full opacity and no
    // translation.
    val alpha = animation?.getAnimatedValue("alpha") as Float? ?: 1f
    val transX = animation?.getAnimatedValue("transX") as Float? ?: 0f
    val transY = animation?.getAnimatedValue("transY") as Float? ?: 0f
    targetView.alpha = alpha
    targetView.translationX = transX
    targetView.translationY = transY
  }

  fun show(onShown: (()->Unit)? = null) {
    // Hidden view: any deferred show is dropped, the callback runs at once, and the view animates
    // in.
    if (targetView.visibility != View.VISIBLE) {
      this.onShown = null
      onShown?.invoke()
      animateShow()
      scheduleAutoHide()
    } else {
      // Mid-hide: the callback and the show are deferred until the hide ends, replacing any
      // earlier deferred one.
      if (hideAnimator?.isStarted == true) {
        this.onShown = {
          this.onShown = null
          onShown?.invoke()
          animateShow()
          scheduleAutoHide()
        }
      } else {
        // Already shown and not hiding: only the auto-hide timer is restarted.
        this.onShown = null
        scheduleAutoHide()
      }
    }
  }

}
