/*
 * Hosts pluggable loading, empty and error state views inside a FrameLayout and records which one
 * is active as an integer code (0 idle, 1 loading, 2 empty, 3 error). Each state object is created
 * lazily by its default factory on first access, unless one has already been installed through
 * setStateViews. The stored listener is attached to the empty and error states in both
 * setLoadingListener and setStateViews, so the two calls may come in either order. Each hide
 * method returns the code to idle only when its own state is the active one, and hideIfIdle then
 * collapses the view.
 */
package com.kwai.modules.middleware.loadingstate

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

class LoadingView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  companion object Creator {

    fun createView(parent: ViewGroup): LoadingView {
      return LoadingView(parent.context)
    }
  }

  private var loadingState: LoadingState? = null
  private var emptyState: EmptyState? = null
  private var errorState: ErrorState? = null
  private var listener: LoadingListener? = null

  // 0: idle, 1: loading, 2: empty, 3: error
  private var currentState = 0

  /**
   * 设置自定义的状态[LoadingState] [EmptyState] [ErrorState]
   *
   * @param loadingState [LoadingState]
   * @param emptyState [EmptyState]
   * @param errorState [ErrorState]
   */
  fun setStateViews(loadingState: LoadingState?, emptyState: EmptyState?, errorState: ErrorState?) {
    // A null argument keeps the state already held, and a newly installed empty or error state
    // receives any listener set earlier.
    loadingState?.let { this.loadingState = it }
    emptyState?.let { this.emptyState = it; listener?.let { l -> it.setOnEmptyListener(l) } }
    errorState?.let { this.errorState = it; listener?.let { l -> it.setOnErrorListener(l) } }
  }

  fun hideEmptyState() {
    getEmptyState().setVisibleState(false)
    // The code is reset only when empty is the active state, so hiding an inactive empty view
    // leaves, for example, a loading code untouched.
    if (currentState == 2) {
      currentState = 0
    }
  }

  override fun bringToFront() {
    // While loading with a non-overlay loading state, the call is ignored and the view keeps its
    // place among its siblings.
    if (currentState == 1 && !getLoadingState().isOverlay()) {
      return
    }
    super.bringToFront()
  }

  fun hideErrorState() {
    getErrorState().setVisibleState(false)
    if (currentState == 3) {
      currentState = 0
    }
  }

  fun hideLoading() {
    getLoadingState().setLoading(false)
    if (currentState == 1) {
      currentState = 0
    }
  }

  fun hideIfIdle() {
    // Only the idle code collapses the view; any active state keeps it laid out.
    if (currentState == 0) {
      this.visibility = View.GONE
    }
  }

  fun getCurrentLoadingState(): Int {
    return currentState
  }

  fun getEmptyState(): EmptyState {
    // On first access the default state is built against this view, and the field stays non-null
    // from then on.
    if (emptyState == null) {
      emptyState = DefaultEmptyState.FACTORY.create(this)
    }
    return emptyState!!
  }

  fun getErrorState(): ErrorState {
    if (errorState == null) {
      errorState = DefaultErrorState.FACTORY.create(this)
    }
    return errorState!!
  }

  fun getLoadingState(): LoadingState {
    if (loadingState == null) {
      loadingState = DefaultLoadingState.FACTORY.create(this)
    }
    return loadingState!!
  }

  /**
   * 添加监听
   *
   * @param listener [LoadingListener]
   */
  fun setLoadingListener(listener: LoadingListener) {
    this.listener = listener
    // Calling these getters creates the default empty and error states if none have been installed
    // yet.
    getEmptyState().setOnEmptyListener(listener)
    getErrorState().setOnErrorListener(listener)
  }

  fun setLoadingStyle(loadingStyle: Int) {
    getLoadingState().setLoadingStyle(loadingStyle)
  }


  interface LoadingListener : ErrorState.ErrorStateListener, EmptyState.EmptyStateListener

  /**
   * Sends clicks on both the empty view and the error view to a single onRetry callback.
   */
  abstract class LoadingListenerAdapter : LoadingListener {
    override fun onEmptyViewClick(view: View) {
      onRetry()
    }

    override fun onErrorViewClick(view: View) {
      onRetry()
    }

    /**
     * 点击重试
     */
    abstract fun onRetry()

  }
}
