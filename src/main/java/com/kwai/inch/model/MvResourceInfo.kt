package com.kwai.inch.model

import com.google.gson.annotations.SerializedName
import com.kwai.module.data.model.BModel

/**
 * 双图闪拍
 */
data class MvResourceInfo(
        var materialId: String?,
        @SerializedName("name")
        var name: String?,
        @SerializedName("icon")
        var iconUrl: String?,
        var zipMd5: String?,
        @SerializedName("zip")
        var zipUrl: String?,
        var lottieMd5: String?,
        @SerializedName("lottieZip")
        var lottieZipUrl: String?
) : BModel()
