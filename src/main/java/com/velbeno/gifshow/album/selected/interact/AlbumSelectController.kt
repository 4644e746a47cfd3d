package com.velbeno.gifshow.album.selected.interact

import com.velbeno.gifshow.album.vm.viewdata.MediaItem

/** Puts picked media into places of the album's selection. */
interface AlbumSelectController {
    /**
     * Puts [item] at place [index] of the selection (replacing what is there, or appending when
     * [index] is the selection's size). [manual] is true for a pick by the user, whose media must
     * pass the album's filters; restored picks skip them. Returns whether the item was placed.
     */
    fun selectAtIndex(item: MediaItem, index: Int, manual: Boolean = true): Boolean
}
