/*
 * Makes a bitmap's width and height even by trimming one pixel from each odd side; an invalid
 * bitmap, or one already even on both sides, is returned as the same instance.
 */
package com.kwai.inch.utils

import android.graphics.Bitmap
import com.kwai.common.android.BitmapUtils

/**
 * 将输入源图像裁剪为宽高为偶数
 */
class BitmapEvenSizer {
    /**
     * 将指定的图像裁剪为偶数宽高，过程中会对宽或高进行减一操作
     */
    fun cropToEvenSize(bitmap: Bitmap?): Bitmap? {
        if (!BitmapUtils.isBitmapValid(bitmap)) {
            return bitmap
        }
        var cropped = false

        /**
         * 如果为奇数，原始值减1
         */
        var newWidth = bitmap!!.width
        // A set low bit means odd, so a 1081x1920 bitmap is cropped to 1080x1920.
        if (newWidth and 1 != 0) {
            newWidth -= 1
            cropped = true
        }
        var newHeight = bitmap.height
        if (newHeight and 1 != 0) {
            newHeight -= 1
            cropped = true
        }
        return if (cropped) {
            BitmapUtils.cropBitmap(bitmap, newWidth, newHeight, false)
        } else bitmap
    }
}
