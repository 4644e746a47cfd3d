/*
 * Report payload for a purchase attempt: panel, payment type, product, status, order id and error,
 * all nullable strings.
 */
package com.kwai.inch.report.model

class PurchaseData : BaseFilterData() {
    var panel_type: String? = null
    var payment_type: String? = null
    var product_id: String? = null
    var payment_status: String? = null
    var order_id: String? = null
    var error: String? = null
}
