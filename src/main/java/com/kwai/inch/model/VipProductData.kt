/*
 * Model wrapping the list of VIP products, each a VipProductInfo.
 */
package com.kwai.inch.model

import com.kwai.module.data.model.BModel

data class VipProductData(val products: List<VipProductInfo>) : BModel()
