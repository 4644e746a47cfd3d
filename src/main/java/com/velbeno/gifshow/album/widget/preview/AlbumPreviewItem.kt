package com.velbeno.gifshow.album.widget.preview

import android.view.View

/** A page of the media preview. */
interface AlbumPreviewItem {
    fun getView(): View?
}
