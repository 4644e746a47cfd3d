package com.kwai.inch.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * A list that scrolls itself sideways a few pixels a frame once start() is called, pauses while it
 * is touched, and stops when it leaves the window. Paired with LooperLayoutManager it runs forever.
 */
class AutoPollRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    private var running = false
    private var wanted = false

    private val poll = object : Runnable {
        override fun run() {
            if (running) {
                scrollBy(STEP_PX, 0)
                postDelayed(this, FRAME_MS)
            }
        }
    }

    fun start() {
        wanted = true
        if (!running) {
            running = true
            postDelayed(poll, FRAME_MS)
        }
    }

    fun stop() {
        running = false
        removeCallbacks(poll)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> stop()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (wanted) start()
        }
        return super.onTouchEvent(e)
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }

    private companion object {
        const val STEP_PX = 2
        const val FRAME_MS = 16L
    }
}
