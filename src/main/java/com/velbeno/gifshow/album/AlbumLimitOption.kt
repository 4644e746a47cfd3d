package com.velbeno.gifshow.album

import android.os.Bundle
import com.velbeno.gifshow.album.selected.interact.MediaFilterList
import java.util.regex.Pattern

/**
 * Which files the album lists: a picture must match one of the image patterns (when there are
 * any), and nothing matching an asset pattern (an app's own folders) is listed.
 */
class AlbumLimitOption private constructor(val imagePatterns: ArrayList<Pattern>, val assetPatterns: ArrayList<Pattern>) {

    /** The selection limits; the app sets none of them, so a video of any length can be picked. */
    val maxCount: Int = Int.MAX_VALUE
    /** Shortest and longest video that can be picked, in ms. */
    val minDuration: Long = 0
    val maxDuration: Long = Long.MAX_VALUE
    val mediaFilterList: MediaFilterList? = null
    val title: String? = null
    val subTitle: String? = null
    val tip: String? = null
    val emptyHint: String? = null
    val bottomHint: String? = null
    val maxCountAlert: String? = null
    val minDurationAlert: String? = null
    private var selectAllEnabled = false

    fun isSelectAllEnabled() = selectAllEnabled

    fun setSelectAllEnabled(enabled: Boolean) {
        selectAllEnabled = enabled
    }

    fun isVideoDurationLimited() = minDuration > 0 || maxDuration < Long.MAX_VALUE

    fun getMinVideoDuration() = minDuration

    fun getMaxVideoDuration() = maxDuration

    fun accepts(path: String, isImage: Boolean): Boolean {
        if (assetPatterns.any { it.matcher(path).matches() }) return false
        return !isImage || imagePatterns.isEmpty() || imagePatterns.any { it.matcher(path).matches() }
    }

    fun toBundle(bundle: Bundle): Bundle {
        bundle.putSerializable(KEY_IMAGE_PATTERNS, imagePatterns)
        bundle.putSerializable(KEY_ASSET_PATTERNS, assetPatterns)
        return bundle
    }

    class Builder {
        private var imagePatterns = ArrayList<Pattern>()
        private var assetPatterns = ArrayList<Pattern>()

        fun setImagePatterns(patterns: List<Pattern>) = apply { imagePatterns = ArrayList(patterns) }

        fun setAssetPatterns(patterns: List<Pattern>) = apply { assetPatterns = ArrayList(patterns) }

        fun build() = AlbumLimitOption(imagePatterns, assetPatterns)
    }

    companion object {
        private const val KEY_IMAGE_PATTERNS = "album_image_patterns"
        private const val KEY_ASSET_PATTERNS = "album_asset_patterns"

        @JvmStatic
        fun builder() = Builder()

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun fromBundle(bundle: Bundle?): AlbumLimitOption {
            val builder = Builder()
            (bundle?.getSerializable(KEY_IMAGE_PATTERNS) as? List<Pattern>)?.let { builder.setImagePatterns(it) }
            (bundle?.getSerializable(KEY_ASSET_PATTERNS) as? List<Pattern>)?.let { builder.setAssetPatterns(it) }
            return builder.build()
        }
    }
}
