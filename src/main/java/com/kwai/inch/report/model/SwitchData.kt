/*
 * Report payload for a switch action, recording what it switched from and to.
 */
package com.kwai.inch.report.model

class SwitchData : BaseFilterData() {
    var action_type: String? = null
    var switch_to: String? = null
    var from: String? = null
    var to: String? = null
}
