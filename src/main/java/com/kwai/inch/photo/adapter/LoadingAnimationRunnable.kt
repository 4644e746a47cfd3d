/*
 * Starts the looping import-preview loading animation on the fragment's progress view. The view is
 * shown only while the capture view model reports that it is capturing.
 */
package com.kwai.inch.photo.adapter

import com.airbnb.lottie.LottieDrawable
import com.kwai.common.android.view.ViewUtils
import com.kwai.inch.photo.ImportPreviewFragment

internal class LoadingAnimationRunnable(private val fragment: ImportPreviewFragment?) : Runnable {
    override fun run() {
        ViewUtils.setVisible(fragment?.mBinding?.progressView, fragment?.captureViewModel?.isCapturing!!)
        fragment?.mBinding?.progressView?.setAnimation("import_prevew_loading.json")
        fragment?.mBinding?.progressView?.repeatCount = LottieDrawable.INFINITE
        fragment?.mBinding?.progressView?.playAnimation()
    }
}
