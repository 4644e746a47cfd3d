package com.kwai.inch.utils

import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View

fun MotionEvent.getStringAction(): String =
    when (action) {
        MotionEvent.ACTION_DOWN -> "ACTION_DOWN"
        MotionEvent.ACTION_UP -> "ACTION_UP"
        MotionEvent.ACTION_MOVE -> "ACTION_MOVE"
        MotionEvent.ACTION_CANCEL -> "ACTION_CANCEL"
        else -> action.toString()
    }

/** The name callers use for getStringAction, as an extension and as a plain function. */
fun MotionEvent.getActionName(): String = getStringAction()
@JvmName("actionNameOf")
fun getActionName(event: MotionEvent?): String? = event?.getStringAction()

/** The names the capture screen calls hapticFeedback by. */
@JvmName("hapticFeedbackOf")
fun performHapticFeedback(view: View) = view.hapticFeedback()
fun View.performHapticFeedback() = hapticFeedback()

fun View.hapticFeedback() {
    // The flag plays feedback even when haptics are off in system settings.
    performHapticFeedback(
        HapticFeedbackConstants.LONG_PRESS,
        HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
    )
}
