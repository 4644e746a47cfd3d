/*
 * Request body carrying a single code, typed as a Parameter.
 */
package com.kwai.inch.net.parameter

data class ConsumeParam(
    val code: String
) : Parameter()
