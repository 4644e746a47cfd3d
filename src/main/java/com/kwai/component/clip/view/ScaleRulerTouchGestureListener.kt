package com.kwai.component.clip.view

import lib.modules.gesture.core.GestureController

/** Passes the ruler's gestures on: press, release, horizontal drag and horizontal fling. */
class ScaleRulerTouchGestureListener(private val bridge: TouchBridge) : GestureController.Listener {
    override fun onDown() = bridge.onDown()

    override fun onUp() = bridge.onUp()

    override fun onScroll(dx: Float, dy: Float) = bridge.onDrag(dx)

    override fun onFling(vx: Float, vy: Float) = bridge.onFling(vx)
}
