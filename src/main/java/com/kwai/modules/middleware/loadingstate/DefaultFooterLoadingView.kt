/*
 * A list footer that shows a progress indicator while more items load and tracks this with a flag
 * read through isLoading. It has no code-only constructor, so create inflates
 * default_loading_footer_view, whose root must be this class. Child lookups wait for
 * onFinishInflate, when the XML children exist.
 */
package com.kwai.modules.middleware.loadingstate

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.kwai.modules.middleware.MiddlewareIds
import com.kwai.modules.middleware.MiddlewareLayouts
import com.kwai.modules.middleware.inflate.ViewInflater

class DefaultFooterLoadingView : FrameLayout,
    FooterLoading {
    private var loadingView: ProgressBar? = null
    private var textView: TextView? = null
    private var loadingLayout: View? = null
    /**
     * Set true by showLoading and false by showIdle, and returned by isLoading.
     */
    private var loading: Boolean = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    }

    override fun getView(): View = this

    override fun showLoading() {
        loading = true
        textView?.visibility = View.GONE
        loadingView?.visibility = View.VISIBLE
        loadingLayout?.visibility = View.VISIBLE
        visibility = View.VISIBLE
    }

    override fun showIdle() {
        loading = false
        visibility = View.VISIBLE
        loadingLayout?.visibility = View.VISIBLE
        loadingView?.visibility = View.VISIBLE
    }

    override fun isLoading(): Boolean {
        return loading
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        loadingLayout = findViewById(MiddlewareIds.loading_layout)
        loadingView = findViewById(MiddlewareIds.loading_view)
        textView = findViewById(MiddlewareIds.text_view)
        // The text starts empty, and showLoading also hides it.
        textView?.text = ""
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    companion object {
        fun create(parent: ViewGroup): DefaultFooterLoadingView {
            // attachToRoot defaults to false here, so the footer gets the parent's layout params
            // but is not added to it. The cast throws ClassCastException if the layout's root is
            // another type.
            return ViewInflater.inflateView(
                parent,
                MiddlewareLayouts.default_loading_footer_view
            ) as DefaultFooterLoadingView
        }
    }
}
