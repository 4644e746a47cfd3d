/*
 * Loads protobuf-nano models saved in a template directory and rewrites the placeholder paths
 * inside them so they point at that directory on disk. decodeSdkProject parses the "project" file
 * into a VideoEditorProject and replaces "##parent_path##" with the directory's absolute path
 * across its assets. It also shifts several display ranges by coverOffsetTime and rebuilds the AE2
 * effects through EditorSdk2AE2Utils. decodeSparkTemplateInfo does the same for the "config" file
 * and subtitle sticker flower-word paths. Both change the freshly parsed model in place and return
 * it; a missing file is logged through TemplateManager.logInterface and raises
 * IllegalStateException.
 */
package com.kwai.video.editorsdk2.spark.util

import com.google.protobuf.nano.MessageNano
import com.kwai.FaceMagic.AE2.AE2AssetType
import com.kwai.annotation.KeepClassWithPublicMembers
import com.kwai.video.editorsdk2.EditorSdk2AE2Utils
import com.kwai.video.editorsdk2.model.nano.EditorSdk2
import com.kwai.video.editorsdk2.model.nano.EditorSdk2Ae2
import com.kwai.video.editorsdk2.spark.proto.nano.SparkTemplateModels
import com.kwai.video.editorsdk2.spark.proto.nano.SubtitleStickerModel
import com.kwai.video.editorsdk2.spark.template.ExtraInterface
import com.kwai.video.editorsdk2.spark.template.TemplateManager
import java.io.File
import java.io.IOException

