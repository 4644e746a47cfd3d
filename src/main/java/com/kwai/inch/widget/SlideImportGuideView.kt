/*
 * Shows a horizontal slide guide that inflates its own layout, loads one fixed Lottie file in the
 * constructor and stays hidden until show(). show() fades the tip text in over 300 ms and plays
 * the animation. When the animation ends, fadeOutAndHide() fades the text out over 300 ms and sets
 * the view GONE. fadeOutAnim holds the running fade-out so a later show() can stop it.
 */
package com.kwai.inch.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.kwai.common.android.DensityUtils
import com.kwai.inch.ViewIds
import com.kwai.modules.middleware.anim.AnimationCallbackAdapter
import com.kwai.modules.middleware.inflate.ViewInflater
import com.drarotro.inch.R

class SlideImportGuideView : ConstraintLayout {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        ViewInflater.inflateView(this, R.layout.import_view_slide_guide, true)
        elevation = DensityUtils.dpToPx(2f).toFloat()
        findViewById<LottieAnimationView>(ViewIds.guideAnimView)?.setAnimation("horizontal_guide_animation.json")
    }

    /**
     * Null until the first fade-out; only the latest one is kept.
     */
    private var fadeOutAnim: ObjectAnimator? = null

    private fun fadeOutAndHide() {
        val anim = ObjectAnimator.ofFloat(findViewById<TextView>(ViewIds.guideTextView), View.ALPHA, 1f, 0f)
            .setDuration(300)
        anim.addListener(object : AnimationCallbackAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                visibility = View.GONE
                animation.removeAllListeners()
            }
        })
        fadeOutAnim = anim
        anim.start()
    }

    fun show() {
        findViewById<LottieAnimationView>(ViewIds.guideAnimView) ?: return
        // A cancelled animator still reports its end, which hides the view, so VISIBLE has to be
        // set after this call.
        fadeOutAnim?.cancel()
        visibility = View.VISIBLE
        val textView = findViewById<TextView>(ViewIds.guideTextView)
        textView.alpha = 0f
        ObjectAnimator.ofFloat(findViewById<TextView>(ViewIds.guideTextView), View.ALPHA, 0f, 1f)
            .setDuration(300).start()
        findViewById<LottieAnimationView>(ViewIds.guideAnimView).playAnimation()
        // Drops the listener from an earlier show() so only one fade-out starts per run.
        findViewById<LottieAnimationView>(ViewIds.guideAnimView).removeAllAnimatorListeners()
        findViewById<LottieAnimationView>(ViewIds.guideAnimView).addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animator: Animator) {
                fadeOutAndHide()
            }
        })
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // When inflated from XML, the view is hidden from the start.
        visibility = View.GONE
    }

}
