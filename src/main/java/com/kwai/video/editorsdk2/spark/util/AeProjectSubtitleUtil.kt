/*
 * Converts subtitle sticker models into one AeProject whose root layer holds a text layer per
 * subtitle, plus an image layer for any subtitle with a background picture. Fonts, background
 * images, image fills and gradient fills are registered as project assets and referenced from each
 * text document by id. Style is applied first, then font size, then shadow, and only after the
 * font size is final are the in, out and repeat animations built from the bean's pre-parsed effect
 * projects. Effect projects come from createAnimationAeProject, which reads an optional
 * settings.json next to the effect resources for the decrypt key.
 */
package com.kwai.video.editorsdk2.spark.util

import android.graphics.Color
import com.google.gson.Gson
import com.kwai.FaceMagic.AE2.AE2AVLayerType
import com.kwai.FaceMagic.AE2.AE2AssetType
import com.kwai.FaceMagic.AE2.AE2DocJustification
import com.kwai.FaceMagic.AE2.AE2Parser
import com.kwai.FaceMagic.AE2.AE2ValueType
import com.kwai.FaceMagic.AE2.AeProject
import com.kwai.FaceMagic.AE2.AnimationList
import com.kwai.FaceMagic.AE2.ArrayAccessor
import com.kwai.FaceMagic.AE2.AvLayer
import com.kwai.FaceMagic.AE2.Color2
import com.kwai.FaceMagic.AE2.ColorAsset
import com.kwai.FaceMagic.AE2.CommonUtils2
import com.kwai.FaceMagic.AE2.FontAsset
import com.kwai.FaceMagic.AE2.ImageAsset
import com.kwai.FaceMagic.AE2.Layer
import com.kwai.FaceMagic.AE2.Property
import com.kwai.FaceMagic.AE2.TextAvLayer
import com.kwai.FaceMagic.AE2.Vec2
import com.kwai.annotation.KeepClassWithPublicMembers
import com.kwai.video.editorsdk2.spark.proto.nano.BaseAssetModel
import com.kwai.video.editorsdk2.spark.proto.nano.SubtitleStickerModel
import com.kwai.video.editorsdk2.spark.subtitle.ColorParser
import com.kwai.video.editorsdk2.spark.subtitle.TextModelParser
import com.kwai.video.editorsdk2.spark.subtitle.engine.TextBean
import com.kwai.video.editorsdk2.spark.template.ExtraInterface
import com.kwai.video.editorsdk2.spark.template.TemplateManager
import java.io.File
import java.io.Serializable
import kotlin.math.max

@KeepClassWithPublicMembers
object AeProjectSubtitleUtil {
    /**
     * Prefix for the ids of per-subtitle component assets; the background image and the fill asset
     * of subtitle "s1" get "text_component_s1_background" and "text_component_s1_fillcontent".
     */
    const val TEXT_COMPONENT_PREFIX = "text_component_"
    /**
     * refId given to the single root layer that every subtitle layer is added to.
     */
    const val TEXT_ROOT_REFID = "text_root"