@KeepClassWithPublicMembers
object SparkTemplateDecode {
    /**
     * Reading the file can throw IOException. coverOffsetTime shifts display-range starts of
     * audio, sub, animated sub and main-track AE2 params only; track assets and animated AE2
     * assets keep their times.
     */
    @Throws(IOException::class)
    fun decodeSdkProject(
        projectDir: File,
        extraInterface: ExtraInterface? = null,
        coverOffsetTime: Double = 0.0
    ): EditorSdk2.VideoEditorProject {
        val projectArena = File(projectDir, "project")

        if (!projectArena.exists()) {
            TemplateManager.logInterface?.e(
                "TemplateManager",
                "spark project sdkProject pb not exist"
            )
            throw IllegalStateException("spark project sdkProject pb not exist")
        }

        val bytes = projectArena.readBytes()
        // Parses into a new empty message, so no state carries over between calls.
        val projectModel = MessageNano.mergeFrom(EditorSdk2.VideoEditorProject(), bytes)
        // The absolute form is used so rewritten paths do not depend on the process working
        // directory.
        val path = projectDir.absolutePath

        projectModel.trackAssets.forEach {
            // replace swaps every occurrence; with a directory of /data/t, "##parent_path##/a.mp4"
            // becomes "/data/t/a.mp4", and a path with no placeholder is left as it is.
            it.assetPath = it.assetPath.replace("##parent_path##", path)

            it.moreWesterosFaceMagicParams?.forEach { westerosParam ->
                westerosParam.assetDir = westerosParam.assetDir.replace("##parent_path##", path)
                westerosParam.indexFile = westerosParam.indexFile?.replace("##parent_path##", path)
                westerosParam.indexFile720 = westerosParam.indexFile720?.replace("##parent_path##", path)
            }

            it.paddingAreaOptions?.image?.run {
                this.path = this.path?.replace("##parent_path##", path)
            }

            it.colorFilter?.run {
                for (i in 0 until this.resourceFiles.size) {
                    this.resourceFiles[i] =
                        this.resourceFiles[i].replace("##parent_path##", path)
                }
            }

            // Each AE2 param becomes a new settings object with rewritten directories, mapped to
            // the param's original timeMap, which is written back onto the instance returned when
            // the setting is applied.
            val ae2MultipleSetting =
                mutableMapOf<EditorSdk2AE2Utils.EditorSdk2AE2EffectSettings, EditorSdk2.TimeMapParams>()
            it.ae2Effects?.let { clipAE2Effect ->
                clipAE2Effect.params?.forEach { ae2Param ->
                    val setting = EditorSdk2AE2Utils.EditorSdk2AE2EffectSettings().apply {
                        ae2AssetDir = ae2Param.assetDir.replace("##parent_path##", path)
                        displayRange = ae2Param.displayRange
                        fillingMode = ae2Param.fillingMode
                        keepPlaybackSpeed = ae2Param.keepPlaybackSpeed

                        val timeMap = ae2Param.timeMap
                        val scriptResources =
                            ae2Param.scriptResources?.map {
                                EditorSdk2.AE2ScriptResource().apply {
                                    assetsDir = it.assetsDir.replace("##parent_path##", path)
                                    indexFileName = it.indexFileName
                                }
                            }
                        this.scriptResources = scriptResources
                        ae2MultipleSetting[this] = timeMap
                    }
                }
            }

            // The loop above must run first, because it reads these params before the list is
            // cleared and rebuilt from the map.
            it.ae2Effects?.clear()
            ae2MultipleSetting.entries.forEach { entry ->
                EditorSdk2AE2Utils.applyAE2EffectOnTrackAssetBySettings(it, entry.key).also { inst ->
                    inst.param.timeMap = entry.value
                }
            }
            // Set after re-applying, and only when the track has an ae2Effects container.
            it.ae2Effects?.run {
                renderBeforePadding = true
            }
        }

        projectModel.audioAssets.forEach {
            it.assetPath = it.assetPath.replace("##parent_path##", path)
            // Only the start moves: with coverOffsetTime 0.5, a start of 2.0 becomes 2.5.
            it.displayRange.start += coverOffsetTime
        }

        projectModel.subAssets.forEach {
            it.assetPath = it.assetPath.replace("##parent_path##", path)
            it.displayRange.start += coverOffsetTime
        }

        projectModel.animatedSubAssets.forEach {
            it.assetPath = it.assetPath.replace("##parent_path##", path)
            it.displayRange.start += coverOffsetTime
        }

        // Gets the same path rewriting as track assets, but no time shift.
        projectModel.animatedAe2Assets.forEach {
            it.assetPath = it.assetPath.replace("##parent_path##", path)
            it.moreWesterosFaceMagicParams?.forEach { westerosParam ->
                westerosParam.assetDir = westerosParam.assetDir.replace("##parent_path##", path)
                westerosParam.indexFile = westerosParam.indexFile?.replace("##parent_path##", path)
                westerosParam.indexFile720 = westerosParam.indexFile720?.replace("##parent_path##", path)
            }

            it.colorFilter?.run {
                for (i in 0 until this.resourceFiles.size) {
                    this.resourceFiles[i] =
                        this.resourceFiles[i].replace("##parent_path##", path)
                }
            }
        }

        // Branches are tested in order, so a builtin-resource placeholder wins even for a font;
        // font paths are only resolved when extraInterface is given, and assets matching no branch
        // are left untouched.
        projectModel.unmappedAe2Assets.forEach {
            if (it.path.contains("##ae_builtin_res##")) {
                it.path = it.path.replace("##ae_builtin_res##", TemplateManager.resourceDir)
            } else if (it.type == AE2AssetType.kAssetType_Font.swigValue() && extraInterface != null) {
                // Takes the text after the last underscore: "font_12" gives "12"; with no
                // underscore lastIndexOf returns -1 and the whole refId is used.
                val fontId = it.refId.substring(it.refId.lastIndexOf("_") + 1)
                // If the returned map has no entry for fontId, the path becomes null.
                it.path = extraInterface.getFontPathsById(listOf(fontId))[fontId]
                if (it.fallbackList.isNotEmpty()) {
                    // every fallback font is resolved to the default font ("-1")
                    it.fallbackList = it.fallbackList.map {
                        // The lookup runs once per entry, so the array keeps its length.
                        extraInterface.getFontPathsById(listOf("-1"))["-1"]
                    }.toTypedArray()
                }
            } else if (it.refId.startsWith("text_component_")) {
                it.path = it.path.replace("##parent_path##", path)
            }
        }

        // Walks compositions down through layers and animations to each animation's own project.
        projectModel.compositionAssets.forEach {
            it.layers.forEach { layer ->
                layer.animations.forEach { anim ->
                    anim.project.assets.forEach { asset ->
                        asset.path = asset.path.replace("##parent_path##", path)
                    }

                    // Only rewrites each script's assetDir in place.
                    anim.project.rootAsset.scriptResources.onEach { script ->
                        script.assetDir = script.assetDir.replace("##parent_path##", path)
                    }
                }
            }
        }

        // The offset is added to the original param's displayRange, which the setting then takes
        // as its own, so both see the shifted start.
        projectModel.ae2Effects?.let { clipAE2Effect ->
            val setting = clipAE2Effect.params.map { ae2Param ->
                ae2Param.displayRange.start += coverOffsetTime

                EditorSdk2AE2Utils.EditorSdk2AE2EffectSettings().also { seting ->
                    seting.ae2AssetDir = ae2Param.assetDir.replace("##parent_path##", path)
                    seting.displayRange = ae2Param.displayRange
                    seting.fillingMode = ae2Param.fillingMode
                    seting.keepPlaybackSpeed = ae2Param.keepPlaybackSpeed

                    val scriptResources =
                        ae2Param.scriptResources?.map {
                            EditorSdk2.AE2ScriptResource().apply {
                                assetsDir =
                                    it.assetsDir.replace("##parent_path##", path)
                                indexFileName = it.indexFileName
                            }
                        }
                    seting.scriptResources = scriptResources
                }
            }

            // Every setting is built from the params before the main track is cleared, then
            // applied one by one in the params' order.
            EditorSdk2AE2Utils.clearAllAE2EffectOnMainTrack(projectModel)
            setting.forEach {
                EditorSdk2AE2Utils.applyAE2EffectOnMainTrackBySettings(projectModel, it)
            }
        }

        return projectModel
    }

    fun decodeSparkTemplateInfo(projectDir: File): SparkTemplateModels.SparkTemplateProject {
        // Same existence check and parse steps as decodeSdkProject, applied to the "config" file.
        val projectArena = File(projectDir, "config")

        if (!projectArena.exists()) {
            TemplateManager.logInterface?.e(
                "TemplateManager",
                "spark project config pb not exist"
            )
            throw IllegalStateException("spark project config pb not exist")
        }

        val bytes = projectArena.readBytes()
        val projectModel = MessageNano.mergeFrom(SparkTemplateModels.SparkTemplateProject(), bytes)
        val path = projectDir.absolutePath

        // Only each text model's flowerWordPath is rewritten here.
        projectModel.subtitleStickerAssetModels.forEach { model: SubtitleStickerModel.SubtitleStickerAssetModel ->
            model.textModel.flowerWordPath =
                model.textModel.flowerWordPath.replace("##parent_path##", path)
        }

        return projectModel
    }
}
