package com.kwai.inch.beauty

import com.kwai.module.data.model.IModel

/**
 * 美颜数据
 */
data class Beauty(
        val name: String?,
        val id: String?,
        val type: String,
        val modes: List<Int>?,
        val hasNegative: Boolean,
        val isG1OrG1seOnly: Boolean,
        val isG2: Boolean,
        val valueRange: ValueRange?,
        val uiRange: Range?,
        val suitable: Suitable?,
        val showMode: Int,
        val clearIntensity: ClearIntensity?,
        val child: List<Beauty>?
) : IModel
