/*
 * Top-level holder of the list of beauty entries.
 */
package com.kwai.inch.beauty

import com.kwai.module.data.model.IModel

data class BeautyConfig(val beauty: List<Beauty>) : IModel
