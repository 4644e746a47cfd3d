/*
 * Serializable, shrink-protected description of one Lottie animation layer: placeholder or path,
 * looping, repeat mode and optional tilt ranges per axis.
 */
package com.kwai.component.combined.lottie

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class LottieItem(
    val isPlaceHolder: Boolean,

    val placeHolder: String?,

    val path: String?,

    val indexFile: String? = null,

    val desc: String?,

    val layerType: Int,

    val loop: Boolean,

    val controlProgress: Boolean,

    val repeatMode: Int,

    val tiltX: TiltEffect?,

    val tiltY: TiltEffect?
) : Serializable {
    /**
     * Excluded from Java serialization, so a deserialized item has a null group name until it is
     * set again.
     */
    @Transient
    var groupName: String? = null
}
