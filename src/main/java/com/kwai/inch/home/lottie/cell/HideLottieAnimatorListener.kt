/*
 * Ends the Lottie fade. It removes the view and releases its bitmaps only if the view is still
 * fully transparent and still in the card, so an interrupted fade leaves it in place.
 */
package com.kwai.inch.home.lottie.cell

import android.animation.Animator
import com.kwai.component.combined.lottie.CombinedLottieView
import com.kwai.modules.middleware.animator.AnimatorCallback

internal class HideLottieAnimatorListener(
  private val view: CombinedLottieView,
  private val card:FilterLottieCellCard
) : AnimatorCallback() {

  override fun onAnimationEnd(animator: Animator) {
    view.apply {
      animate().setListener(null)
      if (alpha == 0f && card.indexOfChild(view) != -1) {
        card.removeView(view)
        card.releaseView()
      }
    }
  }
}
