/*
 * Works out the pixel width and height of a track asset's media file. The public getters ask
 * EditorSdk2Utils first and only fall back to probing the file when that value is not positive.
 * The probe sorts files by extension: images are measured from bitmap bounds and EXIF orientation,
 * videos from MediaMetadataRetriever. Both regex patterns are cached in this object's fields after
 * their first use.
 */
package com.kwai.video.editorsdk2.spark.util

import android.graphics.BitmapFactory
import android.graphics.Point
import android.media.ExifInterface
import android.media.MediaMetadataRetriever
import com.kwai.annotation.KeepClassWithPublicMembers
import com.kwai.video.editorsdk2.EditorSdk2Utils
import com.kwai.video.editorsdk2.model.nano.EditorSdk2
import java.io.File
import java.io.IOException
import java.util.regex.Pattern

@KeepClassWithPublicMembers
object ProjectUtil {

    /**
     * Both start null and are compiled once by their getters, then reused by every later call.
     */
    private var imagePattern: Pattern? = null
    private var videoPattern: Pattern? = null

    /**
     * Returns (0, 0) if the path is null, empty or missing, if it matches neither extension
     * pattern, or if the video metadata cannot be read.
     */
    private fun probeMediaSize(path: String?): Point {
        var result = Point(0, 0)
        if (path.isNullOrEmpty()) {
            return result
        }
        if (!File(path).exists()) {
            return result
        }

        // A null result only comes from a missing pattern, in which case the video check still
        // runs.
        val isImage : Boolean? = isImageFile(path)
        if (isImage == true){
            return readImageSize(path)
        }

        val videoPattern = getVideoPattern()?: return result
        val matcher = videoPattern?.matcher(path) ?: return result
        if (matcher.matches()) {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(path)
                val widthString =
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                val heightString =
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                retriever.release()
                // Non-numeric metadata makes toInt throw, and the catch below leaves the result at
                // (0, 0).
                if (widthString != null && heightString != null) {
                    val height = heightString.toInt()
                    val width = widthString.toInt()
                    result = Point(width, height)

                }
            } catch (e: Exception) {
            } finally {
                retriever.release()
            }
        }
        return result
    }
    private fun isImageFile(path:String):Boolean? {
        val imagePattern = getImagePattern()?:return null
        return imagePattern.matcher(path)?.matches()
    }

    /**
     * Only the bounds are decoded, so no pixel memory is allocated.
     */
    private fun readImageSize(path:String):Point{
        val opts = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeFile(path, opts)
        if (opts.outWidth <= 0 || opts.outHeight <= 0) {
            return Point(0, 0)
        }
        var width = opts.outWidth
        var height= opts.outHeight
        try {
            val ei = ExifInterface(path)
            // For example, a 4000x3000 JPEG tagged ROTATE_90 is reported as 3000x4000.
            when(ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                // Rotated by 90 or 270 degrees: the displayed size is transposed
                ExifInterface.ORIENTATION_ROTATE_90,ExifInterface.ORIENTATION_ROTATE_270->{
                    width= opts.outHeight
                    height = opts.outWidth
                }
            }
        } catch (iOException: IOException) {
            // Unreadable EXIF keeps the size as decoded, without rotation.
            iOException.printStackTrace()
        }
        return Point(width,height)

    }

    /**
     * An alphaInfo of 2 halves the height with integer division, so 1081 becomes 540.
     */
    @Throws(IOException::class)
    fun getTrackAssetHeight(asset: EditorSdk2.TrackAsset):Int{
        var trackAssetHeight = EditorSdk2Utils.getTrackAssetHeight(asset)
        if (trackAssetHeight <= 0) {
            trackAssetHeight = probeMediaSize(asset.assetPath).y
        }
        val isAlphaVideo = asset.alphaInfo == 2
        if (isAlphaVideo) {
            trackAssetHeight /= 2
        }
        return trackAssetHeight
    }

    /**
     * Mirrors the height getter, but an alphaInfo of 1 halves the width instead, so 1920 becomes
     * 960.
     */
    @Throws(IOException::class)
    fun getTrackAssetWidth(asset: EditorSdk2.TrackAsset):Int{
        var trackAssetWidth = EditorSdk2Utils.getTrackAssetWidth(asset)
        if (trackAssetWidth <= 0) {
            trackAssetWidth = probeMediaSize(asset.assetPath).x
        }
        val isAlphaVideo = asset.alphaInfo == 1
        if (isAlphaVideo) {
            trackAssetWidth /= 2
        }
        return trackAssetWidth
    }

    private fun getVideoPattern(): Pattern? {

        if (videoPattern == null) {
            videoPattern =
                Pattern.compile(".*\\.(asf|avi|avs|m4v|mov|mp4|mpeg|wav|jif|3gp)$", Pattern.CASE_INSENSITIVE)
        }
        return videoPattern
    }

    private fun getImagePattern(): Pattern? {
        if (imagePattern == null) {
            imagePattern = Pattern.compile(".*\\.(jpe?g|bmp|png)$", Pattern.CASE_INSENSITIVE)
        }
        return imagePattern
    }
}
