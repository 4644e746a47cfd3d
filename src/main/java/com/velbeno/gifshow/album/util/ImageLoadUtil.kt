/*
 * Picks which file or URL a CompatImageView loads, setting its placeholder first. Both public
 * methods build options from the caller's ImageLoadOptions with the target size, fade-in, the
 * original path and whether an existing thumbnail is used. loadImageFromPath passes network URLs
 * to ImageLoader as parsed Uris and anything else as file Uris.
 */
package com.velbeno.gifshow.album.util

import android.net.Uri
import android.text.TextUtils
import android.webkit.URLUtil
import com.velbeno.gifshow.album.imageloader.CompatImageView
import com.velbeno.gifshow.album.imageloader.ImageLoadCallback
import com.velbeno.gifshow.album.imageloader.ImageLoadOptions
import com.velbeno.gifshow.album.imageloader.ImageLoader
import com.velbeno.gifshow.album.repo.QMediaFactory
import java.io.File

object ImageLoadUtil {
  @JvmStatic
  fun loadImage(
    imageView: CompatImageView,
    path: String,
    placeHolder: Int,
    width: Int,
    height: Int,
    ratio: Float,
    thumbnail: File?,
    iLoadOptions: ImageLoadOptions
  ) {
    val isThumbnail = thumbnail != null && thumbnail.exists()
    val options = ImageLoadOptions.Builder(iLoadOptions)
        .setWidth(width)
        .setHeight(height)
        .setFadeIn(true)
        .setIsThumbnail(isThumbnail)
        .setImagePath(path)
        .build()
    // An existing thumbnail takes precedence over path; the !! relies on the exists check in
    // isThumbnail.
    val loadImagePath = if (isThumbnail) thumbnail!!.absolutePath else path
    loadImageFromPath(imageView, placeHolder, loadImagePath, ratio, options)
  }

  @JvmStatic
  fun loadThumbnail(
    imageView: CompatImageView,
    path: String,
    placeHolder: Int,
    width: Int,
    height: Int,
    ratio: Float,
    thumbnail: File?,
    loadCallback: ImageLoadCallback,
    iLoadOptions: ImageLoadOptions
  ) {
    val options = ImageLoadOptions.Builder(iLoadOptions)
        .setWidth(width)
        .setHeight(height)
        .setFadeIn(true)
        .setIsThumbnail(thumbnail != null && thumbnail.exists())
        .setImagePath(path)
        .build()
    // Preference order: an existing thumbnail, then a cached copy from QMediaFactory for this
    // width and height, then the original file. An empty path with no thumbnail loads nothing, not
    // even the placeholder.
    if (thumbnail != null && thumbnail.exists()) {
      val loadImagePath = thumbnail.absolutePath
      loadImageFromPath(imageView, placeHolder, loadImagePath, ratio, options)
      return
    }
    if (TextUtils.isEmpty(path)) {
      return
    }
    val originFile = File(path)
    val toLoad = QMediaFactory.getLocalCacheFile(originFile, width, height)
    if (toLoad.exists()) {
      val loadImagePath = toLoad.absolutePath
      loadImageFromPath(imageView, placeHolder, loadImagePath, ratio, options)
    } else {
      imageView.setPlaceHolderImage(placeHolder, ratio)
      val uri = Uri.fromFile(originFile)
      // Only this branch reports to loadCallback; the other branches load without it.
      ImageLoader.loadImageWithCallback(imageView, uri, options, loadCallback)
    }
  }

  private fun loadImageFromPath(
    imageView: CompatImageView, placeHolder: Int, path: String, ratio: Float,
    options: ImageLoadOptions
  ) {
    imageView.setPlaceHolderImage(placeHolder, ratio)
    if (URLUtil.isNetworkUrl(path)) {
      val uri = Uri.parse(path)
      ImageLoader.loadImage(imageView, uri, options)
    } else {
      val uri = Uri.fromFile(File(path))
      ImageLoader.loadImage(imageView, uri, options)
    }
  }
}
