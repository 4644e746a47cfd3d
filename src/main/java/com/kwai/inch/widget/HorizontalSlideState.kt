/*
 * Names three deprecated slide states, each carrying a fixed integer value.
 */
package com.kwai.inch.widget

@Deprecated("HorizontalSlideLayout 废弃")
enum class HorizontalSlideState(val value: Int) {
    HIDDEN(0), EXPANDED(1), COLLAPSED(2)
}
