/*
 * Report model extending BaseReportData with a nullable share channel name.
 */
package com.kwai.inch.report.model

class Share : BaseReportData() {
    var channel: String? = null
}
