package com.velbeno.gifshow.album.selected

import com.velbeno.gifshow.album.vm.viewdata.MediaItem

/** A rule of the host's that keeps some media from being picked. */
interface IMediaSelectableFilter {
    /** Whether [item] can be picked at all. */
    fun isItemEnable(item: MediaItem): Boolean

    /** Whether [item] can be added to [selectedList]. */
    fun isSelectable(item: MediaItem, selectedList: List<MediaItem>): Boolean

    /** What to tell the user when this rule refused an item. */
    fun nonselectableAlert(): String?
}