    /**
     * Builds the whole project in one pass over the list, in list order, with the root sized to
     * resolution (width, height). Display ranges are multiplied by scale to get layer in and out
     * points. When config is null no font path is set at all. A subtitle whose keyFrames list is
     * empty makes first() throw, as does a null base.id through the !! below.
     */
    fun convertSubtitleStickerToLayer(
        subtitleStickerAEList: List<SubtitleStickerAeBean>,
        resolution: Pair<Int, Int>,
        scale: Float,
        config: ExtraInterface?
    ): AeProject {
        val aeProject = AeProject()
        val rootLayer = Layer().apply {
            width = resolution.first
            height = resolution.second
            refId = TEXT_ROOT_REFID
        }
        aeProject.addLayer(rootLayer)
        subtitleStickerAEList.forEach { subtitleStickerAe ->
            val model = subtitleStickerAe.model
            val textBean = subtitleStickerAe.textBean
            // An empty fontId maps to "-1", the same id used below to look up the fallback font
            // path.
            val fontId = if (model.textModel.fontId.isEmpty()) {
                "-1"
            } else {
                model.textModel.fontId
            }

            // 字体 asset 的 id 由字幕 id 和字体 id 组成
            val outerId = model.base.id!!
            val innerId = fontId

            // The asset id joins the subtitle and font ids, so two subtitles sharing a font still
            // get distinct font assets.
            val fontAsset = FontAsset().apply {
                id = "${outerId}_$innerId"
                if (config != null) {
                    // The "-1" font is always added as a fallback, and it also replaces the
                    // primary path when the lookup yields null, an empty string or a file that
                    // does not exist.
                    path = config.getFontPathsById(mutableListOf(innerId))[innerId]
                    fallbackList.add(config.getFontPathsById(mutableListOf("-1"))["-1"])
                    if (path.isNullOrEmpty() || !File(path).exists()) {
                        path =
                            config.getFontPathsById(mutableListOf("-1"))["-1"]
                    }
                }
            }
            TemplateManager.getLogger()
                ?.i(
                    "AeProjectSubtitleUtil",
                    "subtitle id = ${outerId}, fontId = $innerId, fontPath = ${fontAsset.path}"
                )
            aeProject.addAsset(fontAsset)
            // Starts centred on the root; the final position from the first key frame is applied
            // after the animations are built.
            val textLayer = TextAvLayer().apply {
                id = outerId
                name = outerId.toString()
                inPoint = (model.base.displayRange.startTime * scale).toFloat()
                outPoint = (model.base.displayRange.endTime * scale).toFloat()
                transform.position = Vec2(
                    rootLayer.width / 2f,
                    rootLayer.height / 2f
                )
            }

            // 保存原字体大小用于后续恢复
            var originFontSize = 0f

            textLayer.documentProperty.mutableValue.let { doc ->
                doc.document.autoFit = true
                originFontSize = doc.document.fontSize
                doc.document.setFontSize(160f, true)

                // 带背景图的字幕：背景图作为单独的图片图层
                if (textBean?.drawableBackground != null && !textBean.drawableBackground?.imagePath.isNullOrEmpty() && textBean.box != null) {
                    val textBmp = ImageAsset(AE2AssetType.kAssetType_Image).apply {
                        path = textBean.drawableBackground?.imagePath
                        id = "${TEXT_COMPONENT_PREFIX}${outerId}_background"
                        width = textBean.box?.width ?: 0
                        height = textBean.box?.height ?: 0
                    }
                    aeProject.addAsset(textBmp)
                    // Shares the text layer's in, out and start times so the picture shows exactly
                    // while the subtitle does; it is added to the root before that subtitle's text
                    // layer.
                    val textLayerRgb = AvLayer(AE2AVLayerType.kAVLayerType_Image).apply {
                        assetId = textBmp.id
                        inPoint = textLayer.inPoint
                        outPoint = textLayer.outPoint
                        startTime = textLayer.startTime
                    }
                    rootLayer.layers.add(textLayerRgb)
                    val textRect = textBean.drawableBackground?.textRect
                    if (textRect != null) {
                        // 根据文字区域设置文本框大小和位置
                        doc.document.gradientEnabled = true
                        doc.document.boxTextEnabled = true
                        // The box is the background image minus the textRect insets. Example: a
                        // 400×200 image with textRect [10,20,30,40] gives x = 400−20−40 = 340 and
                        // y = 200−10−30 = 160.
                        doc.document.boxSize.x =
                            (textBmp.width - textRect[1] - textRect[3]).toFloat()
                        doc.document.boxSize.y =
                            (textBmp.height - textRect[0] - textRect[2]).toFloat()
                        // Centres the text box on its own origin, and the anchor then shifts the
                        // background so the box sits at the right and top insets. With the 340×160
                        // box of the example above, position is (−170, −80) and the anchor is
                        // (40+170, 10+80) = (210, 90).
                        doc.document.position.x = -doc.document.boxSize.x / 2
                        doc.document.position.y = -doc.document.boxSize.y / 2
                        textLayerRgb.transform.anchorPoint = Vec2(
                            (textRect[3] - doc.document.position.x),
                            (textRect[0] - doc.document.position.y)
                        )
                    }
                }

                // An image fill wins over a gradient; a gradient is used only when at least two
                // colours are listed, and any colours after the second are ignored.
                if (textBean?.fillContent != null) {
                    if (!textBean.fillContent?.fillImage.isNullOrEmpty()) {
                        // 文字填充支持图片和渐变色
                        val filterBmp = ImageAsset(AE2AssetType.kAssetType_Image).apply {
                            path = textBean.fillContent?.fillImage
                            id = "${TEXT_COMPONENT_PREFIX}${outerId}_fillcontent"
                        }
                        aeProject.addAsset(filterBmp)
                        doc.document.fillId = filterBmp.id
                    } else if (textBean.fillContent?.fillGradients != null && (textBean.fillContent?.fillGradients?.colors?.size ?: 0) > 1) {
                        val fillGradients = textBean.fillContent?.fillGradients
                        val startColor =
                            ColorParser.toRgbaArray(Color.parseColor(fillGradients?.colors?.get(0)))
                        val endColor =
                            ColorParser.toRgbaArray(Color.parseColor(fillGradients?.colors?.get(1)))
                        val asset = ColorAsset().apply {
                            isGradient = true
                            gradientStart = Color2(
                                startColor[0] / 255f,
                                startColor[1] / 255f,
                                startColor[2] / 255f,
                                startColor[3] / 255f
                            )
                            gradientEnd = Color2(
                                endColor[0] / 255f,
                                endColor[1] / 255f,
                                endColor[2] / 255f,
                                endColor[3] / 255f
                            )
                            gradientRad =
                                if (fillGradients?.type == 1) 1.5707964f else 0f
                            id = "${TEXT_COMPONENT_PREFIX}${outerId}_fillcontent"
                        }
                        aeProject.addAsset(asset)
                        doc.document.fillId = asset.id
                    }
                }

                // Sets fill mode 1 and writes fill colour slot 0 and origin slot 0 from the bean's
                // text layer. Each RGBA channel is multiplied by alpha, or by 1/255 when alpha is
                // null, because the elvis fallback is the whole expression 1 / 255f.
                if (textBean?.textLayer != null && textBean.textLayer?.color != null) {
                    val color = ColorParser.toRgbaArray(Color.parseColor(textBean.textLayer?.color))
                    val opacity = textBean.textLayer?.alpha?.toFloat() ?: 1 / 255f
                    doc.document.fillMode = 1
                    ArrayAccessor.setColorArrayItem(
                        doc.document.fillColors,
                        0,
                        Color2(
                            color[0] * opacity,
                            color[1] * opacity,
                            color[2] * opacity,
                            color[3] * opacity
                        )
                    )
                    ArrayAccessor.setTwoDArrayItem(
                        doc.document.origin,
                        0,
                        Vec2(
                            textBean.textLayer?.offsetX ?: 0f,
                            textBean.textLayer?.offsetY ?: 0f
                        )
                    )
                }

                if (originFontSize > 0) {
                    doc.document.setFontSize(originFontSize, true)
                }
                // Model text is preferred; an empty or null model text falls back to the bean's
                // text, then to "".
                doc.document.text = if (model.textModel.text.isNullOrEmpty()) {
                    if (textBean != null) textBean.text ?: "" else ""
                } else {
                    model.textModel.text
                }
                // 对齐
                val alignmentMode = model.textModel.alignType
                // alignType 0, 1 and 2 give left, centre and right; any other value, negative ones
                // included, gives vertical centre.
                when (alignmentMode) {
                    0 -> doc.document.justification =
                        AE2DocJustification.kDocJustification_Left

                    1 -> doc.document.justification =
                        AE2DocJustification.kDocJustification_Center

                    2 -> doc.document.justification =
                        AE2DocJustification.kDocJustification_Right

                    else -> doc.document.justification =
                        AE2DocJustification.kDocJustification_VerticalCenter
                }
                // 绑定字体 id
                doc.document.fontName = fontAsset.name
                // 颜色
                val color = ColorParser.toRgbaArray(model.textModel.textColor)
                // textColorAlpha is a percentage, and the RGB channels are premultiplied by it
                // while the colour's own alpha byte is ignored. Example: opaque red at 50 gives
                // (0.5, 0, 0, 0.5).
                val opacity = model.textModel.textColorAlpha / 100f
                doc.document.fillColor = Color2(
                    (color[0] / 255f) * opacity,
                    (color[1] / 255f) * opacity,
                    (color[2] / 255f) * opacity,
                    opacity
                )

                // 描边
                if (model.textModel.stroke.isNotEmpty()) {
                    // The document's existing widths array is filled in place and assigned back,
                    // so it must already hold at least as many slots as there are strokes.
                    val widths = doc.document.strokeWidths
                    for (i in model.textModel.stroke.indices) {
                        widths[i] = model.textModel.stroke[i].width.toFloat()
                        val strokeColor = ColorParser.toRgbaArray(model.textModel.stroke[i].color)
                        ArrayAccessor.setColorArrayItem(
                            doc.document.strokeColors,
                            i,
                            Color2(
                                strokeColor[0] / 255f, strokeColor[1] / 255f,
                                strokeColor[2] / 255f, strokeColor[3] / 255f
                            )
                        )
                    }
                    doc.document.strokeWidths = widths
                    doc.document.strokeCount = model.textModel.stroke.size
                }
                // Off when the colour is 0 or the alpha percentage is not positive; otherwise the
                // colour is premultiplied the same way as the text fill.
                if (model.textModel.fillBackgroundColor != 0 && model.textModel.fillBackgroundAlpha > 0) {
                    val bgColor = ColorParser.toRgbaArray(model.textModel.fillBackgroundColor)
                    val alpha = model.textModel.fillBackgroundAlpha / 100f
                    doc.document.backgroundEnabled = true
                    doc.document.backgroundColor = Color2(
                        (bgColor[0] / 255f) * alpha,
                        (bgColor[1] / 255f) * alpha,
                        (bgColor[2] / 255f) * alpha,
                        alpha
                    )
                }
                doc.document.leading = 1f
                // start 文字缩放
                val scaleX = model.keyFrames.first().assetTransform?.scaleX ?: 100.0
                // A fill asset added above is unbound again unless textColor equals -1, so the
                // plain text colour takes over.
                if (textBean?.fillContent != null && model.textModel.textColor != -1) {
                    doc.document.fillId = ""
                }
                // 带背景图时通过图层缩放控制文字大小
                if (textBean?.drawableBackground != null && textBean.drawableBackground?.imagePath != null) {
                    doc.document.setFontSize(42f, true)
                    val ttfTextScale = TextModelParser.parseBubbleWordScale(
                        model.textModel.scale,
                        scaleX
                    ) * 100f
                    textLayer.transform.scale = Vec2(ttfTextScale.toFloat(), ttfTextScale.toFloat())
                } else {
                    // Without a background image the parsed size is set directly, clamped to at
                    // least 1, and the document is placed at the resolution.
                    doc.document.setFontSize(
                        max(
                            1f,
                            TextModelParser.parseFontSize(model.textModel.scale, scaleX).toFloat()
                        ),
                        true
                    )
                    doc.document.position =
                        Vec2(resolution.first.toFloat(), resolution.second.toFloat())
                }
                // end
                if (model.textModel.shadowIntensity >= 0) {
                    val shadowColor = ColorParser.toRgbaArray(model.textModel.shadowColor)
                    doc.document.shadowEnabled = true
                    doc.document.shadowColor = Color2(
                        shadowColor[0] / 255f,
                        shadowColor[1] / 255f,
                        shadowColor[2] / 255f,
                        shadowColor[3] / 255f
                    )
                    doc.document.shadowOpacity = model.textModel.shadowIntensity / 100f
                    textBean?.shadow?.shift?.let {
                        doc.document.shadowOffset = Vec2(
                            it.x ?: 0f,
                            it.y ?: 0f
                        )
                    }
                }
            }
            // The animators read the document's current font size, so they must run after every
            // setFontSize call above. They are appended in the order in, out, repeat.
            textLayer.run {
                animations.addAll(
                    createInAnimation(
                        subtitleStickerAe,
                        resolution,
                        textLayer.documentProperty.mutableValue.document.fontSize,
                        scale
                    )
                )
                animations.addAll(
                    createOutAnimation(
                        subtitleStickerAe,
                        resolution,
                        textLayer.documentProperty.mutableValue.document.fontSize,
                        scale
                    )
                )
                animations.addAll(
                    createRepeatAnimation(
                        subtitleStickerAe,
                        resolution,
                        textLayer.documentProperty.mutableValue.document.fontSize,
                        scale
                    )
                )
            }
            val position = model.keyFrames[0].assetTransform
            // Key frame positions are percentages of the resolution; positionX 50 on a width of
            // 1080 gives 540.
            textLayer.transform.position = Vec2(
                position.positionX.toFloat() * resolution.first.toFloat() / 100f,
                position.positionY.toFloat() * resolution.second.toFloat() / 100f,
            )
            textLayer.transform.rotation = position.rotate.toFloat()
            rootLayer.layers.add(textLayer)
        }
        aeProject.rootLayer = rootLayer
        return aeProject
    }

