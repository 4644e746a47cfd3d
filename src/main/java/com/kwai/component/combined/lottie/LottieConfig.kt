/*
 * A serializable config naming a group and its layers. update copies the config's name into each
 * layer's groupName and returns the same instance for chaining.
 */
package com.kwai.component.combined.lottie

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class LottieConfig(
    val name: String,
    val randomLayer: List<LottieItem>?,
    val layer: List<LottieItem>
) : Serializable {

    fun update(): LottieConfig {
        // Only layer entries get the group name. randomLayer items are left unchanged.
        layer?.forEach {
            it.groupName = name
        }
        return this
    }
}
