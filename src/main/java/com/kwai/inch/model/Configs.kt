package com.kwai.inch.model

import com.kwai.module.data.model.BModel

/**
 *
 * @FuncDesc:  配置信息
 */
data class Configs(
        /**
         * 是否是推广用户
         */
        val isPromotion: Int,
        /**
         * 是否支持展示低分辨率二图闪拍
         */
        val lowPhoneMvSwitch: Int) : BModel()
