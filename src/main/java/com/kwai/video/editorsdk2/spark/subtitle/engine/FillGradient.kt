/*
 * Serializable gradient description with an integer type and a list of colour strings, both
 * nullable.
 */
package com.kwai.video.editorsdk2.spark.subtitle.engine

import com.kwai.annotation.KeepClassWithAllMembers
import java.io.Serializable

@KeepClassWithAllMembers
class FillGradient(
  var type: Int? = null,
  var colors: List<String>? = null
): Serializable {
  companion object {
  }
}
