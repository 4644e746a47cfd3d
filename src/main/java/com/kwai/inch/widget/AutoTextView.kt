/*
 * Shows a centered label with an arrow button on each side, all built in code. initViews creates
 * the label and both ShadowImageViews once. onMeasure then places the arrows by setting their x,
 * so each arrow sits margin pixels from an edge of the label. The first placement is applied
 * directly; later changes to the label width start a ValueAnimator through the shared evaluator.
 * Callers set the click listeners, visibility and text, and one color that tints the label and
 * both arrows.
 */
package com.kwai.inch.widget

import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.TextView
import com.kwai.common.android.DensityUtils
import com.drarotro.inch.R

class AutoTextView : FrameLayout {


    lateinit var mid: TextView
    lateinit var left: ShadowImageView
    lateinit var right: ShadowImageView
    /**
     * Gap in pixels between each arrow and the label, converted once from 21dp in initViews.
     */
    var margin: Int = 0
    private val positionEvaluator: TypeEvaluator<Int> = AutoTextPositionEvaluator<Int>(this)
    var mValueAnimator: ValueAnimator? = null
    /**
     * Left arrow x from the last placement. A value of 0 marks the arrows as not yet placed, which
     * sends onMeasure into its direct-placement branch.
     */
    var leftX: Int = 0
    var rightX: Int = 0

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews()
    }

    private fun initViews() {
        val res = context.resources
        margin = DensityUtils.dpToPx(21F)
        mid = TextView(context).also {
            val flp = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            flp.gravity = Gravity.CENTER
            it.layoutParams = flp
            // getDimension already returns pixels, so the size is set in px units to avoid scaling
            // it a second time.
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(R.dimen.dp_16))
        }.also { addView(it) }
        left = ShadowImageView(context).also {
            val flp = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            // Gravity sets only the vertical centering; onMeasure sets the horizontal position
            // through x.
            flp.gravity = Gravity.CENTER_VERTICAL
            it.setSrcImageResource(R.drawable.home_fotter_filter_previols)
            it.setShowImageResource(R.drawable.home_fotter_filter_previols_shadow)
            it.layoutParams = flp
            // The 5dp padding on every side enlarges the arrow's bounds and so its clickable area.
            val padding = DensityUtils.dpToPx(5F)
            it.setPadding(padding, padding, padding, padding)
        }.also { addView(it) }
        right = ShadowImageView(context).also {
            val flp = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            flp.gravity = Gravity.CENTER_VERTICAL
            it.setSrcImageResource(R.drawable.home_footer_filter_later)
            it.setShowImageResource(R.drawable.home_footer_filter_later_shadow)
            it.layoutParams = flp
            val padding = DensityUtils.dpToPx(5F)
            it.setPadding(padding, padding, padding, padding)
        }.also { addView(it) }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val centerWidth = mid.measuredWidth
        val winWidth = measuredWidth
        val leftWidth = left.measuredWidth
        // A label of zero width leaves nothing to place the arrows around, so their positions stay
        // as they are.
        if (centerWidth == 0) {
            return
        }
        // Example: a width of 1080, label 200, arrow 60 and margin 63 give midLeft 440, leftX 317
        // and rightX 703, which is the label's right edge at 640 plus 63.
        val midLeft = (winWidth - centerWidth) / 2
        if (leftX == 0) {
            leftX = midLeft - leftWidth - margin
            rightX = leftX + leftWidth + margin + centerWidth + margin
            left.x = leftX.toFloat()
            right.x = rightX.toFloat()
        } else {
            var newLeftX = midLeft - leftWidth - margin
            // If the target has not changed, no animation starts, so repeated measure passes do
            // not restart one.
            if (leftX == newLeftX) {
                return
            }
            if (mValueAnimator != null && mValueAnimator!!.isRunning) {
                mValueAnimator!!.cancel()
                mValueAnimator = null
            }
            // Takes the right arrow's actual x, which may be a mid-animation value rather than the
            // last computed one.
            rightX = right.x.toInt()
            // Animate the arrows from the old left position to the new one
            mValueAnimator = ValueAnimator.ofObject(positionEvaluator, leftX, newLeftX)
            mValueAnimator?.duration = 300
            mValueAnimator?.start()
        }
    }

    fun setLeftOnClickListener(l: View.OnClickListener?) {
        this.left.setOnClickListener(l)
    }

    fun setLeftVisibility(visibility: Int) {
        // Asking for GONE when the arrow is already INVISIBLE does nothing, because GONE maps to
        // INVISIBLE below.
        if (visibility == View.GONE && this.left.visibility == View.INVISIBLE) {
            return
        }
        if (visibility == this.left.visibility) {
            return
        }
        // GONE is treated as INVISIBLE
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            this.left.visibility = View.INVISIBLE
        } else {
            this.left.visibility = View.VISIBLE
        }
    }

    fun setRightOnClickListener(l: View.OnClickListener?) {
        this.right.setOnClickListener(l)
    }

    fun setRightVisibility(visibility: Int) {
        if (visibility == View.GONE && this.right.visibility == View.INVISIBLE) {
            return
        }
        if (visibility == this.right.visibility) {
            return
        }
        // GONE is treated as INVISIBLE
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            this.right.visibility = View.INVISIBLE
        } else {
            this.right.visibility = View.VISIBLE
        }
    }

    fun setText(text: String?) {
        // Null or empty text is ignored, and the previous label stays shown.
        if (TextUtils.isEmpty(text)) {
            return
        }
        this.mid.text = text
    }

    fun setTextColor(color: Int) {
        this.mid.setTextColor(color)
        // Every color change also applies a fixed shadow with radius 1px, no x offset and a 1dp
        // downward offset.
        this.mid.setShadowLayer(1F, 0F, DensityUtils.dpToPx(1F).toFloat(), Color.parseColor("#33000000"))
        this.left.setColorFilter(color)
        this.right.setColorFilter(color)
    }
}
