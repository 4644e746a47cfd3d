/*
 * Pairs an EffectResource with optional extra resource data as a serializable data class.
 */
package com.kwai.camera.service.feature.facemagic

import com.kwai.camera.model.nano.ExtraEffectResource
import com.kwai.video.westeros.models.EffectResource
import java.io.Serializable

data class FaceMagicEffectResource(val effect: EffectResource,
                                   val extra: ExtraEffectResource? = null
) : Serializable
