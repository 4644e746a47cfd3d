/*
 * Serializable payload for effect state updates: the resource that was tried, whether it applied,
 * and an optional EffectDescription that defaults to null.
 */
package com.kwai.module.camera.components.facemagic

import com.kwai.camera.service.feature.facemagic.FaceMagicEffectResource
import com.kwai.video.westeros.models.EffectDescription
import java.io.Serializable

data class EffectApplyResult(
    val src: FaceMagicEffectResource,
    val success:Boolean,
    val effectDescription:EffectDescription? = null
): Serializable
