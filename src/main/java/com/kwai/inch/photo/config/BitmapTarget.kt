/*
 * Adapts a Glide bitmap target to the album ImageLoadListener, passing a ready bitmap to onSuccess
 * and a failure to onFailed; a null listener drops both.
 */
package com.kwai.inch.photo.config

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.velbeno.gifshow.album.imageloader.ImageLoadListener

class BitmapTarget(private val listener: ImageLoadListener?) : SimpleTarget<Bitmap>() {

  override fun onLoadFailed(drawable: Drawable?) {
    super.onLoadFailed(drawable)
    listener?.onFailed()
  }

  override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
    listener?.onSuccess(resource)
  }
}
