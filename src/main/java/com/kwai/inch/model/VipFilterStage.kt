/*
 * Maps integer codes to VIP filter stages; fromValue returns NORMAL_PURCHASE for any unknown code.
 */
package com.kwai.inch.model

enum class VipFilterStage(val value: Int) {
    MEMBER_EXCLUSIVE(0),    // 会员专属
    FREE_LIMITED_TIME(1),   // 限时免费
    NORMAL_PURCHASE(2);     // 普通购买
    
    companion object {
        fun fromValue(value: Int): VipFilterStage {
            return values().find { it.value == value } ?: NORMAL_PURCHASE
        }
    }
}
