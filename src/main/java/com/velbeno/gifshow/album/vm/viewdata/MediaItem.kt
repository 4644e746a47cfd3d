package com.velbeno.gifshow.album.vm.viewdata

import java.io.Serializable

/**
 * One picture or video of the device's media as the album shows it and hands it back.
 */
interface MediaItem : Serializable {
    val path: String
    /** Length in ms; 0 for pictures. */
    val duration: Long
    /** The part of the media that a selection uses, in ms. */
    val clipDuration: Long

    fun setClipDuration(duration: Long)

    fun isVideo(): Boolean
}
