/*
 * Converts text stickers between the editor SDK's EditorSdk2.AnimatedSubAsset and the
 * SdkTextModels.SdkTextModel protobuf form, field by field, building new objects in both
 * directions. The two functions mirror each other: text style, shadow, stroke, fill, drawable
 * background and text layers are copied across, and each key frame's transform is copied. The
 * display range is converted between start plus duration and start plus end. Optional nested
 * blocks are set on the target only when present in the source, while strokes, text layers and key
 * frames are always mapped into arrays.
 */
package com.kwai.video.editorsdk2.spark.util

import com.kwai.annotation.KeepClassWithPublicMembers
import com.kwai.video.editorsdk2.model.nano.EditorSdk2
import com.kwai.video.editorsdk2.spark.proto.nano.BaseAssetModel
import com.kwai.video.editorsdk2.spark.proto.nano.SdkTextModels

@KeepClassWithPublicMembers
object TextModelAdapter {
    /**
     * Assets without a text model are dropped, so the returned list can be shorter than the input
     * and its positions need not match the input array's. assetId is not copied here, only in
     * textModelAdaptToSdk.
     */
    fun animatedSubAssetAdaptToTextModel(animatedSubAssets: Array<EditorSdk2.AnimatedSubAsset>): List<SdkTextModels.SdkTextModel> {
        return animatedSubAssets.filter {
            it.textModel != null
        }.map {
            SdkTextModels.SdkTextModel().apply {
                this.text = it.textModel.text
                // The SDK's fontSize is stored as the model's scale unchanged; textModelAdaptToSdk
                // copies it back the same way.
                this.scale = it.textModel.fontSize
                this.textColor = it.textModel.textColor
                this.fontPath = it.textModel.fontPath
                this.alignType = it.textModel.alignType
                this.autoWrap = it.textModel.autoWrap
                // shadow
                it.textModel.shadow?.run {
                    // Here this@apply is the SdkTextModel being built, since the shadow's own
                    // apply has not yet been entered; inside it, plain this is the new SdkShadow
                    // and this@run is the source shadow.
                    this@apply.shadow = SdkTextModels.SdkShadow().apply {
                        this.color = this@run.color
                        this.radius = this@run.radius
                        this.dx = this@run.dx
                        this.dy = this@run.dy
                    }
                }
                // background
                this.fillBackgroundColor = it.textModel.fillBackgroundColor
                // stroke
                this.stroke = it.textModel.stroke.map {
                    SdkTextModels.SdkStroke().apply {
                        this.color = it.color
                        this.width = it.width
                    }
                }.toTypedArray()
                // fill content
                it.textModel.fillContent?.run {
                    // The content@ label lets the gradient block reach the new fill content,
                    // because inside the gradient's apply this@apply names the innermost apply,
                    // the new SdkFillGradient. A missing gradient leaves it unset while imagePath
                    // is still copied.
                    this@apply.fillContent = SdkTextModels.SdkFillContent().apply content@{
                        this@run.gradient?.run {
                            this@content.gradient = SdkTextModels.SdkFillGradient().apply {
                                this@apply.colors = this@run.colors
                                this@apply.type = this@run.type
                            }
                        }
                        this@content.imagePath = this@run.imagePath
                    }
                }
                // drawable background
                it.textModel.drawableBackground?.run {
                    this@apply.drawableBackground = SdkTextModels.SdkDrawableBackground().apply {
                        this.drawableSize = SdkTextModels.Size().apply {
                            // A missing drawable size becomes 0 by 0 instead of leaving
                            // drawableSize unset.
                            this.width = this@run.drawableSize?.width ?: 0
                            this.height = this@run.drawableSize?.height ?: 0
                        }
                        this.imagePath = this@run.imagePath
                        this.textRect = this@run.textRect
                    }
                }
                // text layer
                it.textModel.textLayerParam.let {
                    // Inside map, it is each text layer, shadowing the let parameter and the outer
                    // asset.
                    this@apply.textLayer = it.map {
                        SdkTextModels.SdkTextLayer().apply {
                            this.color = it.color
                            this.offsetX = it.offsetX
                            this.offsetY = it.offsetY
                        }
                    }.toTypedArray()
                }
                // 时间范围
                this.displayRange = BaseAssetModel.TimeRangeModel().apply {
                    this.startTime = it.displayRange.start
                    // End time is start plus duration, e.g. start 2 and duration 3 give endTime 5.
                    this.endTime = it.displayRange.start + it.displayRange.duration
                }
                // 变换矩阵
                this.keyFrames = it.keyFrames.map {
                    BaseAssetModel.VideoSubAssetAnimationKeyFrame().apply {
                        this.timing = it.timing
                        this.duration = it.duration
                        this.assetTransform = BaseAssetModel.AssetTransform().apply {
                            this.anchorX = it.assetTransformation.anchorX
                            this.anchorY = it.assetTransformation.anchorY
                            // The SDK's opacity is stored as transparent without conversion.
                            this.transparent = it.assetTransformation.opacity
                            this.positionX = it.assetTransformation.positionX
                            this.positionY = it.assetTransformation.positionY
                            this.rotate = it.assetTransformation.rotate
                            this.scaleX = it.assetTransformation.scaleX
                            this.scaleY = it.assetTransformation.scaleY
                        }
                    }
                }.toTypedArray()
            }
        }
    }

