package com.kwai.inch.processor

/** Some processors read the pipeline's caller state, a ProcessorContext, under this name too. */
typealias BitmapPipelineContext = ProcessorContext
