/*
 * Holds an id, optional ve and act id in open properties that subclasses may override.
 */
package com.kwai.report.model.material

import androidx.annotation.Keep

@Keep
open class MaterialItemData(id: String, ve: String?, actId: String) {
    open var ve: String? = null
    open var id: String = ""
    open var act_id: String = ""

    /**
     * Runs after the property defaults, so the constructor values replace them.
     */
    init {
        this.id = id
        this.ve = ve
        this.act_id = actId
    }
}
