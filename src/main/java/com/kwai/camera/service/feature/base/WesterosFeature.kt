/*
 * Base for features that drive a Westeros controller. At construction it copies the controller's
 * westeros, daenerys handle, face magic controller and preview view into fields, and subclasses
 * reach them through protected getters. Only the face magic controller can be replaced afterwards.
 */
package com.kwai.camera.service.feature.base

import android.content.Context
import com.kwai.camera.service.feature.data.nano.FeatureData
import com.kwai.camera.service.westeros.BaseWesterosController
import com.kwai.camerasdk.Daenerys
import com.kwai.camerasdk.render.VideoView
import com.kwai.video.westeros.Westeros
import com.kwai.video.westeros.v2.faceless.FaceMagicController

abstract class WesterosFeature protected constructor(
    @get:JvmName("contextField") protected val context : Context,
    @get:JvmName("westerosServiceField") protected val westerosService : BaseWesterosController,
    featureData: FeatureData) : BaseFeature(featureData) {

    /**
     * The JvmName on each property getter keeps it from clashing on the JVM with the explicit getX
     * method of the same name.
     */
    @get:JvmName("westerosField") protected val westeros : Westeros = westerosService.westeros
    @get:JvmName("daenerysField") protected val daenerys : Daenerys = westerosService.daenerysHandle

    /**
     * Property initializers and init blocks run in declaration order, so westeros and daenerys are
     * read before the plugins, and the face magic controller and preview view are read after them.
     */
    init {
        // 只读取插件，不保存引用
        westerosService.ycnnPlugin
        westerosService.mmuPlugin
    }

    @get:JvmName("faceMagicControllerField") @set:JvmName("faceMagicControllerField") protected var faceMagicController : FaceMagicController = westerosService.faceMagicController
    @get:JvmName("rendererField") protected val renderer : VideoView? = westerosService.previewSurfaceView

    protected fun getContext(): Context {
        return context
    }

    protected fun getWesteros(): Westeros {
        return westeros
    }

    protected fun getRenderer(): VideoView? {
        return renderer
    }

    protected fun getDaenerys(): Daenerys {
        return daenerys
    }

    protected fun getFaceMagicController(): FaceMagicController {
        return faceMagicController
    }

    protected fun setFaceMagicController(faceMagicController: FaceMagicController) {
        this.faceMagicController = faceMagicController
    }

    protected fun getWesterosService() : BaseWesterosController {
        return westerosService
    }

}
