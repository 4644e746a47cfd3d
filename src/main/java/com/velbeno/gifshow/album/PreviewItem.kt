package com.velbeno.gifshow.album

import com.velbeno.gifshow.album.vm.viewdata.MediaItem
import com.velbeno.gifshow.album.widget.preview.AlbumPreviewItem

/** Makes the host's own page for previewing one item, or null for the album's own. */
interface PreviewItem {
    fun createPreviewItem(position: Int, mediaItem: MediaItem): AlbumPreviewItem?
}
