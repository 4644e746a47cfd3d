/*
 * Face-magic step config whose getIndexFile joins the inherited path and params, inserting a
 * separator only when missing.
 */
package com.kwai.inch.processor.config

import java.io.File

data class FaceMagicProcessConfig(val params: String, val enableMakeup: Boolean) :
    BaseProcessorConfig() {
    fun getIndexFile(): String {
        val path = getPath()
        return if (path.endsWith(File.separator)) "$path$params" else "$path${File.separator}$params"
    }
}
