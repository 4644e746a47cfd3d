/*
 * Holds a text effect's id, its text and a transparency value.
 */
package com.kwai.report.model.effect

import androidx.annotation.Keep

@Keep
data class TextEffectData(var id: String, var text: String, var transparency: Float)
