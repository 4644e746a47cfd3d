/*
 * Declares how the album shows a picture in a view and decodes one ahead of time.
 */
package com.velbeno.gifshow.album

import android.content.Context
import android.net.Uri
import com.velbeno.gifshow.album.imageloader.CompatImageView
import com.velbeno.gifshow.album.imageloader.ImageLoadCallback
import com.velbeno.gifshow.album.imageloader.ImageLoadListener
import com.velbeno.gifshow.album.imageloader.ImageLoadOptions

/** Loads the album's pictures; the host may plug its own (AlbumConfig.Builder.withImageLoader). */
interface ImageLoader {
    fun load(
        imageView: CompatImageView, uri: Uri, options: ImageLoadOptions?, callback: ImageLoadCallback?,
        listener: ImageLoadListener?
    )

    /**
     * Fills no view, so the outcome reaches only the listener; DefaultImageLoader decodes at 256
     * here.
     */
    fun preload(context: Context, uri: Uri, listener: ImageLoadListener?)
}
