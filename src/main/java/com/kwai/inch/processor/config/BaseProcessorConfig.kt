/*
 * Stores a path set by setPath; getPath throws IllegalArgumentException until setPath is called.
 */
package com.kwai.inch.processor.config

abstract class BaseProcessorConfig: IProcessorConfig {

    private var pathValue: String? = null

    open fun getPath(): String = requireNotNull(pathValue)

    override fun setPath(path: String) {
        pathValue = path
    }
}
