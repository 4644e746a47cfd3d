package com.kwai.inch.model

import com.kwai.module.data.model.BModel

/**
 *
 * @FuncDesc: MV筛选过程中的UI样式配置
 */
data class FilterUIConfig(
        /**
         * 标题颜色
         */
        var titleColor:String?,
        /**
         * 拍照按钮
         */
        var photoBtn: FilterButtonConfig?,
        /**
         * 二图拍摄按钮配置
         */
        var captureBtn: FilterButtonConfig,
        /**
         * 相册按钮配置
         */
        var albumBtn: FilterButtonConfig
) : BModel()
