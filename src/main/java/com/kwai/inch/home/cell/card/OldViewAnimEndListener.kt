/*
 * Logs the slot index, position and rotation of an image view when an animator it listens to ends,
 * and changes nothing.
 */
package com.kwai.inch.home.cell.card

import android.animation.Animator
import android.util.Log
import android.widget.ImageView
import com.kwai.modules.middleware.animation.SimpleAnimatorListener

class OldViewAnimEndListener(private val index: Int, private val view: ImageView) :
        SimpleAnimatorListener() {
    /**
     * The x, y and rotation are read at end time, so the log shows where the animation left the
     * view.
     */
    override fun onAnimationEnd(animation: Animator?) {
        Log.d(
            "jdoe_tag",
            "before view index: $index " +
                "x :${view.x}  y : ${view.y}  ratoation : ${view.rotation}"
        )
    }
}
