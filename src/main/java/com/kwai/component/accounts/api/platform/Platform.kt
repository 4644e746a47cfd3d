/*
 * Login platforms, each with a numeric id and a name string.
 */
package com.kwai.component.accounts.api.platform

enum class Platform(val platformId: Int, val platformName: String) {
    KUAISHOU(1, "kwai"),
    WECHAT(2, "WeChat"),
    SINA_WEI_BO(3, "sina_weibo"),
}
