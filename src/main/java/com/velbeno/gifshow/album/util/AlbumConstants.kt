package com.velbeno.gifshow.album.util

object AlbumConstants {
    /** Tab codes: 0 videos, 1 pictures. */
    @JvmField
    val ALL_TABS = intArrayOf(0, 1)

    /** Pictures only. */
    @JvmField
    val DEFAULT_TABS = intArrayOf(1)
}
