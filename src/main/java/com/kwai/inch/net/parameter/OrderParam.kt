/*
 * Request body carrying only the product id of an order.
 */
package com.kwai.inch.net.parameter

data class OrderParam(val productId: String) : Parameter()
