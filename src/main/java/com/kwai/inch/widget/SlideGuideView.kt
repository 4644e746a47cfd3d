/*
 * Shows a guide overlay. The view inflates its own layout, sits 2 dp up in elevation and starts
 * hidden. show() fades the tip text in over 300 ms and plays the Lottie animation. When that
 * animation ends, fadeOutAndHide() fades the text out over 300 ms and hides the whole view.
 * setCarPage chooses the animation file and tip string, so it needs to run before show().
 * fadeOutAnim links the two phases, so a new show() can stop a fade-out that is still running.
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
import com.kwai.inch.home.CardPage
import com.kwai.modules.middleware.anim.AnimationCallbackAdapter
import com.kwai.modules.middleware.inflate.ViewInflater
import com.drarotro.inch.R

class SlideGuideView : ConstraintLayout {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        ViewInflater.inflateView(this, R.layout.view_slide_guide, true)
        elevation = DensityUtils.dpToPx(2f).toFloat()
    }

    /**
     * The latest fade-out, kept so show() can cancel it; null until the first fade-out starts.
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
        // If the layout has no animation view, show() does nothing.
        findViewById<LottieAnimationView>(ViewIds.guideAnimView) ?: return
        // A cancelled animator still runs its end listener, which sets GONE, so this call has to
        // come before the view is made visible again.
        fadeOutAnim?.cancel()
        visibility = View.VISIBLE
        val textView = findViewById<TextView>(ViewIds.guideTextView)
        textView.alpha = 0f
        ObjectAnimator.ofFloat(findViewById<TextView>(ViewIds.guideTextView), View.ALPHA, 0f, 1f)
                .setDuration(300).start()
        findViewById<LottieAnimationView>(ViewIds.guideAnimView).playAnimation()
        // Clearing first stops repeated show() calls from stacking listeners that would each start
        // a fade-out.
        findViewById<LottieAnimationView>(ViewIds.guideAnimView).removeAllAnimatorListeners()
        findViewById<LottieAnimationView>(ViewIds.guideAnimView).addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animator: Animator) {
                fadeOutAndHide()
            }
        })
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        visibility = View.GONE
    }

    fun setCarPage(page: CardPage) {
        when (page) {
            // Pages other than these three keep whatever assets were set before.
            CardPage.HOME, CardPage.CAPTURE -> {
                findViewById<LottieAnimationView>(ViewIds.guideAnimView)?.setAnimation("up_guide_animation.json")
                findViewById<TextView>(ViewIds.guideTextView)?.setText(R.string.guide_up_tips)
            }
            CardPage.RESULT -> {
                findViewById<LottieAnimationView>(ViewIds.guideAnimView)?.setAnimation("down_guide_animation.json")
                findViewById<TextView>(ViewIds.guideTextView)?.setText(R.string.guide_down_tips)
            }
            else -> {
            }
        }
    }
}
