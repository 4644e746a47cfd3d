package com.kwai.inch.model

/** Answers questions about a filter's price: a filter is free only when its fee type says FREE. */
object FilterModelChecker {
    @JvmStatic
    fun isFree(model: FilterModel?): Boolean = model?.feeType == FeeType.FREE
}