    /**
     * Returns an empty list unless both the model's in effect and the bean's parsed in project
     * exist. The project is time-stretched by scale / frameRate before its text animators are
     * read.
     */
    private fun createInAnimation(
        subtitleStickerAe: SubtitleStickerAeBean,
        resolution: Pair<Int, Int>,
        fontSize: Float,
        scale: Float
    ): AnimationList {
        val effect = subtitleStickerAe.model.textModel.subInEffect
        val animationProject = subtitleStickerAe.inEffectProject
        val list = AnimationList()
        if (effect != null && animationProject != null) {
            CommonUtils2.applyTimeStretch(
                animationProject,
                scale / animationProject.frameRate
            )
            val inAnimationList =
                CommonUtils2.getTextAnimator(
                    animationProject,
                    fontSize,
                    Vec2(
                        resolution.first.toFloat(),
                        resolution.second.toFloat()
                    )
                )
            inAnimationList.forEach {
                // The animator spans the in effect's own display range converted to frames; a
                // range of 0–1 at 30 fps gives inTime 0 and outTime 30.
                it.inTime = effect.base.displayRange.startTime
                    .toFloat() * animationProject.frameRate
                it.outTime = effect.base.displayRange.endTime
                    .toFloat() * animationProject.frameRate
                // A two-key property: inValue at the project's startValue and outValue at its
                // endValue, with keyTime set after each addKeyFrame.
                val property = Property(AE2ValueType.kValueType_OneD).apply {
                    addValue(it.inValue)
                    addKeyFrame()
                    keyTime = animationProject.startValue.toDouble()
                    addValue(it.outValue)
                    addKeyFrame()
                    keyTime = animationProject.endValue.toDouble()
                }
                it.property = property
            }
            list.addAll(inAnimationList)
        }
        return list
    }

