/*
 * Draws its text turned a quarter turn: clockwise by default, counter-clockwise when the vertical
 * gravity is BOTTOM.
 */
package com.kwai.inch.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

open class VerticalTextView : AppCompatTextView {


    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Bottom gravity means counter-clockwise rotation; the text itself is then laid out from the top
        if (Gravity.isVertical(gravity) && gravity and Gravity.VERTICAL_GRAVITY_MASK == Gravity.BOTTOM) {
            gravity = gravity and Gravity.HORIZONTAL_GRAVITY_MASK or Gravity.TOP
            rotateClockwise = false
        } else {
            rotateClockwise = true
        }
    }


    /**
     * Set in the constructor from the gravity; chooses the rotation in onDraw.
     */
    private var rotateClockwise = false

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        val paint = paint
        paint.color = currentTextColor
        paint.drawableState = drawableState
        if (rotateClockwise) {
            // Moving the origin to the right edge before turning 90° keeps the rotated text inside
            // the view, reading top to bottom. The other branch starts at the bottom edge and
            // reads bottom to top.
            canvas.translate(width.toFloat(), 0f)
            canvas.rotate(90f)
        } else {
            canvas.translate(0f, height.toFloat())
            canvas.rotate(-90f)
        }
        canvas.translate(compoundPaddingLeft.toFloat(), extendedPaddingTop.toFloat())
        layout.draw(canvas)
        canvas.restore()
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Swaps the measured sides, so text measured 200 wide and 40 high takes 40 by 200.
        setMeasuredDimension(measuredHeight, measuredWidth)
    }
}
