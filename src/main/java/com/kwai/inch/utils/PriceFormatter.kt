/*
 * Formats an amount given in hundredths, as an Int, Long or numeric String, as a price string
 * prefixed with ￥; null is shown as "￥0".
 */
package com.kwai.inch.utils

import java.math.BigDecimal

class PriceFormatter {

    companion object {
        fun formatPrice(priceOrig: Any?): String {
            val price: String
            price = if (priceOrig == null) {
                "￥0"
            } else {
                // Exact BigDecimal division by 100: 1999 gives "￥19.99", 150 gives "￥1.5" and 100
                // gives "￥1".
                val amount = parseAmount(priceOrig).divide(BigDecimal(100))
                "￥$amount"
            }
            return price
        }

        private fun parseAmount(priceOrig: Any): BigDecimal {
            return if (priceOrig is Int) {
                BigDecimal(priceOrig.toString())
            } else if (priceOrig is Long) {
                BigDecimal(priceOrig.toString())
            } else if (priceOrig is String) {
                BigDecimal(priceOrig.toString())
            } else {
                // Any other type, such as Double, throws here, and a non-numeric String throws
                // NumberFormatException from the BigDecimal constructor.
                throw RuntimeException(
                    String.format(
                        "不支持的数据类型,"
                                + priceOrig.javaClass.toString()
                    )
                )
            }
        }
    }

}
