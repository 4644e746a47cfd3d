/*
 * Builds editor projects from Spark template resources and extracts replaceable-asset and subtitle
 * text data from them. parseSparkTemplateData decodes both the template description and the SDK
 * project from one resource file, matches each replaceable asset to a track asset or animated AE2
 * sub-asset by id, and records its timing and size in a SparkTemplateInfo. generateProject later
 * re-decodes the project from that info's resDir and points the matching assets at the replacement
 * paths, so it expects an info whose resDir and replaceableAssets were filled in this way. The
 * object holds no state of its own, but the two parseTextModel overloads mutate the sticker models
 * inside the template info, and the first one also mutates the project it is given.
 */
package com.kwai.video.editorsdk2.spark.util

import com.kwai.FaceMagic.AE2.AE2AssetType
import com.kwai.annotation.KeepClassWithPublicMembers
import com.kwai.video.editorsdk2.AE2Convertor
import com.kwai.video.editorsdk2.EditorSdk2InternalErrorException
import com.kwai.video.editorsdk2.EditorSdk2Utils
import com.kwai.video.editorsdk2.model.nano.EditorSdk2
import com.kwai.video.editorsdk2.spark.proto.nano.SdkTextModels
import com.kwai.video.editorsdk2.spark.subtitle.SubtitleStickerText
import com.kwai.video.editorsdk2.spark.subtitle.TextModelParser
import com.kwai.video.editorsdk2.spark.template.ExtraInterface
import com.kwai.video.editorsdk2.spark.template.SparkReplaceableAsset
import com.kwai.video.editorsdk2.spark.template.SparkTemplateInfo
import com.kwai.video.editorsdk2.spark.template.TemplateManager
import java.io.File
import java.io.IOException

@KeepClassWithPublicMembers
public object SparkUtil {

    /**
     * Decodes a fresh project, then rewrites the path of every asset whose id matches a
     * replaceable asset. probedAssetFile is cleared so that probe data for the template's original
     * file is not kept for the new path. Missing files are only logged, never thrown, so the
     * returned project can still reference absent paths.
     */
    @Throws(IOException::class)
    public fun generateProject(sparkTemplateInfo: SparkTemplateInfo, extraInterface: ExtraInterface?, coverOffsetTime: Double = 0.0): EditorSdk2.VideoEditorProject {
        val project = SparkTemplateDecode.decodeSdkProject(
            File(sparkTemplateInfo.resDir),
            extraInterface,
            coverOffsetTime
        )
        // One id can match both a track asset and an animated sub-asset, and both are updated.
        // find stops at the first match, so a later asset with the same id keeps its template
        // path.
        sparkTemplateInfo.replaceableAssets.forEach {
            val id = it.id
            val asset = project.trackAssets.find { asset -> asset.assetId == id }
            if (asset != null) {
                asset.assetPath = it.path
                asset.probedAssetFile = null
            }

            val animatedSubAsset =
                project.animatedAe2Assets.find { subAsset -> subAsset.assetId == id }
            if (animatedSubAsset != null) {
                animatedSubAsset.assetPath = it.path
                animatedSubAsset.probedAssetFile = null
            }
        }

        project.trackAssets.forEach {
            if (File(it.assetPath).exists().not()) {
                TemplateManager.logger?.e(
                    "TemplateManager",
                    "sdkProject track id = ${it.assetId}, file not exist path = ${it.assetPath} "
                )
            }
        }
        project.animatedAe2Assets.forEach {
            if (File(it.assetPath).exists().not()) {
                TemplateManager.logger?.e(
                    "TemplateManager",
                    "sdkProject subTrack id = ${it.assetId}, file not exist path = ${it.assetPath} "
                )
            }
        }
        return project
    }

