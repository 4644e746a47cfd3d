package com.kwai.inch.model

import com.kwai.module.data.model.BModel

/**
 *
 * @FuncDesc: lottie资源配置
 */
data class LottieResourceConfig(
        // 解释路径, 相对于lottie资源zip名字
        var lottiePath: String,
        // ui布局配置信息
        var uiConfig: FilterUIConfig
) : BModel()
