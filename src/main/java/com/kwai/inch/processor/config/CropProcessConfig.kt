/*
 * Holds a single crop ratio and inherits path handling from BaseProcessorConfig.
 */
package com.kwai.inch.processor.config

data class CropProcessConfig(val ratio: Float): BaseProcessorConfig() {

}