    /**
     * Builds one AnimatedSubAsset per text model, keeping the input's order and size; the
     * ArrayList is presized to the list length before conversion to an array.
     */
    fun textModelAdaptToSdk(textModels: List<SdkTextModels.SdkTextModel>): Array<EditorSdk2.AnimatedSubAsset> {
        return textModels.mapTo(ArrayList<EditorSdk2.AnimatedSubAsset>(textModels.size), {
            EditorSdk2.AnimatedSubAsset().apply {
                // Only this direction copies assetId; animatedSubAssetAdaptToTextModel leaves it
                // unset on the models it builds.
                this.assetId = it.assetId

                this.textModel = EditorSdk2.TextModel().apply {
                    this.text = it.text
                    // scale goes back into fontSize as is, mirroring the forward mapping.
                    this.fontSize = it.scale
                    this.textColor = it.textColor
                    this.fontPath = it.fontPath
                    this.alignType = it.alignType
                    this.autoWrap = it.autoWrap
                    // shadow
                    it.shadow?.run {
                        this@apply.shadow = EditorSdk2.Shadow().apply {
                            this.color = this@run.color
                            this.radius = this@run.radius
                            this.dx = this@run.dx
                            this.dy = this@run.dy
                        }
                    }
                    // background
                    this.fillBackgroundColor = it.fillBackgroundColor
                    // stroke
                    this.stroke = it.stroke.map {
                        EditorSdk2.Stroke().apply {
                            this.color = it.color
                            this.width = it.width
                        }
                    }.toTypedArray()
                    // fill content
                    it.fillContent?.run {
                        this@apply.fillContent = EditorSdk2.FillContent().apply content@{
                            this@run.gradient?.run {
                                // As in the forward direction, this@apply here is the new
                                // FillGradient and this@content is the fill content holding it.
                                this@content.gradient = EditorSdk2.FillGradient().apply {
                                    this@apply.colors = this@run.colors
                                    this@apply.type = this@run.type
                                }
                            }
                            this@content.imagePath = this@run.imagePath
                        }
                    }
                    // drawable background
                    it.drawableBackground?.run {
                        this@apply.drawableBackground = EditorSdk2.DrawableBackground().apply {
                            this.drawableSize = EditorSdk2.TextSize().apply {
                                // The same 0 by 0 default as the forward direction applies when
                                // drawableSize is null.
                                this.width = this@run.drawableSize?.width ?: 0
                                this.height = this@run.drawableSize?.height ?: 0
                            }
                            this.imagePath = this@run.imagePath
                            this.textRect = this@run.textRect
                        }
                    }
                    // text layer
                    it.textLayer.let {
                        this@apply.textLayerParam = it.map {
                            EditorSdk2.TextLayerParam().apply {
                                this.color = it.color
                                this.offsetX = it.offsetX
                                this.offsetY = it.offsetY
                            }
                        }.toTypedArray()
                    }
                }

                this.displayRange = EditorSdk2.TimeRange().apply {
                    this.start = it.displayRange.startTime
                    // Duration is derived from the start already set on this range, e.g. startTime
                    // 2 and endTime 5 give 3, the inverse of the forward end time.
                    this.duration = it.displayRange.endTime - this.start
                }

                this.keyFrames = it.keyFrames.map {
                    EditorSdk2.SubAssetAnimationKeyFrame().apply {
                        this.timing = it.timing
                        this.duration = it.duration
                        this.assetTransformation = EditorSdk2.AssetTransform().apply {
                            this.anchorX = it.assetTransform.anchorX
                            this.anchorY = it.assetTransform.anchorY
                            // transparent goes back into opacity unchanged, mirroring the forward
                            // copy.
                            this.opacity = it.assetTransform.transparent
                            this.positionX = it.assetTransform.positionX
                            this.positionY = it.assetTransform.positionY
                            this.rotate = it.assetTransform.rotate
                            this.scaleX = it.assetTransform.scaleX
                            this.scaleY = it.assetTransform.scaleY
                        }
                    }
                }.toTypedArray()
            }
        }).toTypedArray()
    }
}