    /**
     * Each replaceable asset in the template yields at most one SparkReplaceableAsset. Its start
     * is a playback position in seconds, and its duration comes either from the track's render
     * range or from the sub-asset's clipped range.
     */
    @Throws(EditorSdk2InternalErrorException::class, IOException::class)
    public fun parseSparkTemplateData(resFile: File): SparkTemplateInfo {
        val templateProject = SparkTemplateDecode.decodeSparkTemplateInfo(resFile)
        TemplateManager.logger?.i(
            "TemplateManager",
            "parseSparkTemplateData templateProject kProjectVersion = ${templateProject.projectVersion}"
        )
        val sdkProject = SparkTemplateDecode.decodeSdkProject(resFile)
        TemplateManager.logger?.i(
            "TemplateManager",
            "parseSparkTemplateData sdkProject ID = ${sdkProject.projectId}"
        )

        val sparkReplaceableAssetList: List<SparkReplaceableAsset> =
            templateProject.replaceableAssets.mapNotNull { templateAsset ->
                val trackAsset =
                    sdkProject.trackAssets.find { it.assetId == templateAsset.id }

                val subTrackAsset =
                    sdkProject.animatedAe2Assets.find { it.assetId == templateAsset.id }

                var sparkReplaceableAsset: SparkReplaceableAsset? = null
                // When neither kind of asset carries the id, the lambda returns null and
                // mapNotNull drops the entry. The size check further down logs this case.
                if (trackAsset == null && subTrackAsset == null) {

                } else {
                    if (trackAsset != null) {
                        // The asset's render range is looked up by its index in trackAssets, and
                        // the range start is converted to a playback position.
                        val trackAssetRenderPosRange =
                            EditorSdk2Utils.getTrackAssetRenderPosRangeByIndex(
                                sdkProject,
                                sdkProject.trackAssets.indexOf(trackAsset)
                            )
                        val posDetailOfRenderPos = EditorSdk2Utils.renderPosDetailOfRenderPos(
                            sdkProject,
                            trackAssetRenderPosRange.start
                        )

                        sparkReplaceableAsset = SparkReplaceableAsset(
                            trackAsset.assetId, templateAsset.width, templateAsset.height,
                            posDetailOfRenderPos.playbackPositionSec,
                            trackAssetRenderPosRange.duration,
                            trackAsset.assetPath
                        )
                    }
                    // When an id matches both a track asset and a sub-asset, this branch runs
                    // second and its result replaces the track-asset result.
                    if (subTrackAsset != null) {
                        // The root composition layer whose layerId, as a string, equals the
                        // sub-asset's compositionRefId supplies the start time, and the last such
                        // layer wins. Frames become seconds by dividing by the frame rate: at 30
                        // fps, inPoint 60 and outPoint 150 give start 2.0 and duration 3.0. If no
                        // layer matches, range keeps its default values. Only range.start is used
                        // below.
                        var range = EditorSdk2.TimeRange()
                        val sdkAE2Asset =
                            sdkProject.compositionAssets.find { asset -> asset.refId == sdkProject.ae2RootCompAssetRefId }
                        sdkAE2Asset?.layers?.let {
                            it.forEach { layer ->
                                if (layer.layerId.toString() == subTrackAsset.compositionRefId) {
                                    val inSec = (layer?.inPoint ?: 0f) / sdkProject.compositionFrameRate
                                    val outSec = (layer?.outPoint ?: 0f) / sdkProject.compositionFrameRate
                                    range.start = inSec.toDouble()
                                    range.duration = (outSec - inSec).toDouble()
                                }
                            }
                        }
                        val posDetailOfRenderPos = EditorSdk2Utils.renderPosDetailOfRenderPos(
                            sdkProject,
                            range.start
                        )

                        sparkReplaceableAsset = SparkReplaceableAsset(
                            subTrackAsset.assetId, templateAsset.width, templateAsset.height,
                            posDetailOfRenderPos.playbackPositionSec,
                            subTrackAsset.clippedRange.duration,
                            subTrackAsset.assetPath
                        )
                    }
                }

                sparkReplaceableAsset
            }

        TemplateManager.logger?.i(
            "TemplateManager",
            "sparkReplaceableAssetList.size = ${sparkReplaceableAssetList.size}"
        )

        // A mismatch means at least one template id had no asset in the SDK project. It is logged,
        // and the shorter list is still returned.
        if (sparkReplaceableAssetList.size != templateProject.replaceableAssets.size) {
            TemplateManager.logger?.e(
                "TemplateManager",
                "sparkReplaceableAssetList.size != templateProject.replaceableAssets.size"
            )
        }
        // resDir is stored as an absolute path because generateProject decodes the project again
        // from this directory.
        return SparkTemplateInfo(templateProject).apply {
            replaceableAssets = sparkReplaceableAssetList
            resDir = resFile.absolutePath
            projectWidth = sdkProject.projectOutputWidth
            projectHeight = sdkProject.projectOutputHeight
            projectDuration = EditorSdk2Utils.getDisplayDuration(sdkProject)
        }
    }

