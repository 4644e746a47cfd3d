/*
 * Base for features that keep the latest FeatureData and receive lifecycle calls. The hooks do
 * nothing unless overridden, and getFeatureName is the value that name lookups match on.
 */
package com.kwai.camera.service.feature.base

import android.content.Context
import com.kwai.camera.service.feature.data.nano.FeatureData
import common.util.event.data.observer.DataObserver

abstract class BaseFeature constructor(featureData: FeatureData)  : DataObserver<FeatureData> {
    private var featureData: FeatureData = featureData

    protected fun getFeatureData(): FeatureData {
        return featureData
    }

    open fun onCreate(context: Context) {

    }

    open fun onPause() {

    }

    open fun onResume() {

    }

    open fun onDestroy(context: Context) {

    }

    abstract fun getFeatureName() : String

    /**
     * Each update replaces the held data wholesale, so getFeatureData returns the newest snapshot
     * dispatched.
     */
    override fun onDataChanged(data: FeatureData) {
        featureData = data
    }

}
