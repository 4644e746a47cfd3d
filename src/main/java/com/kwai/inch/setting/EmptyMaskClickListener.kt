/*
 * An empty click handler, used so a view absorbs taps without acting.
 */
package com.kwai.inch.setting

import android.view.View

object EmptyMaskClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
