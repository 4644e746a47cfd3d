/*
 * Serializable data class of optional x and y floats; equality compares both values.
 */
package com.kwai.video.editorsdk2.spark.subtitle.engine

import com.kwai.annotation.KeepClassWithAllMembers
import java.io.Serializable

@KeepClassWithAllMembers
data class Shift(
  var x: Float? = null,
  var y: Float? = null
): Serializable
