package com.kwai.inch.processor

/** The processors read the pipeline's caller state under these names; ProcessorConfig2 holds it. */
typealias BitmapPipelineContext = ProcessorConfig2
typealias ProcessorContext = ProcessorConfig2
