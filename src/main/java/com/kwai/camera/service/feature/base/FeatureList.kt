/*
 * Ordered list of features kept in insertion order, with lookup by feature name.
 */
package com.kwai.camera.service.feature.base

class FeatureList{

    private val features = ArrayList<BaseFeature>()

    fun addFeature(feature: BaseFeature) {
        features.add(feature)
    }

    fun getFeatures(): List<BaseFeature> {
        return features
    }

    /**
     * Returns the first feature whose name matches, or null; a later feature with a duplicate name
     * is never found.
     */
    fun <T : BaseFeature> findFeature(featureName: String) : T? {
        features.forEach {
            if (featureName == it.getFeatureName()) {
                return it as? T
            }
        }

        return null
    }
}
