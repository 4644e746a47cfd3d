package com.kwai.inch.home.cell.card

import android.animation.Animator
import android.util.Log
import android.widget.ImageView
import com.kwai.modules.middleware.animation.SimpleAnimatorListener

class NewViewAnimEndListener(
        private val view: ImageView, private val index: Int, private val cell: RedAlphalteCell
) : SimpleAnimatorListener() {
    override fun onAnimationEnd(animation: Animator) {
        Log.d(
            "jdoe_tag",
            "new view anim end value: ${view.rotation}" +
                "    x : ${view.x}   y: ${view.y}"
        )

        // When the wrapped round's slot 10 card lands, the slot 15 card left from the previous
        // round fades out. Slots 11–14 are handled in showSample.
        if (index == 10) {
            val imgView = cell.getChildViewByTag(15)
            if (imgView != null) {
                Log.d("jdoe_tag", "remove====  ")
                cell.removeOldViewAnim(imgView)
            }
        }
    }
}
