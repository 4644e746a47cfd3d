/*
 * Maps a processor name to a factory by testing it against prefix matchers registered once at
 * object initialisation; lookup returns the first matching factory, or null when none match.
 */
package com.kwai.inch.processor.match

import com.kwai.inch.processor.BorderProcessor
import com.kwai.inch.processor.ColorFillProcessor
import com.kwai.inch.processor.CropProcessor
import com.kwai.inch.processor.FaceMagicProcessor
import com.kwai.inch.processor.RotationProcessor
import com.kwai.inch.processor.TextProcessor

object ProcessorRegistry {

    private val processors = mutableListOf<Pair<StringMatcher, ProcessorFactory>>()

    /**
     * Order matters: find scans in registration order, so a later prefix overlapping an earlier
     * one would never be reached.
     */
    init {
        register(PatternMatcher.create("rotation"), RotationProcessor.create())
        register(PatternMatcher.create("faceMagic"), FaceMagicProcessor.create())
        register(PatternMatcher.create("crop"), CropProcessor.create())
        register(PatternMatcher.create("border"), BorderProcessor.create())
        register(PatternMatcher.create("text"), TextProcessor.create())
        register(PatternMatcher.create("colorFill"), ColorFillProcessor.create())
    }

    private fun register(matcher: StringMatcher, factory: ProcessorFactory) {
        processors.add(matcher to factory)
    }

    fun find(processorName: String): ProcessorFactory? {
        processors.forEach {
            if (it.first.matches(processorName)) {
                // Stops at the first hit, e.g. "borderThick" yields the border factory.
                return it.second
            }
        }
        return null
    }
}
