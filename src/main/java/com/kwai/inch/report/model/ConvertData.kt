package com.kwai.inch.report.model

/** Report of a text the user was shown to convert them (the "more" page introductions). */
class ConvertData : BaseReportData() {
    var text: String? = null
}
