/*
 * Provides two predicates for filtering media: one matches the type code against a selection mode,
 * the other checks that the file lies directly in a chosen directory.
 */
package com.velbeno.gifshow.album.vm

import com.velbeno.gifshow.models.QMedia
import java.io.File

/**
 * 选择过滤帮助类
 */
object MediaFilter {

    /**
     * Mode 0 accepts types 1 and 2, mode 1 only type 0, mode 2 everything, and other modes reject;
     * for example, type 2 with mode 1 returns false.
     */
    fun matchesMediaType(media: QMedia, mode: Int): Boolean {
        when (mode) {
            0 -> {
                if (media.type != 1 && media.type != 2) {
                    return false
                }
            }

            1 ->
                if (media.type != 0) {
                    return false
                }

            // mode 2 accepts every media type
            2 -> {
            }

            else -> return false
        }
        return true
    }

    /**
     * A null or empty directory matches every item; otherwise the item's parent must equal the
     * directory path, so files in subfolders fail.
     */
    fun matchesDirectory(item: QMedia, selectedDirectory: String?): Boolean = selectedDirectory.isNullOrEmpty() || File(item.path).parent == File(selectedDirectory!!).path
}
