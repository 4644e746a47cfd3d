package com.kwai.modules.middleware.loadingstate

import android.view.View

/** The "loading more" row under a list. */
interface FooterLoading {
    fun getView(): View

    fun showLoading()

    fun showIdle()

    fun isLoading(): Boolean
}
