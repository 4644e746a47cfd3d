/*
 * animateText sets the new text at once and runs a ValueAnimator from 0 to 1 over
 * ANIMATION_DURATION ms, feeding each value to setProgress. As progress rises, the view moves up
 * into place from half a text size below while its alpha rises. The end listener is told when that
 * animator ends.
 */
package com.kwai.inch.widget.htextview.evaporate

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import com.kwai.inch.widget.htextview.base.HTextView

/**
 * The new text rises into place while fading in, as if condensing; the listener hears when it has
 * settled.
 */
class EvaporateTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HTextView(context, attrs, defStyleAttr) {

    private var animator: ValueAnimator? = null

    override fun setProgress(progress: Float) {
        val p = progress.coerceIn(0f, 1f)
        alpha = p
        // At progress 0 the offset is half the text size in pixels, so 48 px text starts 24 px
        // low.
        translationY = (1f - p) * textSize * 0.5f
    }

    override fun animateText(text: CharSequence) {
        // Listeners are removed before cancel, so a replaced animation never reports its end; only
        // the latest text's finish reaches the listener.
        animator?.removeAllListeners()
        animator?.cancel()
        setText(text)
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = ANIMATION_DURATION
            addUpdateListener { setProgress(it.animatedValue as Float) }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    endListener?.onAnimationEnd(this@EvaporateTextView)
                }
            })
            start()
        }
    }

    private companion object {
        const val ANIMATION_DURATION = 800L
    }
}
