/*
 * Migrates a SparkTemplateInfo in place: for projects below projectVersion 2, upgrade rescales the
 * first key frame of each subtitle and text sticker asset.
 */
package com.kwai.video.editorsdk2.spark.util

import com.kwai.annotation.KeepClassWithPublicMembers
import com.kwai.video.editorsdk2.spark.subtitle.TextModelParser
import com.kwai.video.editorsdk2.spark.template.SparkTemplateInfo
import kotlin.math.min

@KeepClassWithPublicMembers
object TemplateUpgrade {

    // Rescales subtitle and text stickers of projects older than version 2
    private fun scaleSubtitleAssets(info: SparkTemplateInfo) {
        if (info.sparkTemplateProject.projectVersion >= 2) {
            return
        }

        info.sparkTemplateProject.subtitleStickerAssetModels.forEach { subtitleAsset ->
            val textBean = TextModelParser.parseTextBean(subtitleAsset.textModel.flowerWordPath
                ?: "")
            // Only the first key frame is rescaled; first() throws if an asset has no key frames.
            var firstKeyFrame = subtitleAsset.keyFrames.first()
            firstKeyFrame.assetTransform.apply {
                if (textBean.drawableBackground != null) {
                    // With a drawable background the scale grows by 1/0.6, e.g. 60 becomes 100,
                    // and Y copies X.
                    this.scaleX /= 0.6f
                    this.scaleY = this.scaleX
                } else {
                    if (subtitleAsset.type == "sticker_type_subtitle") {
                        this.scaleX = 100.0
                        this.scaleY = 100.0

                        // Subtitles are reset to 100, then scaled by the shorter project side over
                        // 720, e.g. a 1080x1920 project gives 150.
                        this.scaleX =
                            this.scaleX * min(info.projectWidth, info.projectHeight) / 720.0
                        this.scaleY = this.scaleX
                    } else if (subtitleAsset.type == "sticker_type_text") {
                        // Text stickers move the old transform scale into the text model, e.g. 80
                        // becomes 0.8, then get a fixed transform scale of 150.
                        subtitleAsset.textModel.scale = this.scaleX / 100
                        this.scaleX = 100.0
                        this.scaleY = 100.0

                        this.scaleX *=
                            (1080 / 720.0)
                        this.scaleY = this.scaleX
                    }
                }
            }
        }
    }

    fun upgrade(templateInfo: SparkTemplateInfo) {
        scaleSubtitleAssets(templateInfo)
    }
}
