package com.kwai.inch.model

import com.google.gson.annotations.JsonAdapter
import com.kwai.module.data.model.BModel

/**
 *
 * @FuncDesc: MV筛选过程中的按钮配置
 */
data class FilterButtonConfig(
        /**
         * 普通态下的按钮图片
         */
        var image: String?,
        /**
         * 按钮样式 light, dark
         */
        @JsonAdapter(ButtonStyleTypeAdapter::class)
        var btnStyle: ButtonStyle?,
        /**
         * 按钮选中态背景色
         */
        var btnBgColor: String?
) : BModel()
