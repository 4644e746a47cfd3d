/*
 * Ties a Westeros engine and its feature plugins to an Android lifecycle. Construction builds the
 * engine from the config and optional view, then builds the feature manager from that engine and
 * an orientation sensor. On pause and resume the plugins are notified before the engine. On
 * destroy the plugins, the engine and then FeatureFactory are released in that order.
 */
package com.kwai.camera.service

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.kwai.camera.model.nano.WesterosConfig
import com.kwai.camera.service.factory.WesterosFactory
import com.kwai.camera.service.feature.base.BaseFeature
import com.kwai.camera.service.feature.base.FeatureFactory
import com.kwai.camera.service.feature.base.FeatureManager
import com.kwai.camera.service.feature.sensor.OrientationSensor
import com.kwai.camera.service.westeros.BaseWesterosController
import com.kwai.camerasdk.Daenerys
import com.kwai.camerasdk.render.VideoView

class WesterosHandler(
    private val context: Context,
    westerosConfig: WesterosConfig,
    videoView: VideoView?
) : LifecycleObserver {

    
    /**
     * Ensures plugin onCreate runs once, whether it comes from ON_CREATE or from a resume that
     * arrives first.
     */
    private var mCreated = false
    val engine: BaseWesterosController = WesterosFactory.createWesterosService(context, westerosConfig, previewSurfaceView = videoView)
    private val mStateHolder = OrientationSensor()

    /**
     * Must stay below engine and mStateHolder, since Kotlin initialises properties in declaration
     * order and both are passed in here.
     */
    val pluginManager: FeatureManager = FeatureFactory.createFeatures(context, engine, westerosConfig, mStateHolder)

    /**
     * The JVM name keeps this getter from clashing with the getDaenerys() method below.
     */
    @get:JvmName("daenerysOf")
    val daenerys: Daenerys get() = engine.daenerys

    /** The call form the edit and print screens use. */
    fun getDaenerys(): Daenerys = engine.daenerys
    
    /**
     * Looks a feature up by class name through the manager; the caller chooses T.
     */
    fun <T : BaseFeature> getPlugin(clazzName: String): T? = pluginManager.findFeature(clazzName)

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        if (!mCreated) {
            pluginManager.onCreate(context)
            mCreated = true
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        pluginManager.onPause()
        engine.pause()
    }

    
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Covers a resume reaching this observer without a prior ON_CREATE.
        if (!mCreated) {
            onCreate()
        }
        pluginManager.onResume()
        engine.resume()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun release() {
        // Plugins are destroyed while the engine still exists, then the engine, then the factory.
        pluginManager.onDestroy(context)
        engine.release()
        FeatureFactory.release()
    }
    
}
