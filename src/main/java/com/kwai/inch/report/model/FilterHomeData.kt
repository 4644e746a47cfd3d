/*
 * Report payload for filter home actions: action type, page type and button text.
 */
package com.kwai.inch.report.model

class FilterHomeData : BaseFilterData() {
    var action_type: String? = null
    var page_type: String? = null
    var  button_text: String? = null
}
