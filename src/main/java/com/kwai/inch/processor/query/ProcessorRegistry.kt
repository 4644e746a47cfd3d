/*
 * Maps a processor name to a factory by testing the name against prefix predicates. The init block
 * fills the list once, in a fixed order. findProcessor returns the first factory whose prefix
 * matches, or null when none does.
 */
package com.kwai.inch.processor.query

import com.kwai.inch.processor.BorderProcessor
import com.kwai.inch.processor.ColorFillProcessor
import com.kwai.inch.processor.CropProcessor
import com.kwai.inch.processor.FaceMagicProcessor
import com.kwai.inch.processor.OrientationProcessor
import com.kwai.inch.processor.TextProcessor

object ProcessorRegistry {

    /**
     * Kept as an ordered list, so the first registered prefix that fits a name wins.
     */
    private val processors = ArrayList<Pair<StringPredicate, ProcessorFactory>>()

    init {

        register(StringMatcher.begin("rotation"), OrientationProcessor.getFactory())

        register(StringMatcher.begin("faceMagic"), FaceMagicProcessor.getProcessorFactory())

        register(StringMatcher.begin("crop"), CropProcessor.getFactory())

        register(StringMatcher.begin("border"), BorderProcessor.getFactory())

        register(StringMatcher.begin("text"), TextProcessor.factory)

        register(StringMatcher.begin("colorFill"), ColorFillProcessor.getFactory())

    }

    private fun register(predicate: StringPredicate, factory: ProcessorFactory) {
        processors.add(Pair(predicate, factory))
    }

    fun findProcessor(processorName: String): ProcessorFactory? {
        // This is a linear scan; for example, "border_2" fails the rotation, faceMagic and crop
        // prefixes, then matches border and returns its factory.
        for ((predicate, factory) in processors) {
            if (predicate.test(processorName)) {
                return factory
            }
        }
        return null
    }

}
