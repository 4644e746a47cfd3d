/*
 * Collects the edits made on the beautify page, with one nullable field per kind of effect; any
 * effect that is never assigned stays null.
 */
package com.kwai.report.model.shoot_action

import com.example.report.CommonReportData
import com.kwai.report.ActIdManager
import com.kwai.report.model.FaceOutLineData
import com.kwai.report.model.effect.AcneData
import com.kwai.report.model.effect.BlurEffectData
import com.kwai.report.model.effect.BrushEffectData
import com.kwai.report.model.effect.FaceLiftData
import com.kwai.report.model.effect.LightEffectData
import com.kwai.report.model.effect.TextEffectData
import com.kwai.report.model.material.EmojimaterialItemData
import com.kwai.report.model.social.BorderData

/**
 * 美化页的参数
 */

class CameraEditPhotoReportData : CommonReportData() {

    var texts: List<TextEffectData>? = null
    var emojis: List<EmojimaterialItemData>? = null
    /**
     * Element type is Any, so this list can hold entries of any type.
     */
    var spots: List<Any>? = null
    var line_draw: List<FaceOutLineData>? = null
    var brush: List<BrushEffectData>? = null
    var blur: List<BlurEffectData>? = null
    var face_lift: List<FaceLiftData>? = null
    /**
     * Holds a single lighting entry rather than a list, unlike most of the other effect fields.
     */
    var lighting: LightEffectData? = null
    var acne: List<AcneData>? = null
    var border: List<BorderData>? = null
    /**
     * Declared as a concrete ArrayList of Int, while the other list fields use the read-only List
     * type.
     */
    var hdv_beauty: ArrayList<Int>? = null
    var color_picker: List<String>? = null

    fun build(builder: Builder): CameraEditPhotoReportData {
        act_id = ActIdManager.get().actId
        builder.getText()
        throw NullPointerException()
    }

    class Builder {

        fun getText(): String {
            throw NullPointerException()
        }

    }
}
