/*
 * Request parameter that carries a list of product id strings.
 */
package com.kwai.inch.net.parameter

data class CollectParam(val productIds: List<String>) : Parameter()
