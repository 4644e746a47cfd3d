package com.kwai.modules.middleware.loadingstate

import android.view.View

/** The "failed, tap to retry" look of a list or page. */
interface ErrorState {
    fun getView(): View

    fun setVisibleState(visible: Boolean, interactive: Boolean = false)

    fun setOnErrorListener(listener: ErrorStateListener?)

    fun setStateEnable(enable: Boolean)

    interface ErrorStateListener {
        fun onRetry(view: View) = onErrorViewClick(view)

        fun onErrorViewClick(view: View)
    }
}
