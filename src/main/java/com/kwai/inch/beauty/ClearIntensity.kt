/*
 * Holds two float intensities, one for picture and one for shoot.
 */
package com.kwai.inch.beauty

import com.kwai.module.data.model.IModel

data class ClearIntensity (
    val picture: Float,
    val shoot: Float
) : IModel {
}
