/*
 * Holds the merchant and order identifiers of one order as a model.
 */
package com.kwai.inch.model

import com.kwai.module.data.model.BModel

data class OrderInfo(
    val merchantId: String,
    val orderId: String
) : BModel()
