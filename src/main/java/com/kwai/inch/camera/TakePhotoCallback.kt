package com.kwai.inch.camera

/**
 * When invoked, starts the capture on the consumer's fragment.
 */
internal class TakePhotoCallback(private val owner: CaptureClickConsumer) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {
        owner.fragment.takePhotoNow()
    }
}
