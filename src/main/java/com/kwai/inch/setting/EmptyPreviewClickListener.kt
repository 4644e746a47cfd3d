/*
 * Does nothing when clicked; attaching it makes a view consume taps silently.
 */
package com.kwai.inch.setting

import android.view.View

object EmptyPreviewClickListener : View.OnClickListener {
    override fun onClick(v: View?) {

    }
}
