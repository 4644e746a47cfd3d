package com.velbeno.gifshow.album.repo

import android.content.Context
import com.velbeno.gifshow.album.AlbumLimitOption

/** Makes the media repository the album reads from the device's media store. */
object RepositoryFactory {
    /**
     * The repository reads every image and video; which of them may be picked is decided by
     * [limitOption] when an item is selected (see AlbumSelectControllerImpl).
     */
    @JvmStatic
    fun create(context: Context, @Suppress("UNUSED_PARAMETER") limitOption: AlbumLimitOption?): QMediaRepository =
        QMediaRepository(context.applicationContext.contentResolver)
}
