package com.velbeno.gifshow.album.util

object AlbumTabUtils {
    /** The tabs a photo import shows: pictures. */
    @JvmField
    val DEFAULT_TABS = AlbumConstants.DEFAULT_TABS
}
