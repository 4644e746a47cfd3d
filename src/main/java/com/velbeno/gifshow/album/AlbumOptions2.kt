package com.velbeno.gifshow.album

import android.os.Bundle
import java.util.regex.Pattern

/**
 * Which files the album lists: a picture must match one of the image patterns (when there are
 * any), and nothing matching an asset pattern (an app's own folders) is listed.
 */
class AlbumOptions2 private constructor(val imagePatterns: ArrayList<Pattern>, val assetPatterns: ArrayList<Pattern>) {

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

        fun build() = AlbumOptions2(imagePatterns, assetPatterns)
    }

    companion object {
        private const val KEY_IMAGE_PATTERNS = "album_image_patterns"
        private const val KEY_ASSET_PATTERNS = "album_asset_patterns"

        @JvmStatic
        fun builder() = Builder()

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun fromBundle(bundle: Bundle?): AlbumOptions2 {
            val builder = Builder()
            (bundle?.getSerializable(KEY_IMAGE_PATTERNS) as? List<Pattern>)?.let { builder.setImagePatterns(it) }
            (bundle?.getSerializable(KEY_ASSET_PATTERNS) as? List<Pattern>)?.let { builder.setAssetPatterns(it) }
            return builder.build()
        }
    }
}
