/*
 * Request body carrying only the order id to look up.
 */
package com.kwai.inch.net.parameter

data class QueryOrderParam(val orderId: String) : Parameter()
