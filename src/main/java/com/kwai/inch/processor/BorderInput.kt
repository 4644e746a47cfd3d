/*
 * Pairs a border processing config with a border bitmap, typed as a Processor.
 */
package com.kwai.inch.processor

import android.graphics.Bitmap
import com.kwai.inch.processor.config.BorderProcessConfig

class BorderInput(val borderConfig: BorderProcessConfig, val borderBitmap: Bitmap) : Processor
