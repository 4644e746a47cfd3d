package com.velbeno.gifshow.models

import com.velbeno.gifshow.album.vm.viewdata.MediaItem

/**
 * A row of the device's media store: its id, file path, length, type (TYPE_IMAGE or TYPE_VIDEO),
 * the album (bucket) it is in, and when it was added.
 */
open class QMedia(
    val id: Long,
    override val path: String,
    override val duration: Long,
    val type: Int,
    val bucket: String?,
    val created: Long,
    val uri: String? = null
) : MediaItem {
    private var clip = 0L
    override val clipDuration: Long
        get() = clip

    val isImage: Boolean
        get() = type == TYPE_IMAGE

    override fun setClipDuration(duration: Long) {
        clip = duration
    }

    override fun isVideo() = type == TYPE_VIDEO

    /** Whether [other] is this same row and file, as the store listed it when it was added. */
    fun isSameResource(other: QMedia?) = other != null && other == this && other.created == created

    override fun equals(other: Any?) = other is QMedia && other.id == id && other.type == type && other.path == path

    override fun hashCode() = path.hashCode() * 31 + id.hashCode()

    override fun toString() = "QMedia(id=$id, path=$path, type=$type)"

    companion object {
        const val TYPE_IMAGE = 0
        const val TYPE_VIDEO = 1
        private const val serialVersionUID = 1L
    }
}
