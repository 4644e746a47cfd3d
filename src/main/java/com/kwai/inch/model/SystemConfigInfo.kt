/*
 * System configuration model carrying the isPromotion flag as an integer.
 */
package com.kwai.inch.model

import com.kwai.module.data.model.BModel

data class SystemConfigInfo(
    val isPromotion: Int
) : BModel()
