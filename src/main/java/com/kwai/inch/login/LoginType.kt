/*
 * Login methods, each pairing a numeric value with a lowercase text label.
 */
package com.kwai.inch.login

enum class LoginType(val value: Int, val desc: String) {
    WE_CHAT(1, "wechat"),
    WEI_BO(2, "weibo"),
    PHONE(3, "phone"),
    PASSWORD(4, "email");

    companion object
}
