/*
 * Immutable record of a status code, message, payload, extra info and server time string.
 */
package com.kwai.inch.model

import com.kwai.module.data.model.BModel

data class ConsumeInfo(
    val extraInfo: String,
    val data: String,
    val status: Int,
    val message: String,
    val serverTm: String
) : BModel()
