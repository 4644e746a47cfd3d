package com.velbeno.gifshow.album.repo

/** What one album page hears from the media repository about its own list. */
interface RepoCallback {
    /** size items from pos on were loaded or replaced. */
    fun onRangeChanged(pos: Int, size: Int)

    /** The media with this id changed in place. */
    fun onItemChanged(mediaId: Long)
}
