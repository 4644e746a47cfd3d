/*
 * ProcessorConfig calls setPath on each step config right after deserializing it.
 */
package com.kwai.inch.processor.config

import com.kwai.module.data.model.IModel

interface IProcessorConfig : IModel {
    fun setPath(path: String)
}
