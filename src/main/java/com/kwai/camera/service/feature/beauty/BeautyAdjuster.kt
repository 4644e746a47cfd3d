/*
 * Defines how beauty adjustments are applied. The default applyBeauty routes a BeautyData by its
 * type code to a beauty or a deform adjuster, first resolving its id string to BeautyID.
 */
package com.kwai.camera.service.feature.beauty

import androidx.annotation.FloatRange

import com.kwai.camera.service.feature.data.nano.BeautyData

interface BeautyAdjuster {

    fun applyBeauty(beauty: BeautyData, @FloatRange(from=0.0, to=1.0) intensity: Float) {
        // Type codes other than 1 and 2 do nothing, and an id string with no match reaches the
        // adjuster as null.
        when (beauty.type) {
            1 /*美颜*/ -> adjustBeauty(BeautyID.fromBeautyId(beauty.id), intensity)
            2 /*微整形*/ -> adjustDeform(BeautyID.fromBeautyId(beauty.id), beauty.modes, intensity)
        }
    }

    fun adjustBeauty(id: BeautyID?, @FloatRange(from=0.0, to=1.0) intensity: Float)

    fun adjustDeform(id: BeautyID?, modes: IntArray?, @FloatRange(from=0.0, to=1.0) intensity: Float)
}
