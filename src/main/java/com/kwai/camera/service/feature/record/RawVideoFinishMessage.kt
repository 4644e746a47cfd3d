/*
 * Supplies, as a no-argument function, a message that names the error code a raw video recording
 * finished with; the text is built only when invoke is called.
 */
package com.kwai.camera.service.feature.record

internal class RawVideoFinishMessage(private val errorCode: Int) : Function0<String> {

    override fun invoke(): String {
        // For example, an errorCode of 5 yields "record raw video finish error code 5".
        return "record raw video finish error code $errorCode"
    }
}
