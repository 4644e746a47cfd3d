package com.kwai.modules.middleware.loadingstate

import android.view.View

/** The "nothing here" look of a list or page. */
interface EmptyState {
    fun getView(): View

    fun setVisibleState(visible: Boolean, interactive: Boolean = false)

    fun setOnEmptyListener(listener: EmptyStateListener?)

    fun setStateEnable(enable: Boolean)

    interface EmptyStateListener {
        fun onEmptyClick(view: View) = onEmptyViewClick(view)

        fun onEmptyViewClick(view: View)
    }
}
