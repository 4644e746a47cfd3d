package com.velbeno.gifshow.album.preview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

/** The album preview's pager, one picked or listed media a page. */
class PreviewViewPager @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    /** Told while a page is dragged down to dismiss: the alpha left, and whether it was let go past the line. */
    interface AttachmentDismissListener {
        fun onAttachmentDismiss(alpha: Float, dismiss: Boolean)
    }

    private var dismissListener: AttachmentDismissListener? = null
    private var downX = 0f
    private var downY = 0f
    private var draggingDown = false

    fun setAttachmentDismissListener(listener: AttachmentDismissListener?) {
        dismissListener = listener
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (dismissListener != null) {
            when (ev.actionMasked) {
                MotionEvent.ACTION_DOWN -> { downX = ev.x; downY = ev.y; draggingDown = false }
                MotionEvent.ACTION_MOVE -> {
                    val dy = ev.y - downY
                    // A mostly vertical downward move starts the dismiss drag instead of paging.
                    if (dy > DRAG_SLOP && dy > abs(ev.x - downX) * 2) draggingDown = true
                    if (draggingDown) return true
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val listener = dismissListener
        if (!draggingDown || listener == null) return super.onTouchEvent(ev)
        val dy = (ev.y - downY).coerceAtLeast(0f)
        val alpha = if (height > 0) (1f - dy / height).coerceIn(0f, 1f) else 1f
        when (ev.actionMasked) {
            MotionEvent.ACTION_MOVE -> listener.onAttachmentDismiss(alpha, false)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                draggingDown = false
                // Let go past a quarter of the height dismisses; short of it, the page comes back.
                val dismiss = ev.actionMasked == MotionEvent.ACTION_UP && alpha < 0.75f
                listener.onAttachmentDismiss(if (dismiss) alpha else 1f, dismiss)
            }
        }
        return true
    }

    private companion object {
        const val DRAG_SLOP = 24f
    }
}
