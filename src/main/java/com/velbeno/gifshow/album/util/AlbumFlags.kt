package com.velbeno.gifshow.album.util

/** The album's switches that have no option of their own. */
object AlbumFlags {
    /** Whether the bar of selected items stays at the bottom while the list scrolls; off. */
    @JvmStatic
    fun isStickySelectBar() = false
}
