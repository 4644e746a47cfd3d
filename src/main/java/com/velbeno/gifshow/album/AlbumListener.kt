package com.velbeno.gifshow.album

/** Told when the album page opens and closes. */
interface AlbumListener {
    fun onAlbumShown()

    fun onAlbumClosed()
}
