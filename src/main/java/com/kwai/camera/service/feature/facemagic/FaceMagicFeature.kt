/*
 * Base feature that sets up the face-magic effect controller as soon as it is constructed. The
 * init block hands westerosService.configureFaceMagic a block that sets the deform JSON path,
 * sends an EffectControl built from the config's faceMagicControl, and applies the per-effect
 * enables. The controller is looked up on first use, cached in faceMagicController, and missing
 * ones raise an exception. Subclasses reach it through controller or getController, send custom
 * triggers, and call updateFaceMagicControl to change effect switches later.
 */
package com.kwai.camera.service.feature.facemagic

import android.content.Context
import com.kwai.camera.model.nano.FaceMagicControl
import com.kwai.camera.service.feature.base.WesterosFeature
import com.kwai.camera.service.feature.camera.CaptureConfigHelper
import com.kwai.camera.service.feature.data.nano.FeatureData
import com.kwai.camera.service.westeros.BaseWesterosController
import com.kwai.video.westeros.models.EffectCommand
import com.kwai.video.westeros.models.EffectCommandType
import com.kwai.video.westeros.models.EffectControl
import com.kwai.video.westeros.models.EffectType
import com.kwai.video.westeros.v2.faceless.FaceMagicController

abstract class FaceMagicFeature(context: Context,
                                westerosService: BaseWesterosController,
                                featureData: FeatureData)
    : WesterosFeature(context, westerosService, featureData) {

    /**
     * This runs inside the base constructor, before any subclass property initializers, so the
     * configuration step can rely only on state from WesterosFeature.
     */
    init {
        initFaceMagicConfig()
    }

    /**
     * When faceMagicControl is null the builder is returned untouched, so every effect keeps the
     * builder's defaults.
     */
    private fun buildEffectControl(): EffectControl.Builder {
        val builder = EffectControl.newBuilder()

        val config = westerosService.westerosConfig

        config.faceMagicControl?.let {
            // Beautify and oil paint are forced on whenever faceMagicControl exists; the other
            // flags mirror the config's individual switches.
            builder.enableBeautifyEffect = true
            builder.enableBasicAdjustEffect = it.adjustControl
            builder.enableEvenSkinEffect = it.evenSkinControl
            builder.enableBodySlimmingEffect = it.slimmingControl
            builder.enableDeformEffect = it.deformControl
            builder.enableRelightingEffect = it.relightControl
            builder.beautifyVersion = CaptureConfigHelper.getBeautifyVersion(westerosService.westerosConfig)
            builder.enableLiquifyEffect = it.liquifyControl
            builder.enableMakeupEffect = it.makeupControl
            builder.enableHairSofteningEffect = it.softenHairControl
            builder.enableHairDyeingEffect = it.dyeHairControl
            builder.enableClarityEffect = it.clarityControl
            builder.enableOilPaintEffect = true
        }

        return builder
    }

    /**
     * 基础配置
     */
    private fun initFaceMagicConfig() {
        westerosService.configureFaceMagic {
            val config = westerosService.westerosConfig
            val builder = buildEffectControl()
            val deformJsonPath = config.faceMagicControl?.beautyConfig?.deformJsonPath
            // deformIsBuiltin defaults to true when faceMagicControl or beautyConfig is missing;
            // the path is applied only if present and only when westeros and its resourceManager
            // are non-null.
            val deformIsBuiltin = config.faceMagicControl?.beautyConfig?.deformIsBuiltin ?: true
            if (deformJsonPath != null) {
                westeros?.resourceManager?.setDeformJsonPath(deformJsonPath, deformIsBuiltin)
            }
            // The effect control is sent before the per-effect enables, and updateFaceMagicControl
            // then gets false so the same builder is not built and sent twice.
            getController().updateEffectControl(builder.build())
            config.faceMagicControl?.let { control ->
                updateFaceMagicControl(control, false)
            }
        }
    }

    /**
     * 美妆特效入口
     */
    private val currentController: FaceMagicController
        get() {
            // Returns the cached controller first; otherwise it fetches one from westerosService
            // and caches it with also, and throws IllegalArgumentException when neither exists.
            return faceMagicController ?: westerosService.faceMagicController?.also {
                faceMagicController = it
            } ?: throw IllegalArgumentException("无法获取FaceMagicController, 请检测是否 apply FacelessPlugin !!")
        }

    /**
     * JvmName renames the getter so it does not clash on the JVM with the explicit getController()
     * method, which has the same signature.
     */
    protected val controller: FaceMagicController @JvmName("controllerField") get() = getController()

    protected fun getController(): FaceMagicController {
        return currentController
    }

    /**
     * Preview触发器
     * @param previewTriggerType    触发器类型
     */
    open fun sendCustomTrigger(previewTriggerType: Int) {
        // Builds a kAppendCustomTrigger command carrying the given trigger type and sends it
        // straight to the controller.
        val command = EffectCommand.newBuilder()
                .setCommandType(EffectCommandType.kAppendCustomTrigger)
                .setCustomTriggerType(previewTriggerType).build()
        getController().sendEffectCommand(command)
    }

    /**
     * 特效项开关设置
     */
    fun updateFaceMagicControl(faceMagicControl: FaceMagicControl, rebuildEffectControl: Boolean = true) {
        // By default the EffectControl is rebuilt from the current config first; callers that have
        // just sent one pass false to skip this.
        if (rebuildEffectControl) {
            val builder = buildEffectControl()
            getController().updateEffectControl(builder.build())
        }

        // Each of the eleven calls maps one FaceMagicControl flag to its EffectType, in the same
        // fixed order; beautyControl is applied only here, not in buildEffectControl.
        getController().setEffectEnable(EffectType.kEffectTypeBasicAdjust, faceMagicControl.adjustControl)
        getController().setEffectEnable(EffectType.kEffectTypeBeauty, faceMagicControl.beautyControl)
        getController().setEffectEnable(EffectType.kEffectTypeDeform, faceMagicControl.deformControl)
        getController().setEffectEnable(EffectType.kEffectTypeMakeup, faceMagicControl.makeupControl)
        getController().setEffectEnable(EffectType.kEffectTypeBodySlimming, faceMagicControl.slimmingControl)
        getController().setEffectEnable(EffectType.kEffectTypeLiquify, faceMagicControl.liquifyControl)
        getController().setEffectEnable(EffectType.kEffectTypeRelighting, faceMagicControl.relightControl)
        getController().setEffectEnable(EffectType.kEffectTypeHairSoftening, faceMagicControl.softenHairControl)
        getController().setEffectEnable(EffectType.kEffectTypeHairDyeing, faceMagicControl.dyeHairControl)
        getController().setEffectEnable(EffectType.kEffectTypeClarity, faceMagicControl.clarityControl)
        getController().setEffectEnable(EffectType.kEffectTypeEvenSkin, faceMagicControl.evenSkinControl)
    }

}
