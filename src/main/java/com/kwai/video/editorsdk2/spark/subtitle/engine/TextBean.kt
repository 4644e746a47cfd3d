/*
 * Serializable, mutable description of one piece of text that groups the other bean types: colour,
 * font, alignment, strokes, shadow, backgrounds, box, fill and a text layer. Every field is
 * nullable, and only fontSize has a non-null default of 40.
 */
package com.kwai.video.editorsdk2.spark.subtitle.engine

import com.kwai.annotation.KeepClassWithAllMembers
import java.io.Serializable

@KeepClassWithAllMembers
class TextBean(
  var text: String? = null,
  var textColor: String? = null,
  var textColorAlpha: Int? = null,
  var typeFacePath: String? = null,
  var alignType: Int? = null,
  var stroke: List<StrokeBean>? = null,
  var shadow: ShadowBean? = null,
  var fillBackground: FillBackgroundBean? = null,
  var drawableBackground: DrawableBackgroundBean? = null,
  var box: BoxBean? = null,
  var fillContent: FillContentBean? = null,
  var fontId: String? = null,
  var fontSize: Float? = 40f,
  var textLayer: TextLayerBean? = null
): Serializable {
  /**
   * These are integer codes for alignType; the field is a plain Int, so this class does not reject
   * other values.
   */
  companion object {
    const val ALIGN_LEFT = 0
    const val ALIGN_CENTER = 1
    const val ALIGN_RIGHT = 2
    const val ALIGN_VERTICAL = 3
  }
}
