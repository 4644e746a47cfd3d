/*
 * Adds download state and a local path to material models, all kept out of Gson JSON by
 * @Transient.
 */
package com.kwai.inch.model

open class BaseMaterialModel : BaseModel() {
    @Transient
    open var downloading: Boolean = false

    @Transient
    open var downloaded: Boolean = false

    @Transient
    open var path: String? = null

}
