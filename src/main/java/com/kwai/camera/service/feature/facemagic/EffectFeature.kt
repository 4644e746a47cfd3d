/*
 * Wraps a face-magic controller so that applying an effect resource sets its effect on the main
 * slot and then sends the optional intensity, saturation and custom-trigger settings that the
 * resource's extra carries. A listener is registered on the westeros service during construction.
 * On the next effect description update after applyResource, it reports success or a missing
 * effect to the callback given with that resource. It then drops the callback, so each apply is
 * answered at most once.
 */
package com.kwai.camera.service.feature.facemagic

import android.content.Context
import com.kwai.camera.model.nano.WesterosConfig
import com.kwai.camera.service.feature.base.WesterosPipelineFactory
import com.kwai.camera.service.feature.data.nano.FeatureData
import com.kwai.camera.service.westeros.BaseWesterosController
import com.kwai.video.westeros.models.EffectCommand
import com.kwai.video.westeros.models.EffectCommandType
import com.kwai.video.westeros.models.EffectDescription
import com.kwai.video.westeros.models.EffectHint
import com.kwai.video.westeros.models.EffectSlot
import com.kwai.video.westeros.models.FeatureType
import com.kwai.video.westeros.v2.faceless.FaceMagicController
import common.kit.util.collection.KCollectionUtils

class EffectFeature(
    context: Context,
    westerosService: BaseWesterosController,
    featureData: FeatureData
) : FaceMagicFeature(context, westerosService, featureData) {
    /**
     * Set by applyResource and cleared by the first description update that reaches the listener
     * after a resource exists, so each apply gets at most one report.
     */
    private var callback: EffectCallback? = null
    /**
     * Most recently applied resource; it is never cleared, and description updates are ignored
     * only while it is still null.
     */
    private var currentResource: FaceMagicEffectResource? = null

    /**
     * Appends custom trigger type 1002 to the running effect; applyResource sends it only when the
     * resource's extra asks for it.
     */
    private fun sendCustomTrigger() {
        controller.sendEffectCommand(
            EffectCommand.newBuilder()
                .setCommandType(EffectCommandType.kAppendCustomTrigger)
                .setCustomTriggerType(1002)
                .build()
        )
    }

    /**
     * Silently does nothing when no westeros instance is available.
     */
    private fun setSaturationEnabled(enabled: Boolean) {
        val westeros =
            westeros ?: return
        westeros.setFeatureEnabled(FeatureType.kSaturationAdjust, enabled)
    }

    /**
     * The effect is placed on the main slot before any intensity command is sent. With a null
     * extra, no intensity commands or trigger are sent and saturation adjustment is turned off.
     */
    fun applyResource(resource: FaceMagicEffectResource, callback: EffectCallback?) {
        currentResource = resource
        this.callback = callback
        controller.setEffectAtSlot(resource.effect, EffectSlot.kEffectSlotMain)
        if (resource.extra?.hasMakeupIntensity == true) {
            controller.sendEffectCommand(
                EffectCommand.newBuilder()
                    .setCommandType(EffectCommandType.kAdjustConfigMakeupIntensity)
                    .setMakeupIntensity(resource.extra.makeupIntensity).build()
            )
        }
        if (resource.extra?.hasLookupIntensity == true) {
            controller.sendEffectCommand(
                EffectCommand.newBuilder()
                    .setCommandType(EffectCommandType.kAdjustConfigLookupIntensity)
                    .setLookupIntensity(resource.extra.lookupIntensity).build()
            )
        }
        setSaturationEnabled(resource.extra?.needOpenSaturation ?: false)
        if (resource.extra?.needSend1002 == true) {
            sendCustomTrigger()
        }
    }

    /**
     * Receives the single outcome of one applyResource call.
     */
    interface EffectCallback {
        fun onEffectUpdated(resource: FaceMagicEffectResource, description: EffectDescription)

        fun onEffectMissing(resource: FaceMagicEffectResource)
    }

    private fun init(westerosService: BaseWesterosController) {
        westerosService.addFaceMagicListener(object : FaceMagicController.FaceMagicListener {
            override fun onEffectDescriptionUpdated(
                description: EffectDescription?, slot: EffectSlot?
            ) {
                // Updates that arrive before any resource has been applied are dropped, and the
                // pending callback is kept for later.
                if (currentResource == null) {
                    return
                }
                if (callback != null) {
                    // An empty effects list is reported as missing. The slot argument is not
                    // checked, so an update for any slot completes the pending callback.
                    if (KCollectionUtils.isEmpty(description?.effectsList)) {
                        callback!!.onEffectMissing(currentResource!!)
                    } else {
                        callback!!.onEffectUpdated(currentResource!!, description!!)
                    }
                }
                // Cleared even when no callback was set, so later updates do nothing until
                // applyResource is called again.
                callback = null
            }

            override fun onEffectPlayCompleted(slot: EffectSlot?, triggerType: Int) {
            }

            override fun onEffectHintUpdated(hint: EffectHint?) {
            }

            override fun onLoadGroupEffect(
                effectDescription: EffectDescription?,
                slot: EffectSlot?, groupName: String?
            ) {
            }
        })
    }

    override fun getFeatureName(): String {
        return "EffectFeature"
    }

    companion object {
        /**
         * Builds the feature from context, service and feature data only; the westeros config is
         * not read.
         */
        val factory: WesterosPipelineFactory =
            object : WesterosPipelineFactory {
                override fun create(
                    context: Context,
                    westerosService: BaseWesterosController,
                    westerosConfig: WesterosConfig,
                    featureData: FeatureData
                ): EffectFeature {
                    return EffectFeature(context, westerosService, featureData)
                }
            }
    }

    /**
     * Runs after the field declarations above, so callback and currentResource are already
     * initialized when the listener is registered.
     */
    init {
        init(westerosService)
    }
}
