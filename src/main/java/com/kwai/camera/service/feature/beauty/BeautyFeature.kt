/*
 * Turns beauty settings into effect commands for the face-magic controller inherited from
 * FaceMagicFeature. Skin, teeth, eye and hair adjustments go through adjustBeauty as one
 * EffectCommand each. Face-shape adjustments go through adjustDeform as a BatchEffectCommand with
 * one entry per mode. Both paths send nothing while faceMagicController is null. The constructor
 * is private, so instances come only from the companion factory. setBeautyControl edits the
 * service's faceMagicControl config in place before passing it on.
 */
package com.kwai.camera.service.feature.beauty

import android.content.Context

import androidx.annotation.FloatRange

import com.kwai.camera.model.nano.WesterosConfig
import com.kwai.camera.service.feature.base.WesterosFeature
import com.kwai.camera.service.feature.base.WesterosPipelineFactory
import com.kwai.camera.service.feature.data.nano.FeatureData
import com.kwai.camera.service.feature.facemagic.FaceMagicFeature
import com.kwai.camera.service.log.Log
import com.kwai.camera.service.westeros.BaseWesterosController
import com.kwai.video.westeros.models.BatchEffectCommand
import com.kwai.video.westeros.models.EffectCommand
import com.kwai.video.westeros.models.EffectCommandType

/**
 * Inherits applyBeauty from BeautyAdjuster, so a BeautyData of type 1 lands in adjustBeauty and
 * one of type 2 lands in adjustDeform.
 */
class BeautyFeature private constructor(context: Context, westerosService: BaseWesterosController,
                                data: FeatureData)
    : FaceMagicFeature(context, westerosService, data), BeautyAdjuster{

    override fun getFeatureName(): String = "BeautyFeature"

    fun setBeautyControl(beautyControl: Boolean) {
        // Reads the control block from the service's config; when it is null the flag is dropped
        // and no update is made.
        val faceMagicControl = westerosService.westerosConfig.faceMagicControl
        if (faceMagicControl != null) {
            // The flag is written into the config object itself, and then that same object is
            // handed to updateFaceMagicControl.
            faceMagicControl.beautyControl = beautyControl
            updateFaceMagicControl(faceMagicControl)
        }
    }

    /**
     * The id is used only in the log line; which features are deformed is decided solely by modes.
     */
    override fun adjustDeform(id: BeautyID?, modes: IntArray?, intensity: Float) {
        Log.i(TAG, "adjustDeform id $id intensity$intensity")
        // Copied to a local so the null check below smart-casts and the same controller is used
        // for the send.
        val faceMagicController = faceMagicController
        if (faceMagicController != null && modes != null) {
            val command = BatchEffectCommand.newBuilder()
            // Each mode gets its own kSetDeformIntensity command at the same intensity. For
            // example, modes [3, 7] at 0.5 yield two commands, both at 0.5. An empty array still
            // sends an empty batch.
            for (mode in modes) {
                command.addCommands(EffectCommand.newBuilder()
                        .setCommandType(EffectCommandType.kSetDeformIntensity)
                        .setDeformIndensity(intensity)
                        .setDeformMode(mode)
                        .build())
            }
            // All modes go out together in one send rather than one call per mode.
            faceMagicController.sendBatchEffectCommand(command.build())
        }
    }

    override fun adjustBeauty(id: BeautyID?, @FloatRange(from=0.0, to=1.0) intensity: Float) {
        val controller = this.faceMagicController
        // An unknown id string arrives here as null from BeautyID.fromBeautyId, so it is dropped,
        // as are calls made while no controller exists.
        if (id == null || controller == null) {
            return 
        }
        
        Log.i(TAG, "adjustBeauty id $id intensity $intensity")
        // Stays null for any id without a branch below, which covers every entry whose deform flag
        // is true, such as ID_JAW.
        var command: EffectCommand? = null

        when (id) {
            BeautyID.ID_SOFTEN -> {
                // 磨皮
                command = EffectCommand
                        .newBuilder()
                        .setCommandType(EffectCommandType.kSetSoften)
                        .setSoften(intensity)
                        .build()
            }

            BeautyID.ID_BRIGHT -> {
                // 美白
                command = EffectCommand
                        .newBuilder()
                        .setCommandType(EffectCommandType.kSetBright)
                        .setBright(intensity)
                        .build()
            }
            BeautyID.ID_HAIR -> {
                // 柔发
                command = EffectCommand.newBuilder()
                        .setCommandType(EffectCommandType.kAdjustHairSofteningStrength)
                        .setHairSofteningStrength(intensity)
                        .build()
            }
            BeautyID.ID_TEETH -> {
                // 白牙
                command = EffectCommand.newBuilder()
                        .setCommandType(EffectCommandType.kSetTeethBrighten)
                        .setTeethBrightenIntensity(intensity)
                        .build()
            }
            BeautyID.ID_EYE_BRIGHT -> {
                // 亮眼
                command = EffectCommand.newBuilder()
                        .setCommandType(EffectCommandType.kSetEyeBrighten)
                        .setEyeBrightenIntensity(intensity)
                        .build()
            }
            BeautyID.ID_NASOLABIAL -> {
                // 去法令纹
                command = EffectCommand.newBuilder()
                        .setCommandType(EffectCommandType.kSetWrinkleRemove)
                        .setWrinkleRemoveIntensity(intensity)
                        .build()
            }
            BeautyID.ID_DARK_CIRCLES -> {
                // 去黑眼圈
                command = EffectCommand.newBuilder()
                        .setCommandType(EffectCommandType.kSetEyeBagRemove)
                        .setEyeBagRemoveIntensity(intensity)
                        .build()
            }
            BeautyID.ID_EVEN_SKIN -> {
                // 匀肤
                command = EffectCommand.newBuilder()
                        .setCommandType(EffectCommandType.kSetEvenSkinIntensity)
                        .setEvenSkinIntensity(intensity)
                        .build()
            }
            BeautyID.ID_CLARITY -> {
                //清透
                command = EffectCommand.newBuilder()
                    .setCommandType(EffectCommandType.kSetClarityIntensity)
                    .setClarityIntensity(intensity)
                    .build()
            }

            // Unlike the other branches, the value goes into the generic effect intensity field
            // rather than a field named after the effect.
            BeautyID.ID_DYE_HAIR -> {
                // 染发
                command = EffectCommand.newBuilder()
                        .setCommandType(EffectCommandType.kSetHairDyeingIntensity)
                        .setEffectIntensity(intensity)
                        .build()
            }

            else -> {}
        }

        // Only ids with a branch reach the controller; all others return silently after the log
        // line.
        if (command != null) {
            controller.sendEffectCommand(command)
        }
    }

    companion object {
        private val TAG = "BeautyFeature"

        /**
         * Returns the one shared factory object, which is the only way outside code can obtain a
         * BeautyFeature.
         */
        fun getFactory(): WesterosPipelineFactory {
            return FACTORY
        }

        private val FACTORY = object : WesterosPipelineFactory {
            override fun create(context: Context,
                                westerosService: BaseWesterosController,
                                westerosConfig: WesterosConfig,
                                featureData: FeatureData): WesterosFeature {
                // The westerosConfig argument is not forwarded; the feature reads configuration
                // from westerosService.westerosConfig, as setBeautyControl does.
                return BeautyFeature(context, westerosService, featureData)
            }
        }
    }
}
