/*
 * An error callback for preview loading that stops and hides the fragment's progress animation. It
 * does nothing when the fragment or its binding is missing, and it does not use the throwable.
 */
package com.kwai.inch.photo.adapter

import com.kwai.common.android.view.ViewUtils
import com.kwai.inch.photo.ImportPreviewFragment

internal class HideLoadingCallback(private val fragment: ImportPreviewFragment?) :
    Function1<@ParameterName(name = "it") Throwable, Unit> {
    private fun hideLoading(throwable: Throwable) {
        fragment?.mBinding?.progressView?.cancelAnimation()
        ViewUtils.setVisible(fragment?.mBinding?.progressView, false)
    }

    override fun invoke(throwable: Throwable) {
        hideLoading(throwable)
    }
}
