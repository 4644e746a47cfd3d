/*
 * Pairs each numeric error code, 0 through 6, with its description; only SUCCESS, 0, is not a
 * failure.
 */
package com.kwai.inch.model

enum class ErrorResponseCode(val value: Int, val msg: String) {
    SUCCESS(0, "success"),
    UNKNOWN_ERROR(1, "未知错误"),
    PARAM_ERROR(2, "参数错误: 缺少参数，或者参数格式错误，或者包含非法参数，或者参数校验失败"),
    NOT_EXIST(3, "对象不存在，比如：用户不存在，视频不存在"),
    NO_PERMISSION(4, "操作不允许，比如：用户访问了没有权限的资源"),
    NO_LOGIN(5, "未登录"),
    OFFLINE_API(6, "接口已下线");
}
