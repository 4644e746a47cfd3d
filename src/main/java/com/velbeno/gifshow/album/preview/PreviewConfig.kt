package com.velbeno.gifshow.album.preview

import java.io.Serializable

/** How the preview opened from the album grid shows its items. */
class PreviewConfig(
    /** Whether the preview shows the select button of each item. */
    val showSelect: Boolean = true,
    /** Whether dragging the preview down closes it. */
    val slideDownExit: Boolean = true
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
