/*
 * Holds one composition's edit state: quarter-turn and flip counts, slider positions in 0..1 with
 * 0.5 as neutral, pan and scale, plus the render view size and protobuf-encoded crop rect and
 * transform state. Only the constructor fields take part in the data class's equals, hashCode and
 * copy; the body fields, including both byte arrays, do not.
 */
package com.kwai.component.clip

import android.graphics.RectF
import androidx.annotation.FloatRange
import com.google.protobuf.InvalidProtocolBufferException
import com.kwai.common.android.ImageSize
import com.kwai.module.data.model.IModel
import com.kwai.nativecrop.proto.Xt

data class CompositionRecord(

    /** 逆时针旋转次数 */
    var rotateLeftCount: Int = 0,

    /** 顺时针旋转次数 */
    var rotateRightCount: Int = 0,

    /** 横向翻转次数 */
    var hFlipCount: Int = 0,

    /** 纵向翻转次数 */
    var vFlipCount: Int = 0,

    /** 最后一次旋转的角度百分比 */
    @FloatRange(from = 0.0, to = 1.0)
    var rotateDegree: Float = 0.5f,

    /** x轴倾斜最后一次记录 */
    @FloatRange(from = 0.0, to = 1.0)
    var skewXDegree: Float = 0.5f,

    /** y轴倾斜最后一次记录 */
    @FloatRange(from = 0.0, to = 1.0)
    var skewYDegree: Float = 0.5f,

    /** X轴平移量 */
    var lastTranslateX: Float = 0f,

    /** Y轴平移量 */
    var lastTranslateY: Float = 0f,

    /** 缩放 */
    var lastScale: Float = 0f,

    /** 裁剪比例 */
    var ratio: Float = 0f
) : IModel, java.io.Serializable {

    /** 渲染视图大小 */
    var renderViewWidth: Int = 0
    var renderViewHeight: Int = 0

    /** 最终的裁切结果 */
    var cropRectBytes: ByteArray? = null

    /** 内部渲染器的变换系数 */
    var transformStateBytes: ByteArray? = null

    /** 判断是否存在记录，所有可变字段的默认值判断就可以了 */
    fun hasRecord(): Boolean {
        if (rotateLeftCount > 0) return true
        if (rotateRightCount > 0) return true
        if (hFlipCount > 0) return true
        if (vFlipCount > 0) return true
        // A slider counts as edited only inside 0..1 and off the 0.5 midpoint; for example 0.7
        // returns true here, while 1.5 falls through to the later checks.
        if (rotateDegree in 0f..1f && rotateDegree != 0.5f) return true
        if (skewXDegree in 0f..1f && skewXDegree != 0.5f) return true
        if (skewYDegree in 0f..1f && skewYDegree != 0.5f) return true

        if (lastTranslateX != 0f || lastTranslateY != 0f) return true

        if (lastScale != 0f) return true

        // transformStateBytes, the render view size and ratio are not consulted.
        if (cropRectBytes != null) return true

        return false
    }

    /**
     * ratio is left unchanged.
     */
    fun reset() {
        rotateLeftCount = 0
        rotateRightCount = 0
        hFlipCount = 0
        vFlipCount = 0
        rotateDegree = 0.5f
        skewXDegree = 0.5f
        skewYDegree = 0.5f
        lastTranslateX = 0f
        lastTranslateY = 0f
        lastScale = 0f

        cropRectBytes = null
        transformStateBytes = null

        renderViewWidth = 0
        renderViewHeight = 0
    }

    /**
     * The getter always returns an ImageSize, 0x0 when unset; setting null stores 0 for both
     * sides.
     */
    var renderViewSize: ImageSize?
        get() = ImageSize(renderViewWidth, renderViewHeight)
        set(value) {
            renderViewWidth = value?.width ?: 0
            renderViewHeight = value?.height ?: 0
        }

    /**
     * Decodes the bytes on every read, so each call returns a new object; parseFrom throws on
     * malformed bytes.
     */
    var transformState: Xt.XTTransformState?
        get() = transformStateBytes?.run { Xt.XTTransformState.parseFrom(this) }
        set(value) {
            transformStateBytes = value?.toByteArray()
        }

    @Throws(InvalidProtocolBufferException::class)
    fun getCropRect(): RectF? {
        return cropRectBytes?.run {
            Xt.XTRect.parseFrom(this).run {
                RectF(left, top, right, bottom)
            }
        }
    }

    /**
     * Stores the four edges as an encoded XTRect; getCropRect decodes them back and returns null
     * while no rect is set.
     */
    fun setCropRect(rectF: RectF) {
        cropRectBytes = Xt.XTRect.newBuilder()
            .setLeft(rectF.left).setTop(rectF.top).setRight(rectF.right).setBottom(rectF.bottom)
            .build().toByteArray()
    }
}
