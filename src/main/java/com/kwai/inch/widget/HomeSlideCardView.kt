/*
 * Extends SlideCardView with a measured height padded by a dimension resource, and with a separate
 * touch dispatch path on the album page.
 */
package com.kwai.inch.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.kwai.inch.home.CardPage
import com.kwai.inch.utils.getActionName
import com.kwai.modules.log.AppLogger
import com.drarotro.inch.R

class HomeSlideCardView : SlideCardView {
    /**
     * Stays negative until the first read, and any value of 0 or less is read again on the next
     * call.
     */
    private var extraHeight = -1

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context,
                attrs: AttributeSet?, defStyleAttr:
                Int) : super(context, attrs, defStyleAttr)

    override fun getExactlyHeight(): Int {
        if (extraHeight <= 0) {
            extraHeight = context.resources.getDimensionPixelSize(R.dimen.home_extra_height)
        }
        return height + extraHeight
    }

    // 相册页时自行处理触摸事件，不再交给默认分发
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        AppLogger.log("INCH dispatchTouchEvent action=${ev?.getActionName()}")
        return if (cardPage == CardPage.ALBUM) {
            val flagNotSet = !isLayoutFlagSet()
            // The flag is sampled before dispatch, so the event counts as consumed only when
            // dispatch succeeds and the flag was clear beforehand.
            superDispatchTouchEvent(ev) && flagNotSet
        } else {
            super.dispatchTouchEvent(ev)
        }
    }
}
