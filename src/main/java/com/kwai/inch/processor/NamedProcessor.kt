/*
 * Base for bitmap pipeline processors with a fixed name, which name returns unless overridden and
 * toString appends after the default object string.
 */
package com.kwai.inch.processor

import android.graphics.Bitmap
import com.kwai.inch.pipeline.PipelineProcessor

abstract class NamedProcessor(private val processorName: String) : PipelineProcessor<Bitmap> {
    open val name: String get() = processorName

    override fun toString(): String {
        return "${super.toString()}-${processorName}"
    }
}
