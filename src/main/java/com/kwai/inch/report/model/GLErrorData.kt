/*
 * Report model extending BaseFilterData with nullable device, error code and message fields.
 */
package com.kwai.inch.report.model

class GLErrorData: BaseFilterData(){
    var modelName: String? = null
    var sizeGrade: Int? = null
    var errorCode: String? = null
    var specificCode: String? = null
    var message: String? = null
}
