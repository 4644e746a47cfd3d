package com.velbeno.gifshow.album.repo

import android.content.ContentResolver
import android.content.ContentUris
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import com.velbeno.gifshow.models.AlbumModel
import com.velbeno.gifshow.models.QMedia
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * Reads the device's pictures and videos from the media store, newest first, and groups them into
 * albums (the media store's buckets).
 */
class QMediaRepository(private val resolver: ContentResolver) {

    /**
     * loadType 0 gives videos, 1 pictures, anything else both. A bucket limits the list to one album.
     */
    fun queryMediaList(loadType: Int, bucket: String?): List<QMedia> {
        // The whole list of a load type is kept until reset, so going back to "all" reads no
        // media store again.
        val cache = if (bucket != null) null else when (loadType) { 0 -> videoCache; 1 -> imageCache; else -> allCache }
        if (!cache.isNullOrEmpty()) return ArrayList(cache)
        val list = ArrayList<QMedia>()
        if (loadType != 0) {
            list += query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, QMedia.TYPE_IMAGE, bucket)
        }
        if (loadType != 1) {
            list += query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, QMedia.TYPE_VIDEO, bucket)
        }
        list.sortByDescending { it.created }
        cache?.addAll(list)
        return list
    }

    /** The whole lists of pictures, videos and both, as last read; empty until read. */
    val imageCache = ArrayList<QMedia>()
    val videoCache = ArrayList<QMedia>()
    val allCache = ArrayList<QMedia>()

    /** Drops every kept list, so the next query reads the media store again. */
    fun reset() {
        imageCache.clear()
        videoCache.clear()
        allCache.clear()
    }

    /** The albums of the given media, with "all" (value null) first, each with its count. */
    fun loadAlbums(media: List<QMedia>, allName: String): List<AlbumModel> {
        val albums = ArrayList<AlbumModel>()
        albums += AlbumModel(allName, null, media.size)
        media.groupBy { it.bucket }.forEach { (bucket, items) ->
            if (bucket != null) albums += AlbumModel(bucket, bucket, items.size)
        }
        return albums
    }

    // Paging over the kept lists, for the album view model: the next index per load type (0 videos,
    // 1 pictures, 2 both), and the listeners it registers.
    private val pageStarts = IntArray(3)
    private val listeners = ArrayList<RepositoryListener>()

    /** The newest count media of a load type, read from the media store again (not the kept lists). */
    class Page(val list: List<QMedia>)

    fun queryMediaList(loadType: Int, count: Int): Single<Page> = Single.fromCallable {
        val fresh = ArrayList<QMedia>()
        if (loadType != 0) fresh += query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, QMedia.TYPE_IMAGE, null)
        if (loadType != 1) fresh += query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, QMedia.TYPE_VIDEO, null)
        Page(fresh.sortedByDescending { it.created }.take(count))
    }.subscribeOn(Schedulers.io())

    /**
     * Reads the lists of the load type into the kept lists in one go (so in pages of any size) and
     * emits true: the load is finished.
     */
    @Suppress("UNUSED_PARAMETER")
    fun loadMediaToCache(loadType: Int, pageSize: Int): Observable<Boolean> = Observable.fromCallable {
        val all = queryMediaList(loadType, null)
        if (imageCache.isEmpty()) imageCache += all.filter { it.type == QMedia.TYPE_IMAGE }
        if (videoCache.isEmpty()) videoCache += all.filter { it.type == QMedia.TYPE_VIDEO }
        if (allCache.isEmpty()) allCache += all
        true
    }.subscribeOn(Schedulers.io())

    fun getMediaList(): List<QMedia> = ArrayList(allCache)

    fun resetPaging() = pageStarts.fill(0)

    /** The next count kept media of the type (of one album when bucket is set); empty at the end. */
    fun getNextPageMedia(type: Int, bucket: String?, count: Int): MutableList<QMedia> {
        val kind = type.coerceIn(0, 2)
        val source = when (kind) { 0 -> videoCache; 1 -> imageCache; else -> allCache }
            .filter { bucket == null || it.bucket == bucket }
        val from = pageStarts[kind].coerceAtMost(source.size)
        val page = source.subList(from, (from + count).coerceAtMost(source.size))
        pageStarts[kind] = from + page.size
        return ArrayList(page)
    }

    fun addListener(listener: RepositoryListener) { listeners += listener }

    fun removeListener(listener: RepositoryListener) { listeners -= listener }

    /** The paths of the given media whose files are gone. */
    fun getAbsentFileNameList(media: List<QMedia>): Observable<List<String>> = Observable.fromCallable {
        media.map { it.path }.filter { !File(it).exists() }
    }.subscribeOn(Schedulers.io())

    private fun query(uri: Uri, type: Int, bucket: String?): List<QMedia> {
        val columns = arrayOf(
            MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
            MediaStore.MediaColumns.DATE_ADDED, MediaStore.MediaColumns.DURATION
        )
        val selection = bucket?.let { MediaStore.MediaColumns.BUCKET_DISPLAY_NAME + " = ?" }
        val args = bucket?.let { arrayOf(it) }
        val cursor: Cursor = resolver.query(uri, columns, selection, args, MediaStore.MediaColumns.DATE_ADDED + " DESC")
            ?: return emptyList()
        return cursor.use { c ->
            val result = ArrayList<QMedia>()
            while (c.moveToNext()) {
                val path = c.string(MediaStore.MediaColumns.DATA) ?: continue
                val name = c.string(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME)
                if (bucket != null && name != bucket) continue
                val id = c.long(MediaStore.MediaColumns._ID)
                result += QMedia(
                    id, path, if (type == QMedia.TYPE_VIDEO) c.long(MediaStore.MediaColumns.DURATION) else 0L, type, name,
                    c.long(MediaStore.MediaColumns.DATE_ADDED), ContentUris.withAppendedId(uri, id).toString()
                )
            }
            result
        }
    }

    private fun Cursor.string(column: String) = getColumnIndex(column).takeIf { it >= 0 && !isNull(it) }?.let { getString(it) }

    private fun Cursor.long(column: String) = getColumnIndex(column).takeIf { it >= 0 && !isNull(it) }?.let { getLong(it) } ?: 0L
}
