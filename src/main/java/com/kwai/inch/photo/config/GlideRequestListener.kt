/*
 * Forwards Glide request outcomes to an optional ImageLoadListener. Both callbacks return false,
 * so Glide still handles the result itself, putting the bitmap or the error drawable on the
 * target.
 */
package com.kwai.inch.photo.config

import android.graphics.Bitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.velbeno.gifshow.album.imageloader.ImageLoadListener

class GlideRequestListener(private val listener: ImageLoadListener?) : RequestListener<Bitmap> {

  override fun onResourceReady(
    resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean
  ): Boolean {
    // resource is nullable here and is passed on without a check.
    listener?.onSuccess(resource)
    return false
  }

  override fun onLoadFailed(
    e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean
  ): Boolean {
    listener?.onFailed()
    return false
  }

}
