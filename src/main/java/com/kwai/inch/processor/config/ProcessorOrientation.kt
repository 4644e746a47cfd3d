/*
 * Orientation values read from JSON; fromValue maps unmatched strings, including other letter
 * cases, to AUTO.
 */
package com.kwai.inch.processor.config

enum class ProcessorOrientation(val value: String) {
    VERTICAL("vertical"),
    HORIZONTAL("horizontal"),
    AUTO("auto");

    companion object {
        fun fromValue(value: String) =
            values().find { it.value == value } ?: AUTO
    }
}
