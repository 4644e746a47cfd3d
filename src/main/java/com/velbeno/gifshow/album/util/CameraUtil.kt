/*
 * Prepares targets for camera captures: either a timestamped IMG_ .jpg File under a Camera folder,
 * or a new MediaStore image row whose Uri can receive the image. Both name output through
 * createFileName. The mount state is read once when the object is first used, so later mount
 * changes are not seen.
 */
package com.velbeno.gifshow.album.util

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

object CameraUtil {
  private val externalStorageMounted = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
  private val dateFormat = SimpleDateFormat("yyyyMMdd_HHmmssSS", Locale.CANADA)

  /**
   * Camera output path according external storage is mounted or not
   */
  @JvmStatic
  fun getCameraDirectory(context: Context): File? {
    // Mounted storage uses the public DCIM directory, otherwise the app's external Pictures
    // directory; a null directory makes the method return null.
    val dir = if (externalStorageMounted) {
      Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
    } else {
      context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
    } ?: return null

    if (!dir.exists()) {
      dir.mkdirs()
    }
    val cameraDir = File(dir.absolutePath + File.separator + "Camera" + File.separator)
    if (!cameraDir.exists()) {
      cameraDir.mkdirs()
    }
    return File(cameraDir, createFileName() + ".jpg")
  }

  /**
   * Insert a camera image entry into the media database
   */
  @JvmStatic
  fun insertCameraImage(context: Context): Uri? {
    val time = System.currentTimeMillis().toString()
    val contentValues = ContentValues(3).apply {
      put(MediaStore.Images.Media.DISPLAY_NAME, createFileName())
      put(MediaStore.Images.Media.DATE_TAKEN, time)
      put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
      // RELATIVE_PATH places the row under DCIM/Camera on the external volume; the internal volume
      // gets no relative path.
      if (externalStorageMounted) {
        put(MediaStore.Images.ImageColumns.RELATIVE_PATH, "DCIM/Camera")
      }
    }
    val contentUri = MediaStore.Images.Media.getContentUri(
        if (externalStorageMounted) MediaStore.VOLUME_EXTERNAL else MediaStore.VOLUME_INTERNAL
    )
    return context.contentResolver.insert(
        contentUri, contentValues)
  }

  /**
   * Camera output file name, start with IMG_
   */
  private fun createFileName(): String {
    return "IMG_" + dateFormat.format(System.currentTimeMillis())
  }
}
