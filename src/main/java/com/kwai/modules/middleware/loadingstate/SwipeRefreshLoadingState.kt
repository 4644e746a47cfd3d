/*
 * Adapts a SwipeRefreshLayout as a loading state. Loading toggles its refresh indicator, styles
 * are ignored, and it reports no overlay, so LoadingView skips bringToFront while loading.
 */
package com.kwai.modules.middleware.loadingstate

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class SwipeRefreshLoadingState(private val refreshLayout: SwipeRefreshLayout) : LoadingState {

  override fun setLoadingStyle(style: Int) {
  }

  override fun isOverlay(): Boolean {
    return false
  }

  override fun setLoading(loading: Boolean) {
    refreshLayout.isRefreshing = loading
  }
}
