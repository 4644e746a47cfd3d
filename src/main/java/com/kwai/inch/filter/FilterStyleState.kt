/*
 * The two filter list styles; each value matches the adapter's view type.
 */
package com.kwai.inch.filter

/**
 * 控制滤镜列表样式状态的枚举
 */
enum class FilterStyleState(val value: Int) {
    STYLE_SMALL(0),
    STYLE_BIG(1)
}
