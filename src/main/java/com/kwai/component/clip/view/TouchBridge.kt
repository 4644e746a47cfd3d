/*
 * Callbacks through which a gesture listener drives the ruler: press, release, fling velocity and
 * drag distance.
 */
package com.kwai.component.clip.view

interface TouchBridge {
  fun onDown()

  fun onUp()

  fun onFling(velocity: Float)

  fun onDrag(distance:Float)
}
