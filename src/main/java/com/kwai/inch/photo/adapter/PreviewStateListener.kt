/*
 * Gesture state-source listener that ignores every change; PreviewAdapter sets it on each page's
 * controller.
 */
package com.kwai.inch.photo.adapter

import com.alexvasilkov.gestures.GestureController

internal object PreviewStateListener : GestureController.OnStateSourceChangeListener {
    override fun onStateSourceChanged(source: GestureController.StateSource?) {
    }
}
