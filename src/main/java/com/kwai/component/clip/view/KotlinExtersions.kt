/*
 * View extension that performs haptic feedback even when the user's global setting turns it off.
 */
package com.kwai.component.clip.view

import android.view.HapticFeedbackConstants
import android.view.View

fun View.hapticFeedback(action: Int) {
    performHapticFeedback(
        action,
        HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
    )
}
