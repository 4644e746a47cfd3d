/*
 * Handles a capture-button click. It drops the click while a capture is running or before the
 * preview is ready. Otherwise it runs the login/pay check for the current filter, with a
 * TakePhotoCallback that calls takePhotoNow, and then plays haptic feedback on the button.
 */
package com.kwai.inch.camera

import android.widget.ImageView

import com.kwai.inch.ViewIds
import com.kwai.inch.utils.LoginOrPayChecker
import com.kwai.inch.utils.performHapticFeedback

import io.reactivex.functions.Consumer

class CaptureClickConsumer(val fragment: CaptureFragment) : Consumer<Unit> {
    override fun accept(t: Unit) {
        // Stops a second click from starting an overlapping capture.
        if (fragment.isCapturing) {
            return
        }

        if (fragment.isCaptureReady == false) {
            return
        }

        // LiveData.value can be null when no filter has been set yet, and that null is passed on
        // to the check.
        val lastSelectedFilter = fragment.filterViewModel.selectedFilterLiveData.value
        with(LoginOrPayChecker) { fragment.checkLoginOrPay(lastSelectedFilter, TakePhotoCallback(this@CaptureClickConsumer)) }

        fragment.requireView().findViewById<ImageView>(ViewIds.btn_capture).performHapticFeedback()
    }
}
