/*
 * Fixed login failure codes, each paired with a Chinese display message.
 */
package com.kwai.component.accounts.api.model

enum class LoginErrorCode(val code: Int, val msg: String) {
    UNKNOWN_ERROR(0, "未知错误"),
    NETWORK_ERROR(-1, "网络错误"),
    WRONG_CAPTCHA(-2, "验证码错误"),
    LOGIN_CANCEL(-3, "用户取消登陆"),
    PLATFORM_UNINSTALL(-4, "程序未安装")
}
