/*
 * Groups six nullable Range values: a base, a g1 and a g2 range, for both picture and shoot.
 */
package com.kwai.inch.beauty

import com.kwai.module.data.model.IModel

class ValueRange : IModel {
    val picture: com.kwai.inch.beauty.Range? = null

    val picture_g1: com.kwai.inch.beauty.Range? = null

    val picture_g2: com.kwai.inch.beauty.Range? = null

    /**
     * The only field BeautyRepository reads.
     */
    val shoot: com.kwai.inch.beauty.Range? = null

    val shoot_g1: com.kwai.inch.beauty.Range? = null

    val shoot_g2: com.kwai.inch.beauty.Range? = null
}