    /**
     * Same steps as createInAnimation, except that the animator is placed at the end of the
     * subtitle's display time instead of at the effect's own range.
     */
    private fun createOutAnimation(
        subtitleStickerAe: SubtitleStickerAeBean,
        resolution: Pair<Int, Int>,
        fontSize: Float,
        scale: Float
    ): AnimationList {
        val effect = subtitleStickerAe.model.textModel.subOutEffect
        val animationProject = subtitleStickerAe.outEffectProject
        val list = AnimationList()
        if (effect != null && animationProject != null) {
            CommonUtils2.applyTimeStretch(
                animationProject,
                scale / animationProject.frameRate
            )
            val outAnimationList = CommonUtils2.getTextAnimator(
                animationProject,
                fontSize,
                Vec2(resolution.first.toFloat(), resolution.second.toFloat())
            )

            // 出场动画放在字幕显示区间的末尾
            val contentDuration =
                (subtitleStickerAe.model.base.displayRange.endTime - subtitleStickerAe.model.base.displayRange.startTime).toDouble()
            val effectDuration =
                (effect.base.displayRange.endTime - effect.base.displayRange.startTime).toDouble()
            // Example: a 5 s subtitle with a 1 s out effect at 30 fps gives offset 4, so the
            // animator runs from frame 120 to 150 relative to the layer. If the effect is longer
            // than the subtitle, the offset goes negative.
            val offset = contentDuration - effectDuration

            outAnimationList.forEach {
                it.inTime = offset.toFloat() * animationProject.frameRate
                it.outTime = contentDuration.toFloat() * animationProject.frameRate

                val property = Property(AE2ValueType.kValueType_OneD).apply {
                    addValue(it.inValue)
                    addKeyFrame()
                    keyTime = (animationProject.startValue).toDouble()
                    addValue(it.outValue)
                    addKeyFrame()
                    keyTime = (animationProject.endValue).toDouble()
                }
                it.property = property
            }
            list.addAll(outAnimationList)
        }
        return list
    }


