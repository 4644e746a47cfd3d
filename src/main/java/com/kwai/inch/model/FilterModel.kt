/*
 * Describes one filter product as Gson parses it: cover, name, price, stage, fee type and integer
 * flags, plus resource fields from the material base classes. Fields marked @Transient stay out of
 * JSON and hold runtime state such as the processor config, an enable flag and an animation path.
 * The two computed properties both read processConfig, so until it is set they give null and
 * false.
 */
package com.kwai.inch.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.kwai.inch.processor.config.FaceMagicProcessConfig
import com.kwai.inch.processor.config.ProcessorConfig
import com.kwai.inch.processor.config.ProcessorOrientation
import com.kwai.inch.processor.config.RotationProcessConfig

data class FilterModel(
        var cover: String = "",
        @SerializedName("productName")
        val name: String = "",
        val displayName: String? = null,
        @SerializedName("price")
        var price: String = "0",
        @JsonAdapter(VipStageTypeAdapter::class)
        var stage: VipFilterStage? = null,
        @JsonAdapter(FeeTypeEnumTypeAdapter::class)
        var feeType: FeeType? = null,
        @SerializedName("canUse")
        var canUse: Int = 0,
        var isNew: Int = 0,
        var frontOrBack: Int = 0
) : BaseMaterialModel() {
    /** The filter's resource pack (icon, zip); its icon stands in for a missing cover. */
    var mvResInfo: MvResourceInfo? = null
    /** The pictures of the filter's introduction: its background and its content. */
    var backgroundIntroUrl: String? = null
    var contentIntroUrl: String? = null

    @Transient
    var processConfig: ProcessorConfig? = null

    @Transient
    var enable: Boolean = true

    @Transient
    var animResourcePath: String? = null

    /**
     * Looks up the "faceMagic" entry as a FaceMagicProcessConfig, or null when either is missing.
     */
    val captureFaceMagicConfig
        get() = processConfig?.getProcessConfig("faceMagic", FaceMagicProcessConfig::class.java)

    val forceHorizontal: Boolean
        get() {
            // A missing config or "rotationOut" entry leaves null, which never equals HORIZONTAL,
            // so the result is false.
            val rotationConfig = processConfig?.getProcessConfig("rotationOut", RotationProcessConfig::class.java)
            return rotationConfig?.request == ProcessorOrientation.HORIZONTAL
        }
}
