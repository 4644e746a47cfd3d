/*
 * Receives an album fragment's result: onSingleMediaSelected for one picked QMedia,
 * onMediaListSelected for a list of MediaItem plus flags. All parameters except originalSelected
 * are nullable.
 */
package com.velbeno.gifshow.album

import com.velbeno.gifshow.album.vm.viewdata.MediaItem
import com.velbeno.gifshow.models.QMedia

/** Told what the user picked in an AlbumFragment. */
interface AlbumFragmentListener {
    fun onSingleMediaSelected(media: QMedia?, beautifyFaceEnabled: String?)

    fun onMediaListSelected(
        dataList: MutableList<MediaItem>?,
        originalSelected: Boolean,
        beautifyFaceEnabled: String?,
        editConfig: String?,
        automatic: String?
    )
}
