/*
 * Serializable country entry of name, code and region; areaPinyin is mutable and outside equals.
 */
package com.kwai.inch.model

import com.kwai.module.data.model.BModel

data class CountryCode(
        val name: String,
        val code: String,
        val region: String
) : BModel(), java.io.Serializable {
    var areaPinyin: String = ""
}
