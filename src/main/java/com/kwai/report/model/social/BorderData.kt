/*
 * Groups nullable scale, color and id strings into one data value.
 */
package com.kwai.report.model.social

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class BorderData(
    var scale: String?, var color: String?, var id: String?
)
