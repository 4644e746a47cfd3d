/*
 * Tests strings against a fixed pattern, either by exact equality or by prefix, as chosen by a
 * mode set at construction. The companion only offers begin, which builds the prefix mode.
 */
package com.kwai.inch.processor.query

class StringMatcher(
    private val mode: Int,
    private val pattern: String
) : StringPredicate {

    override fun test(matchString: String): Boolean {
        return when (mode) {
            MATCH_MODE_EQUALS -> return matchString == pattern
            MATCH_MODE_BEGIN_WITH -> return matchString.startsWith(pattern)
            else -> {
                false
            }
        }
    }

    companion object {

        private const val MATCH_MODE_EQUALS = 0
        private const val MATCH_MODE_BEGIN_WITH = 1

        fun begin(pattern: String): StringPredicate {
            return StringMatcher(
                MATCH_MODE_BEGIN_WITH,
                pattern
            )
        }

    }

}
