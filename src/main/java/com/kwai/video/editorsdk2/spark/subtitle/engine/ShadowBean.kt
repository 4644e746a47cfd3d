/*
 * Serializable shadow settings made of a colour string, a float intensity and a Shift offset.
 */
package com.kwai.video.editorsdk2.spark.subtitle.engine

import com.kwai.annotation.KeepClassWithAllMembers
import java.io.Serializable

@KeepClassWithAllMembers
class ShadowBean(
  var color: String? = null,
  var intensity: Float? = null,
  var shift: Shift? = null
): Serializable {
}
