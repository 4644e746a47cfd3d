package com.velbeno.gifshow.album.util

import com.velbeno.gifshow.album.impl.AlbumSdkInner
import com.velbeno.gifshow.models.QMedia

/** Album events, sent as key/value pairs to the logger the album was set up with. */
object AlbumStatistics {

    @JvmStatic
    fun logDurationLimit(selectable: Boolean, duration: Long) {
        log("album_duration_limit", "selectable=$selectable,duration=$duration")
    }

    @JvmStatic
    fun logMediaLoaded(list: List<QMedia>, width: Int, height: Int, complete: Boolean) {
        val videos = list.count { it.isVideo() }
        log("album_media_loaded", "count=${list.size},videos=$videos,item=${width}x$height,complete=$complete")
    }

    @JvmStatic
    fun logConfirmClick(state: String) {
        log("album_confirm_click", state)
    }

    /** [direction] is 3 for a swipe to a later item, 4 to an earlier one. */
    @JvmStatic
    fun logPreviewSwipe(mediaType: String?, direction: Int) {
        log("album_preview_swipe", "type=$mediaType,direction=$direction")
    }

    @JvmStatic
    fun logPreviewSlideClose() {
        log("album_preview_slide_close", "")
    }

    /** Nothing is sent before the album is set up (there is no logger yet). */
    private fun log(key: String, value: String) {
        if (AlbumSdkInner.isInit()) {
            AlbumSdkInner.filterConfig.logKeyValue(key, value)
        }
    }
}
