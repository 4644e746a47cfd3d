package com.kwai.inch.utils

import android.graphics.Bitmap

/**
 * 保存图片的结果
 */
data class SaveResult(
    val bitmap: Bitmap, val internalFile: String,
    val externalFile: String, val shareFile: String
)
