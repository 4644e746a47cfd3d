/*
 * Holds a view's position, size and optional width-to-height ratio. equals and hashCode compare
 * all five fields, so instances with identical geometry match as map or set keys.
 */
package com.velbeno.gifshow.album.selected.interact

class ShareViewInfo(
  var x: Int = 0,
  var y: Int = 0,
  var width: Int = 0,
  var height: Int = 0,
  var widthHeightRatio: Float? = null
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ShareViewInfo) return false

    if (x != other.x) return false
    if (y != other.y) return false
    if (width != other.width) return false
    if (height != other.height) return false
    if (widthHeightRatio != other.widthHeightRatio) return false

    return true
  }

  override fun hashCode(): Int {
    var result = x
    result = 31 * result + y
    result = 31 * result + width
    result = 31 * result + height
    // A null ratio adds 0, consistent with equals, which treats two null ratios as equal.
    result = 31 * result + (widthHeightRatio?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "ShareViewInfo(x=$x, y=$y, width=$width, height=$height, widthHeightRatio=$widthHeightRatio)"
  }
}
