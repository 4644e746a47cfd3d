/*
 * Pairs a media item with its selection slot. A negative selectIndex means not selected, and
 * isRemove is the exact inverse of isSelected.
 */
package com.velbeno.gifshow.album.preview

import com.velbeno.gifshow.album.vm.viewdata.MediaItem
import java.io.Serializable

class MediaPreviewInfo(val media: MediaItem, var selectIndex: Int) : Serializable {

    companion object {
        private const val serialVersionUID = 2006198728217390221L
    }

    /**
     * Takes a 1-based selection number: select(1) stores 0 and select(3) stores 2.
     */
    fun select(index: Int) {
        this.selectIndex = index - 1
    }

    fun unSelect() {
        this.selectIndex = -1
    }

    fun isSelected(): Boolean {
        return this.selectIndex >= 0
    }

    /**
     * Lowering slot 0 gives -1, so that item then counts as unselected and removed.
     */
    fun decreaseSelectIndex() {
        this.selectIndex--
    }

    fun isRemove(): Boolean {
        return this.selectIndex < 0
    }

    override fun toString(): String {
        return "MediaPreviewInfo(media=$media, selectIndex=$selectIndex)"
    }


}