    /**
     * Like the in animation, but the animator spans the whole subtitle and its key values repeat
     * once per effect length. The length is taken from the effect's clipRange, not from its
     * display range.
     */
    private fun createRepeatAnimation(
        subtitleStickerAe: SubtitleStickerAeBean,
        resolution: Pair<Int, Int>,
        fontSize: Float,
        scale: Float
    ): AnimationList {
        val effect = subtitleStickerAe.model.textModel.subRepeatEffect
        val animationProject = subtitleStickerAe.repeatEffectProject
        val list = AnimationList()
        if (effect != null && animationProject != null) {
            CommonUtils2.applyTimeStretch(
                animationProject,
                scale / animationProject.frameRate
            )
            val inAnimationList =
                CommonUtils2.getTextAnimator(
                    animationProject,
                    fontSize,
                    Vec2(
                        resolution.first.toFloat(),
                        resolution.second.toFloat()
                    )
                )

            val contentDuration =
                (subtitleStickerAe.model.base.displayRange.endTime - subtitleStickerAe.model.base.displayRange.startTime).toDouble()
            val effectDuration =
                (effect.base.clipRange.endTime - effect.base.clipRange.startTime).toDouble()
            // 循环动画：按特效时长重复添加关键帧，直到覆盖整个字幕时长
            inAnimationList.forEach {
                it.inTime = 0f * animationProject.frameRate
                it.outTime = contentDuration.toFloat() * animationProject.frameRate

                // key frame
                var index = 0
                val property = Property(AE2ValueType.kValueType_OneD)
                // Each pass adds one pair: index·d·fps at startValue, then (index+1)·d·fps − 1 at
                // endValue. It loops until index·d reaches the subtitle length. Example: content 5
                // s, d = 2 s, 30 fps gives pairs (0, 59), (60, 119) and (120, 179), then stops
                // since 5 > 6 fails. With d ≤ 0 exactly one pair is written.
                do {
                    property.apply {
                        addValue((index * effectDuration * animationProject.frameRate).toFloat())
                        addKeyFrame()
                        keyTime = animationProject.startValue.toDouble()
                        index++
                        addValue(((index * effectDuration) * animationProject.frameRate).toFloat() - 1)
                        addKeyFrame()
                        keyTime = animationProject.endValue.toDouble()
                        isLoop = true
                    }
                } while (effectDuration > 0 && contentDuration > effectDuration * index)
                it.property = property
            }
            list.addAll(inAnimationList)
        }
        return list
    }

