/*
 * Callback for the login/pay check that calls the fragment's takePhotoNow when invoked.
 */
package com.kwai.inch.camera

internal class TakePhotoCallback(private val owner: CaptureClickConsumer) : () -> Unit {
    override fun invoke() {
        owner.fragment.takePhotoNow()
    }
}
