/*
 * Serializable layer settings: a colour string, float x and y offsets and an integer alpha, all
 * nullable.
 */
package com.kwai.video.editorsdk2.spark.subtitle.engine

import com.kwai.annotation.KeepClassWithAllMembers
import java.io.Serializable

@KeepClassWithAllMembers
class TextLayerBean(
  var color: String? = null,
  var offsetX: Float? = null,
  var offsetY: Float? = null,
  var alpha: Int? = null
): Serializable {
  companion object {
  }
}
