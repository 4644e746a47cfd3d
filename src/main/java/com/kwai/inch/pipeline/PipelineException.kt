package com.kwai.inch.pipeline

/** Reports a pipeline that ended without a result, or a processor that threw. */
class PipelineException(message: String? = null, cause: Throwable? = null) : RuntimeException(message, cause)
