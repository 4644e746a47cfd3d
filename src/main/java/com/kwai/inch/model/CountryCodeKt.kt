/*
 * Builds the fixed China country code and shortens long country names for display.
 */
package com.kwai.inch.model

/**
 * 获取中国国家码
 */
fun chinaCountryCode(): CountryCode {
    return CountryCode("中国", "+86", "CN")
}

/**
 * 获取格式化结果
 */
fun CountryCode.getFormatName(): String {
    val cacheName = name.trim()
    // Only trimmed names longer than four characters are shortened; shorter ones return trimmed.
    if (cacheName.length > 4) {
        val prefix = cacheName.substring(0, 2)
        val last = cacheName.lastOrNull() ?: ""
        return "$prefix...$last" // 例如 捷克共和国 --> 捷克...国
    } else {
        return cacheName
    }
}
