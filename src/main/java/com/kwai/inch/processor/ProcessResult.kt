/*
 * Carries the pipeline's output bitmap and an optional extra bitmap.
 */
package com.kwai.inch.processor

import android.graphics.Bitmap

class ProcessResult(
        val bitmap: Bitmap,
        val extraBitmap: Bitmap?
)
