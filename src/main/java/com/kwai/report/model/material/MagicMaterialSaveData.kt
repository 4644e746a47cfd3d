/*
 * Collects magic item report data, whose fields stay null until build fills them all at once.
 */
package com.kwai.report.model.material

import androidx.annotation.Keep
import com.kwai.report.ActIdManager

@Keep
class MagicMaterialSaveData {
    var act_id = ""
    var func: List<MagicItem>? = null
    var entity_num: String? = null
    var object_num: String? = null
    var color_picker: String? = null

    fun build(
        funcList: List<MagicItem>,
        entityNum: String,
        objectNum: String,
        colorPicker: String,
        clickType: Int
    ) {
        // The act id is read from the ActIdManager singleton when build runs, not when the object
        // is created.
        act_id = ActIdManager.getInstance().getActId()
        func = funcList
        entity_num = entityNum
        object_num = objectNum
        color_picker = colorPicker
    }
}
