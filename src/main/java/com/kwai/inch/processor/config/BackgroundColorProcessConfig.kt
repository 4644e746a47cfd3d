/*
 * Holds two optional color strings and turns them into color ints on each read, accepting values
 * with or without a leading #.
 */
package com.kwai.inch.processor.config

import android.graphics.Color

import androidx.annotation.ColorInt

data class BackgroundColorProcessConfig(val internal: String?, val external:String?): BaseProcessorConfig() {

    @get:ColorInt
    val safeExternalColor: Int
        get() {
            // A missing external color falls back to white and a missing internal one to
            // transparent; an invalid string makes Color.parseColor throw.
            return if (external != null) {
                if (external.startsWith("#")) {
                    Color.parseColor(external)
                } else {
                    Color.parseColor("#$external")
                }
            } else {
                Color.WHITE
            }
        }

    @get:ColorInt
    val safeInternalColor: Int
        get() {
            return if (internal != null) {
                if (internal.startsWith("#")) {
                    Color.parseColor(internal)
                } else {
                    Color.parseColor("#$internal")
                }
            } else {
                Color.TRANSPARENT
            }
        }
}
