/*
 * Holds three ints, of which BeautyRepository reads only normal, as an entry's starting value.
 */
package com.kwai.inch.beauty

import com.kwai.module.data.model.IModel

data class Suitable(
    val normal: Int,
    val g1: Int,
    val g2: Int
) : IModel {
}
