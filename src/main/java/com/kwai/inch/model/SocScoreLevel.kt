package com.kwai.inch.model

import com.kwai.module.data.model.BModel

/**
 * soc评分等级
 */
data class SocScoreLevel(
    val socLevel: Int
) : BModel()
