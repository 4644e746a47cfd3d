/*
 * Lists a filter's fee kinds by their integer value.
 */
package com.kwai.inch.model

enum class FeeType(val value: Int) {
    FREE(0), //免费滤镜
    PAY_SINGLE(1), //付费滤镜
    MEMBER_PRIVILEGE(2); //付费会员可使用滤镜

    companion object {
        /**
         * Scans the constants in order; an unknown value, such as 7, falls back to FREE.
         */
        fun fromValue(value: Int): FeeType {
            values().forEach {
                if (it.value == value) return it
            }
            return FREE
        }
    }
}
