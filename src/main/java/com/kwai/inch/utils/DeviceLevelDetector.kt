package com.kwai.inch.utils

import android.content.Context
import com.kwai.common.android.MemoryUtils

/** Device tiers; lower values mean a weaker device. */
enum class LEVEL(val value: Int) {
    LOW(1), MIDDLE(2), HIGH(3)
}

/** Rates the device by its total memory, with the tiers the capture size uses. */
object DeviceLevelDetector {

    @JvmStatic
    fun getTotalMemoryBytes(context: Context): Long = MemoryUtils.getTotalMemory(context)

    @JvmStatic
    fun getDeviceLevel(context: Context): LEVEL {
        val total = getTotalMemoryBytes(context)
        return when {
            total < MemoryThresholds.lowMemoryLimit() -> LEVEL.LOW
            total <= MemoryThresholds.highMemoryLimit() -> LEVEL.MIDDLE
            else -> LEVEL.HIGH
        }
    }
}
