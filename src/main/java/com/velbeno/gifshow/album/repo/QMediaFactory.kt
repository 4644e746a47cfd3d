package com.velbeno.gifshow.album.repo

import android.media.MediaMetadataRetriever
import com.velbeno.gifshow.models.QMedia
import java.io.File
import java.net.URLConnection

/** Makes media items for files that are not (yet) in the media store, e.g. a photo just taken. */
object QMediaFactory {
    /** Id of a media item made from a path; media store ids are never negative. */
    const val PATH_MEDIA_ID = -1L

    @JvmStatic
    fun createFromPath(path: String): QMedia {
        val file = File(path)
        val isVideo = URLConnection.guessContentTypeFromName(file.name)?.startsWith("video/") == true
        val duration = if (isVideo) videoDuration(path) else 0L
        return QMedia(
            PATH_MEDIA_ID,
            path,
            duration,
            if (isVideo) QMedia.TYPE_VIDEO else QMedia.TYPE_IMAGE,
            file.parentFile?.name,
            file.lastModified()
        )
    }

    private fun videoDuration(path: String): Long {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
        } catch (e: RuntimeException) {
            0L
        } finally {
            retriever.release()
        }
    }
}
