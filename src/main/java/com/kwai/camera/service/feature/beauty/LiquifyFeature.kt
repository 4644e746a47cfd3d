/*
 * Declares a face-magic feature that adds nothing over FaceMagicFeature except its name. Its
 * constructor is private, so it is created only through the companion factory, which hands out one
 * shared object.
 */
package com.kwai.camera.service.feature.beauty

import android.content.Context

import com.kwai.camera.model.nano.WesterosConfig
import com.kwai.camera.service.feature.base.WesterosFeature
import com.kwai.camera.service.feature.base.WesterosPipelineFactory
import com.kwai.camera.service.feature.data.nano.FeatureData
import com.kwai.camera.service.feature.facemagic.FaceMagicFeature
import com.kwai.camera.service.westeros.BaseWesterosController

/**
 * Private, so LiquifyFeature.factory is the only way to build one.
 */
class LiquifyFeature private constructor(context: Context, westerosService: BaseWesterosController,
                                         data: FeatureData
) : FaceMagicFeature(context, westerosService, data) {

    override fun getFeatureName(): String = TAG

    companion object {
        private const val TAG = "LiquifyFeature"

        /**
         * Every read returns the same FACTORY object.
         */
        val factory: WesterosPipelineFactory
            get() = FACTORY

        private val FACTORY = object : WesterosPipelineFactory {
            override fun create(context: Context,
                                westerosService: BaseWesterosController,
                                westerosConfig: WesterosConfig,
                                featureData: FeatureData): WesterosFeature {
                // The westerosConfig argument is accepted but not forwarded to the feature.
                return LiquifyFeature(context, westerosService, featureData)
            }
        }
    }

}
