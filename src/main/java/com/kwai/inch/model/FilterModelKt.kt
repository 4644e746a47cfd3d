/*
 * Derives display values from FilterModel: the price divided by 100, and flags that are true only
 * when equal to 1.
 */
package com.kwai.inch.model

import java.math.BigDecimal

/**
 * 价格除以100并保留两位小数
 */
fun FilterModel.getFormatPrice(): String {
    // For example, a price of 1999 gives "19.99".
    return BigDecimal(price).divide(BigDecimal(100.0.toString()), 2, BigDecimal.ROUND_HALF_UP).toString()
}

/**
 * 判断是否当前模型可用
 */
fun FilterModel.isCanUse(): Boolean {
    return canUse == 1
}

/**
 * 判断是否使用前置摄像头
 */
fun FilterModel.isUseFrontCamera(): Boolean {
    return frontOrBack == 1
}
