/*
 * Holds a picture's path, size and bitmap as nullable private fields. Equality, hashing and the
 * string form all use these three fields, so two instances are equal exactly when each pair of
 * fields is equal.
 */
package com.kwai.component.clip.model

import android.graphics.Bitmap
import com.kwai.common.android.ImageSize

class PictureSource {

    private var path: String? = null
    private var size: ImageSize? = null
    private var bitmap: Bitmap? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PictureSource) return false

        if (path != other.path) return false
        if (size != other.size) return false
        if (bitmap != other.bitmap) return false

        return true
    }

    override fun hashCode(): Int {
        // Mirrors equals: each null field adds 0, and the fields are combined with a factor of 31,
        // so equal objects always hash alike.
        var result = path?.hashCode() ?: 0
        result = 31 * result + (size?.hashCode() ?: 0)
        result = 31 * result + (bitmap?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PictureSource(path=$path, size=$size, bitmap=$bitmap)"
    }
}
