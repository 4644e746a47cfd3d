/*
 * Wraps a FeatureList and forwards each lifecycle call to every feature in the order the features
 * were added.
 */
package com.kwai.camera.service.feature.base

import android.content.Context

class FeatureManager {
    private val features = FeatureList()

    fun addFeature(feature: BaseFeature) {
        features.addFeature(feature)
    }

    fun getFeatures(): List<BaseFeature> {
        return features.getFeatures()
    }

    fun <T : BaseFeature> findFeature(featureName: String) : T? {
        return features.findFeature(featureName)
    }

    /**
     * Same lookup as findFeature but fixed to BaseFeature, so callers need no type argument.
     */
    fun getFeature(featureName: String): BaseFeature? = findFeature(featureName)

    fun onCreate(context: Context) {
        getFeatures().forEach {
            it.onCreate(context)
        }
    }

    fun onPause() {
        getFeatures().forEach {
            it.onPause()
        }
    }

    fun onResume() {
        getFeatures().forEach {
            it.onResume()
        }
    }

    /**
     * The list stays filled after this runs, so the features remain findable after onDestroy.
     */
    fun onDestroy(context: Context) {
        getFeatures().forEach {
            it.onDestroy(context)
        }
    }

}
