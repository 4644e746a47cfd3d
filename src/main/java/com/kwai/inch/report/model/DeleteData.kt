/*
 * Report model extending BaseFilterData with a photo count defaulting to zero.
 */
package com.kwai.inch.report.model

class DeleteData: BaseFilterData() {
    var photo_num: Int = 0
}
