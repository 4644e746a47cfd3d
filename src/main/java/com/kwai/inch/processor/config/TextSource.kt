/*
 * Kinds of text source; fromValue maps unknown strings to NORMAL instead of failing.
 */
package com.kwai.inch.processor.config

enum class TextSource(val value: String) {
    NORMAL("normal"),
    DATE("date"),
    EXIF("exif"),
    COUNT("count");

    companion object {
        fun fromValue(value: String) =
            values().find { it.value == value } ?: NORMAL
    }
}
