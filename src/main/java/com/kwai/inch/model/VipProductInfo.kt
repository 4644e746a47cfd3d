/*
 * One VIP product: identifiers, integer price, period type and length, and sale description.
 */
package com.kwai.inch.model

import com.kwai.module.data.model.BModel

data class VipProductInfo(
    val productId: String,
    val productName: String,
    val price: Int,
    val periodType: String,
    val period: Int,
    val saleDesc: String
) : BModel()
