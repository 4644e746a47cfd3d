/*
 * Base for filter-related report payloads, carrying filter id, filter name and user type.
 */
package com.kwai.inch.report.model

import com.kwai.inch.report.BusinessReportHelper

open class BaseFilterData : BaseReportData() {
    var filter_id: String? = null
    var filter_name: String? = null
    /**
     * Read from the helper singleton once, when each object is constructed, so later changes to
     * the user type are not picked up.
     */
    var user_type: String? = BusinessReportHelper.getInstance().getUserType()
}
