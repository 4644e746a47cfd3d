/*
 * Defines the light and dark button styles, each paired with the lowercase string used in JSON.
 */
package com.kwai.inch.model

/**
 * 按钮样式
 */
enum class ButtonStyle(val value: String) {
    LIGHT("light"),
    DARK("dark");

    companion object {

        /**
         * Matching is exact and case-sensitive, so an unknown or differently cased string returns
         * null.
         */
        fun fromValue(value: String): ButtonStyle? {
            return values().find { it.value == value }
        }
    }

}
