/*
 * A function object that builds a message text for a raw-video recording finish error code.
 */
package com.kwai.camera.service.feature.record

private class RawRecordFinishError(private val code: Int) : () -> Any {
    override fun invoke(): String {
        return "record raw video finish error code $code"
    }
}
