/*
 * Provides a View that tells its registered listeners about each setVisibility call that changes
 * the visibility value.
 */
package com.kwai.inch.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * 观察可视性变化的 View
 */
open class VisibilityObservableView : View {

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
      context,
      attrs,
      defStyleAttr)

  interface OnVisibilityChangedListener {
    fun onVisibilityChanged(visibility: Int)
  }

  private var listeners: MutableList<OnVisibilityChangedListener>? = mutableListOf()

  private fun dispatchVisibility(visibility: Int) {
    ensureListeners()
    if (listeners?.isEmpty() == true) return
    // Iterating a copy lets a listener add or remove listeners during dispatch without breaking
    // the loop.
    for (listener in listeners?.toMutableList()?.iterator()!!) {
      listener.onVisibilityChanged(visibility)
    }
  }

  private fun ensureListeners() {
    if (listeners == null) {
      listeners = mutableListOf()
    }
  }

  override fun setVisibility(visibility: Int) {
    val oldVisibility = getVisibility()
    super.setVisibility(visibility)
    // Setting the current value again notifies no one; for example, VISIBLE to VISIBLE dispatches
    // nothing.
    if (oldVisibility != visibility) {
      dispatchVisibility(visibility)
    }
  }
}
