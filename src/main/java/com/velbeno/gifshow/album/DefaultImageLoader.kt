/*
 * Decodes a picture from a file path or content URI on an io thread, downsampled by a power of
 * two, and posts the bitmap, or null on failure, back to the main thread. load tags the view with
 * the uri first and shows the bitmap only while the tag still matches, so a reused view keeps its
 * latest request.
 */
package com.velbeno.gifshow.album

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.velbeno.gifshow.album.imageloader.CompatImageView
import com.velbeno.gifshow.album.imageloader.ImageLoadCallback
import com.velbeno.gifshow.album.imageloader.ImageLoadListener
import com.velbeno.gifshow.album.imageloader.ImageLoadOptions
import io.reactivex.Single

/**
 * The image loader used when the host sets none: decodes the picture, scaled down to the asked
 * size (or the view's), off the main thread.
 */
class DefaultImageLoader : ImageLoader {
    override fun load(
        imageView: CompatImageView, uri: Uri, options: ImageLoadOptions?, callback: ImageLoadCallback?,
        listener: ImageLoadListener?
    ) {
        // Target size is a positive options width, else the view's laid-out width, else 256.
        val size = options?.width?.takeIf { it > 0 } ?: imageView.width.takeIf { it > 0 } ?: 256
        imageView.tag = uri
        decode(imageView.context, uri, size) { bitmap ->
            if (imageView.tag == uri) {
                imageView.setImageBitmap(bitmap)
            }
            if (bitmap != null) listener?.onSuccess(bitmap) else listener?.onFailed()
        }
    }

    override fun preload(context: Context, uri: Uri, listener: ImageLoadListener?) {
        decode(context, uri, 256) { if (it != null) listener?.onSuccess(it) else listener?.onFailed() }
    }

    private fun decode(context: Context, uri: Uri, size: Int, done: (Bitmap?) -> Unit) {
        val main = Handler(Looper.getMainLooper())
        Single.fromCallable {
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            open(context, uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
            var sample = 1
            // Doubles the sample while both halved sides stay at least size: a 4000x3000 picture
            // at size 500 gets 4 and decodes to 1000x750.
            while (bounds.outWidth / (sample * 2) >= size && bounds.outHeight / (sample * 2) >= size) sample *= 2
            val opts = BitmapFactory.Options().apply { inSampleSize = sample }
            // A missing file or unreadable stream throws here, so done receives null.
            open(context, uri)?.use { BitmapFactory.decodeStream(it, null, opts) } ?: throw IllegalStateException("no picture at $uri")
        }.subscribeOn(Schedulers.io())
            .subscribe({ main.post { done(it) } }, { main.post { done(null) } })
    }

    /**
     * With no scheme or a file scheme, the path is read directly, giving null if the file is gone;
     * any other scheme goes through the content resolver.
     */
    private fun open(context: Context, uri: Uri) =
        if (uri.scheme == null || uri.scheme == "file") java.io.File(uri.path!!).takeIf { it.exists() }?.inputStream()
        else context.contentResolver.openInputStream(uri)
}
