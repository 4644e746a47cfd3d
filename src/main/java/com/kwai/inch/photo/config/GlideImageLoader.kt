/*
 * Implements the album ImageLoader on top of Glide. load turns the optional ImageLoadOptions into
 * RequestOptions. It then loads a thumbnail bitmap when ThumbnailAccessor returns one for the
 * callback's media type and id, and the uri otherwise, reporting the outcome through
 * GlideRequestListener. preload fetches the uri into a BitmapTarget with no view, so only the
 * listener sees the result.
 */
package com.kwai.inch.photo.config

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.velbeno.gifshow.album.ImageLoader
import com.velbeno.gifshow.album.ThumbnailAccessor
import com.velbeno.gifshow.album.imageloader.CompatImageView
import com.velbeno.gifshow.album.imageloader.ImageLoadCallback
import com.velbeno.gifshow.album.imageloader.ImageLoadListener
import com.velbeno.gifshow.album.imageloader.ImageLoadOptions

class GlideImageLoader : ImageLoader {

  override fun load(
    imageView: CompatImageView, uri: Uri, options: ImageLoadOptions?, callback: ImageLoadCallback?,
    listener: ImageLoadListener?
  ) {
    val requestOptions = RequestOptions()
    options?.let {
      it.placeholder?.let { placeholder -> requestOptions.placeholder(placeholder) }
      // The size override applies only when both sides are positive; for example, width 300 with
      // height 0 leaves Glide sizing the image to the view.
      if (it.width > 0 && it.height > 0) requestOptions.override(it.width, it.height)
      applyDiskCacheStrategy(requestOptions, it.diskCacheStrategy)
      // A radius of 0 or below adds no RoundedCorners transform.
      if (it.radius > 0) requestOptions.transform(RoundedCorners(it.radius.toInt()))
    }
    // 有缓存的缩略图时优先加载缩略图
    val cacheBitmap: Bitmap? = ThumbnailAccessor.instance
      .getThumbnail(imageView.context, callback?.mediaType?.toInt() ?: 0, callback?.mediaId ?: 0L)
    // With no callback, the thumbnail lookup above uses media type 0 and media id 0L.
    val builder = Glide.with(imageView).asBitmap().apply(requestOptions)
    (if (cacheBitmap != null) {
      // The same requestOptions also shape the cached thumbnail, so the size override and rounded
      // corners apply to it as well.
      builder.load(cacheBitmap)
    } else {
      builder.load(uri)
    })
      .listener(GlideRequestListener(listener)).into(imageView)
  }

  override fun preload(context: Context, uri: Uri, listener: ImageLoadListener?) {
    Glide.with(context).asBitmap().load(uri).into(BitmapTarget(listener))
  }

  private fun applyDiskCacheStrategy(requestOptions: RequestOptions, diskCacheStrategy: Int) {
    // Only codes 0, 1 and 4 are mapped; any other value leaves Glide's default disk cache strategy
    // in place.
    when (diskCacheStrategy) {
      0 -> requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL)
      1 -> requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE)
      4 -> requestOptions.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
    }
  }
}
