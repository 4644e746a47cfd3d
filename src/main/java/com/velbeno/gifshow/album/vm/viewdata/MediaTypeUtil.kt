/*
 * Checks for a video, where a null item counts as not a video.
 */
package com.velbeno.gifshow.album.vm.viewdata

object MediaTypeUtil {
    @JvmStatic
    fun isVideo(item: MediaItem?) = item?.isVideo() == true
}
