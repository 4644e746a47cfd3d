/*
 * Shared click listener that ignores every click it receives.
 */
package com.kwai.inch.widget

import android.view.View

internal object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        // NO-OP
    }
}