    /**
     * Parses an effect project from the resource folder at base.path, with config.json inside it
     * as the config. The decrypt key comes from that folder's settings.json and is 0 when the file
     * is absent or the key is null.
     */
    fun createAnimationAeProject(effect: BaseAssetModel.VideoEffectModel): AeProject {
        val effectConfigOption = AE2Parser.ResourceOptions().apply {
            resourcePath = effect.base.path
            configPath = effect.base.path + "/config.json"
            decryptKey = effect.base.path.getSettingsFormFile()?.decryptKey ?: 0
        }
        return AE2Parser.parseProjectFromResource(effectConfigOption)
    }

    /**
     * Treats the receiver as a folder path and returns null when settings.json is missing there. A
     * present but malformed file makes Gson throw instead of returning null.
     */
    fun String.getSettingsFormFile(): AnimationSetting? {
        val filePath = "$this/settings.json"
        return if (File(filePath).exists()) {
            Gson().fromJson(File(filePath).readText(), AnimationSetting::class.java)
        } else {
            null
        }
    }

    /**
     * Input for one subtitle: its model, the parsed projects for the in, out and repeat effects
     * (each may be null, which skips that animation), and an optional text bean supplying the
     * background, fill, colour and shadow extras.
     */
    data class SubtitleStickerAeBean(
        val model: SubtitleStickerModel.SubtitleStickerAssetModel,
        val inEffectProject: AeProject?,
        val outEffectProject: AeProject?,
        val repeatEffectProject: AeProject?,
        val textBean: TextBean?
    ) : Serializable

    /**
     * Shape of settings.json; only decryptKey is read, and a missing key deserializes to null.
     */
    data class AnimationSetting(val decryptKey: Int?) : Serializable

}
