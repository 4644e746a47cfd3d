/*
 * Holds values shared by directory entries: a default-locale collator and the directory icon size,
 * which is read once from the app resources.
 */
package com.velbeno.gifshow.album.vm.viewdata

import com.velbeno.gifshow.album.impl.AlbumSdkInner
import com.velbeno.gifshow.album.R
import java.text.Collator

class AlbumDirectoryConfig : Comparable<AlbumDirectoryConfig> {

    /**
     * Every instance compares equal, so a stable sort leaves a list of these in its original
     * order.
     */
    override fun compareTo(other: AlbumDirectoryConfig): Int = 0

    companion object {
        private val collator: Collator = Collator.getInstance()

        /**
         * Evaluated when the companion is first loaded, so AlbumSdkInner.application must already
         * be set by then.
         */
        val iconSize: Int = AlbumSdkInner.application.resources.getDimensionPixelSize(R.dimen.ksa_directory_icon_size)
    }
}
