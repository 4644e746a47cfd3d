package com.kwai.modules.middleware.loadingstate

import android.view.View

/** The "loading" look of a list or page. */
interface LoadingState {
    fun getView(): View? = null

    /** Whether it shows above the content rather than in its place. */
    fun isOverlay(): Boolean = true

    fun setLoading(loading: Boolean)

    fun setLoadingStyle(style: Int)

    fun setStateEnable(enable: Boolean) {}
}
