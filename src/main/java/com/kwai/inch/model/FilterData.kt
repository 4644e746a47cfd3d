/*
 * Holds filters parsed from the JSON key "products", plus a transient isCache flag outside equals.
 */
package com.kwai.inch.model

import com.google.gson.annotations.SerializedName
import com.kwai.module.data.model.BModel

data class FilterData(
        @SerializedName("products")
        var list: List<FilterModel>
) : BModel() {
        @Transient
        var isCache: Boolean = false
}
