package com.kwai.inch.model

/** Where a model came from: the local cache or the server. */
enum class SourceType {
    CACHE, REMOTE
}
