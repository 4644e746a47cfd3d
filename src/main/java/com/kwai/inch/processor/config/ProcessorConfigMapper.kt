/*
 * Turns a ProcessorConfig into the ordered processors for one job: monitor-start, then each name
 * from process in list order filtered by source, then monitor-end. Names resolve to factories
 * through ProcessorRegistry; unknown names and null results are dropped silently.
 */
package com.kwai.inch.processor.config

import com.kwai.common.lang.StringUtils
import com.kwai.inch.processor.MonitorEndProcessor
import com.kwai.inch.processor.MonitorStartProcessor
import com.kwai.inch.processor.NamedProcessor
import com.kwai.inch.processor.query.ProcessorRegistry

object ProcessorConfigMapper {

    // 构造处理流程，把处理器按顺序返回
    fun buildProcessors(config: ProcessorConfig): List<NamedProcessor> {
        val processors = mutableListOf<NamedProcessor>()
        // Created before the loop, so when its factory returns non-null it precedes every step.
        val monitorStart = MonitorStartProcessor.getFactory().create(
            "monitor-start",
            config
        )
        monitorStart?.let {
            processors.add(it)
        }

        val processNames = config.process
        processNames.forEach { processorName ->
            if (StringUtils.isEmpty(processorName)) {
                return@forEach
            }

            // Previews keep only faceMagic, CAPTURE keeps everything except faceMagic, and
            // PREVIEW_CAPTURE keeps all. For example, process [rotation, faceMagic] under
            // EDIT_PREVIEW yields monitor-start, faceMagic, monitor-end.
            val skip = when (config.source) {
                ProcessorConfig.Source.CAPTURE_PREVIEW, ProcessorConfig.Source.EDIT_PREVIEW -> {
                    processorName != "faceMagic"
                }
                ProcessorConfig.Source.CAPTURE -> {
                    processorName == "faceMagic"
                }
                else -> {
                    false
                }
            }

            if (skip) {
                return@forEach
            }
            ProcessorRegistry.findProcessor(processorName)?.let { factory ->
                factory.create(processorName, config)?.let { processor ->
                    processors.add(processor)
                }
            }
        }
        val monitorEnd = MonitorEndProcessor.getFactory().create(
            "monitor-end",
            config
        )
        monitorEnd?.let {
            processors.add(it)
        }
        return processors
    }
}
