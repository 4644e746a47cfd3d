/*
 * Report model extending BaseFilterData with edit settings; counts default zero, filter_value one.
 */
package com.kwai.inch.report.model

class EditData: BaseFilterData() {
    var brightness: Int = 0
    var photo_num: Int = 0
    var border: String? = null
    var rotation: Int = 0
    var correction: Int = 0
    var clip: Int = 0
    var filter_value: Float = 1f
}
