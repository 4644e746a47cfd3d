/*
 * Deprecated set of three slide states, each with an integer value.
 */
package com.kwai.inch.widget

@Deprecated("")
enum class VerticalSlideState(val value: Int) {
    NORMAL(0),
    COLLAPSED(1),
    OUTSIDE(2);
}
