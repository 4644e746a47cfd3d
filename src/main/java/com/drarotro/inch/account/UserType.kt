/*
 * Lists user roles, each with a numeric code and a description. fromValue maps a code back to its
 * role and falls back to USER_TYPE_NORMAL, so 7 gives USER_TYPE_NORMAL.
 */
package com.drarotro.inch.account

enum class UserType(val value: Int, val desc: String) {
    /**
     * 正常用户
     */
    USER_TYPE_NORMAL(0, "正常用户"),

    /**
     * 测试
     */
    USER_TYPE_TEST(1, "测试"),

    /**
     * 官方
     */
    USER_TYPE_OFFICIAL(2, "官方"),

    /**
     * 主编
     */
    USER_TYPE_EDITOR(3, "主编")
    ;

    companion object {
        fun fromValue(value: Int): UserType {
            return values().find { value == it.value } ?: USER_TYPE_NORMAL
        }
    }
}
