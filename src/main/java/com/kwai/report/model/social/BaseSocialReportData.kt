package com.kwai.report.model.social

import androidx.annotation.Keep

/**
 * 社交类action上报字段
 *
 */
@Keep
class BaseSocialReportData(
    // 作品id
    var item_id: String = "",
    // 作品唯一id
    var llsid: String = "",
    // 作品类型
    var item_type: Int = -1,
    // 请求id
    var get_id: String = "",
    // 作者id
    var author_id: String = "",
    // 频道id
    var channel_id: String = "",
    // 频道名称
    var channel_name: String = "",
    // 拉取作品接口类型
    var get_type: String = "",
    // 上报时的处理函数
    var get_func: String = "",
    // 上报端
    var product_type: String = "",
    // 社交分享类型
    var socialShareType: String = ""
)
