/*
 * Ends the background fade started by FilterLottieCellCard by detaching itself from the view's
 * animator and clearing the image.
 */
package com.kwai.inch.home.lottie.cell

import android.animation.Animator
import android.widget.ImageView
import com.kwai.modules.middleware.animator.AnimatorCallback

internal class HideBackgroundAnimatorListener(private val view: ImageView) : AnimatorCallback() {

  override fun onAnimationEnd(animator: Animator) {
    view.apply {
      animate().setListener(null)
      setImageBitmap(null)
    }
  }
}
