/*
 * Resolution presets keyed by integer; valueOf falls back to _1080P, valueOfNullable returns null.
 */
package com.kwai.camera.model

/**
 * 分辨率
 */
enum class Frame(val value: Int) {
    _1080P(1080),
    _720P(720),
    _540P(540);

    companion object {
        fun valueOf(value: Int): Frame = values().firstOrNull { it.value == value } ?: _1080P
        fun valueOfNullable(value: Int): Frame? = values().firstOrNull { it.value == value }
    }

}
