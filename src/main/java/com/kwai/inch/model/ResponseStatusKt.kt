/*
 * Treats a StatusDTO as successful only when its status equals ErrorResponseCode.SUCCESS.
 */
package com.kwai.inch.model

import com.kwai.module.data.dto.StatusDTO

/**
 * 判断是否是响应成功
 */
fun StatusDTO.isResponseSuccess(): Boolean {
    return status == ErrorResponseCode.SUCCESS.value
}