    /**
     * Returns one font id per subtitle sticker, in sticker order, with duplicates and empty ids
     * kept.
     */
    public fun parseTextFontIds(sparkTemplateInfo: SparkTemplateInfo): List<String> {
        val subtitleStickerAssetModels = sparkTemplateInfo.sparkTemplateProject.subtitleStickerAssetModels
        val fontIds = mutableListOf<String>()
        subtitleStickerAssetModels.forEach {
            fontIds.addAll(
                listOf(
                    it.textModel.fontId
                )
            )
        }
        return fontIds
    }

    //生成带文字的sdkProject
    public fun parseTextModel(
        sparkTemplateInfo: SparkTemplateInfo,
        sdkProject: EditorSdk2.VideoEditorProject,
        extraInterface: ExtraInterface?,
        coverOffsetTime: Double) {
        // Stickers are merged only when the template has any. The cover offset further down
        // applies to the root composition's layers either way.
        val subtitleStickerAssetModels = sparkTemplateInfo.sparkTemplateProject.subtitleStickerAssetModels
        if (subtitleStickerAssetModels.isNotEmpty()) {
            // A project without an AE2 root composition gets one created at 30 fps. It spans the
            // project's display duration and holds one layer that refers to the "project"
            // composition at the output size, so subtitle layers have a root to join.
            if (sdkProject.ae2RootCompAssetRefId.isNullOrEmpty()) {
                val createProject = sdkProject
                createProject.compositionFrameRate = 30f
                createProject.compositionRefId = "project"
                createProject.ae2RootCompAssetRefId = "projectRoot"
                val layer = AE2Creator.project_addCompAsset(
                    createProject, "projectRoot",
                    AE2Creator.newAE2TimePointPair(0f, EditorSdk2Utils.getDisplayDuration(
                        createProject
                    ).toFloat())
                )
                layer.renderingLayerOrder = true
                val insertNewLayer = AE2Creator.asset_insertNewLayer(layer, 0, "projectLayer", 2)

                insertNewLayer.refId = createProject.compositionRefId
                insertNewLayer.width = createProject.projectOutputWidth
                insertNewLayer.height = createProject.projectOutputHeight

            }
            val util = AeProjectSubtitleUtil
            val subtitles =
                sparkTemplateInfo.sparkTemplateProject.subtitleStickerAssetModels.map {
                    // An in, out or repeat effect becomes an animation project only when its base
                    // path is non-empty; otherwise that slot is null.
                    AeProjectSubtitleUtil.SubtitleStickerAeBean(
                        it,
                        it.textModel.subInEffect?.let {
                            if (it.base.path.isNullOrEmpty()) null else AeProjectSubtitleUtil.createAnimationAeProject(
                                it
                            )
                        },
                        it.textModel.subOutEffect?.let {
                            if (it.base.path.isNullOrEmpty()) null else AeProjectSubtitleUtil.createAnimationAeProject(
                                it
                            )
                        },
                        it.textModel.subRepeatEffect?.let {
                            if (it.base.path.isNullOrEmpty()) null else AeProjectSubtitleUtil.createAnimationAeProject(
                                it
                            )
                        },
                        TextModelParser.parseTextBean(it.textModel.flowerWordPath).also { bean ->
                            if (bean.fillContent != null && ((bean.fillContent!!.fillImage != null && bean.fillContent!!.fillImage!!.length > 0) || bean.fillContent!!.fillGradients != null)) {
                                // If the flower-word bean has a fill image with at least one
                                // character, or any fill gradients, textColor is overwritten with
                                // -1. This writes into the template's own model, so the change
                                // persists in sparkTemplateInfo.
                                it.textModel.textColor = -1
                            }
                            // A font id of "0" is normalized to an empty string, again in place on
                            // the template model.
                            if (it.textModel.fontId == "0") {
                                it.textModel.fontId = ""
                            }
                        }
                    )
                }
            // The stickers are laid out against the project's output size and composition frame
            // rate, then converted into an AE2 project whose root layers and assets are merged
            // below.
            val aE2Project = AE2Convertor.project_newProtoFromAe2(
                util.convertSubtitleStickerToLayer(
                    subtitles,
                    Pair(sdkProject.projectOutputWidth, sdkProject.projectOutputHeight),
                    sdkProject.compositionFrameRate,
                    extraInterface
                )
            )

            val rootAsset =
                sdkProject.compositionAssets.find { asset -> asset.refId == sdkProject.ae2RootCompAssetRefId }
            if (rootAsset != null) {
                // The new layers are appended after the existing ones. If the root asset's layers
                // array is null, the safe call leaves it null and the subtitle layers are not
                // added. If no root asset is found, they are dropped as well.
                rootAsset.layers = rootAsset.layers?.plus(aE2Project.rootAsset.layers)
            }

            // Composition assets are skipped. Replaceable assets each become a new
            // AnimatedSubAsset that takes the asset's path and size. All other assets go into
            // unmappedAe2Assets unless an equal entry is already there. Each addition rebuilds the
            // array from a mutable copy.
            aE2Project.assets.forEach {
                if (it.type != AE2AssetType.kAssetType_Comp.swigValue()) {
                    if (it.replaceable) {
                        val animatedSubAsset = EditorSdk2.AnimatedSubAsset()
                        animatedSubAsset.renderType = 5
                        animatedSubAsset.assetPath = it.path
                        animatedSubAsset.outputWidth = it.width
                        animatedSubAsset.outputHeight = it.height
                        sdkProject.animatedAe2Assets = (sdkProject.animatedAe2Assets.toMutableList().apply {
                            add(animatedSubAsset)
                        }).toTypedArray()
                    } else {
                        sdkProject.unmappedAe2Assets = (sdkProject.unmappedAe2Assets.toMutableList().apply {
                            if (!contains(it)) {
                                add(it)
                            }
                        }).toTypedArray()
                    }
                }
            }
        }

        // Every layer of the root composition, including layers that existed before this call, is
        // shifted by the cover offset converted to frames. At 30 fps, an offset of 0.5 s adds 15
        // to inPoint, outPoint and startFrame. Calling this twice on the same project shifts the
        // layers twice.
        val asset =
            sdkProject.compositionAssets.find { asset -> asset.refId == sdkProject.ae2RootCompAssetRefId }

        asset?.layers?.forEach {
            it.inPoint += (sdkProject.compositionFrameRate * coverOffsetTime).toFloat()
            it.outPoint += (sdkProject.compositionFrameRate * coverOffsetTime).toFloat()
            it.startFrame += (sdkProject.compositionFrameRate * coverOffsetTime).toFloat()
        }
    }

    /**
     * Each sticker's displayRange is moved by coverOffsetTime in place, so repeated calls on the
     * same info keep adding the offset. A null flowerWordPath is passed as an empty string.
     * fontMap is handed to TextModelParser unchanged, and one text model is produced per sticker,
     * in order.
     */
    public fun parseTextModel(sparkTemplateInfo: SparkTemplateInfo, fontMap: Map<String, String>, coverOffsetTime: Double): List<SdkTextModels.SdkTextModel> {
        val subtitleStickerAssetModels = sparkTemplateInfo.sparkTemplateProject.subtitleStickerAssetModels
        val textModels = mutableListOf<SdkTextModels.SdkTextModel>()
        subtitleStickerAssetModels.forEach {
            it.base.displayRange.run {
                startTime += coverOffsetTime
                endTime += coverOffsetTime
            }
            textModels.addAll(
                listOf(
                    TextModelParser.parseTextModel(
                        SubtitleStickerText(
                            it,
                            TextModelParser.parseTextBean(it.textModel.flowerWordPath ?: "")
                        ), fontMap
                    )
                )
            )
        }
        return textModels
    }
}
