/*
 * A RecyclerView that shows every dispatched touch event to an optional extra listener before
 * normal dispatch.
 */
package com.kwai.inch.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class RecyclerViewExt : RecyclerView {

    private var dispatchTouchListener: OnTouchListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The non-short-circuit or makes both sides run, so RecyclerView still handles each event
        // even when the listener returns true; either side returning true marks the event
        // consumed.
        return (dispatchTouchListener?.onTouch(this, ev) ?: false) or super.dispatchTouchEvent(ev)
    }

    fun setOnDispatchTouchListener(touchListener: OnTouchListener) {
        dispatchTouchListener = touchListener
    }
}
