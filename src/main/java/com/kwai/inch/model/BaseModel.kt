/*
 * Shared base for materials: an id, resource fields, a source type, and a selection flag kept out
 * of JSON.
 */
package com.kwai.inch.model

import com.google.gson.annotations.SerializedName
import com.kwai.module.data.model.BModel

abstract class BaseModel : BModel(), java.io.Serializable {
    var sourceType: SourceType = SourceType.REMOTE

    @Transient
    var selected: Boolean = false

    /**
     * Gson reads the id from "materialId" or "productId" and always writes it as "materialId".
     */
    @SerializedName(value = "materialId", alternate = ["productId"])
    open var materialId: String = ""

    open var resourceUrl: String? = null
    open var resourceId: String? = null
    open var resourceMd5: String? = null
}
