package com.kwai.inch.utils

/**
 * Total-memory tiers, in bytes, that pick the capture size: below [lowMemoryLimit] the small
 * size, up to [highMemoryLimit] the middle one, above it the camera's full size.
 */
object MemoryThresholds {
    private const val GIB = 1024L * 1024L * 1024L

    @JvmStatic
    fun lowMemoryLimit(): Long = 3 * GIB

    @JvmStatic
    fun highMemoryLimit(): Long = 6 * GIB
}
