/*
 * Flattens a bitmap onto a solid background color when one is given and writes the result to a
 * path as a JPEG at quality 100. It returns whether the write succeeded together with the bitmap
 * that was written.
 */
package com.kwai.inch.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import com.kwai.common.android.BitmapUtils

internal object DrawColor {

    /**
     * With Color.TRANSPARENT, no copy is made: the input bitmap is saved as is and returned in the
     * pair.
     */
    operator fun invoke(color: Int, path: String, bitmap: Bitmap): Pair<Boolean, Bitmap> {
        var saveBitmap: Bitmap = bitmap
        // 非透明色时先铺底色再绘制原图
        if (color != Color.TRANSPARENT) {
            val tempBitmap =
                Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(tempBitmap)
            tempBitmap.eraseColor(Color.TRANSPARENT)
            canvas.drawColor(color)
            canvas.drawBitmap(bitmap, 0f, 0f, null)
            saveBitmap = tempBitmap
        }
        // Success means BitmapUtils.saveBitmap returned non-null.
        return Pair(
            BitmapUtils.saveBitmap(
                saveBitmap,
                path,
                100,
                Bitmap.CompressFormat.JPEG
            ) != null, saveBitmap
        )
    }
}
