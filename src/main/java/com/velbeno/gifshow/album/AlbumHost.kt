package com.velbeno.gifshow.album

/** The album page as a banner (AlbumFilter) sees it. */
interface AlbumHost {
    fun setBannerEnabled(enabled: Boolean)

    fun setBannerExpanded(expanded: Boolean)
}
