/*
 * Tests a string against a fixed pattern by exact equality or by prefix, and any other mode value
 * never matches.
 */
package com.kwai.inch.processor.match

class PatternMatcher(
        private val mode: Int,
        private val pattern: String
) : StringMatcher {
    companion object Factory {
        private const val MODE_EQUALS = 0
        private const val MODE_START = 1

        /**
         * Always prefix mode, so "crop" also matches "cropSquare".
         */
        fun create(pattern: String): StringMatcher {
            return PatternMatcher(MODE_START, pattern)
        }
    }

    override fun matches(matchString: String): Boolean {
        return when (mode) {
            MODE_EQUALS -> matchString == pattern
            MODE_START -> matchString.startsWith(pattern)
            else -> false
        }
    }
}
