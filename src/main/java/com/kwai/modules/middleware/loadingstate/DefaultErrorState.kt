/*
 * A FrameLayout that inflates an error layout when it is built and turns taps on its retry_text
 * view into onRetry callbacks. setVisibleState shows or hides it and records whether retries are
 * allowed. setStateEnable can switch it off, and show requests are then ignored until it is
 * enabled again. getRetryButton hands the retry view to callers and is null when the layout has no
 * retry_text.
 */
package com.kwai.modules.middleware.loadingstate

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.kwai.modules.middleware.MiddlewareIds
import com.kwai.modules.middleware.MiddlewareLayouts
import com.kwai.modules.middleware.inflate.ViewInflater

class DefaultErrorState : FrameLayout, ErrorState {

    private var errorTextView: TextView? = null
    private var retryTextView: TextView? = null

    @LayoutRes
    private var inflateId: Int = MiddlewareLayouts.default_loading_error_state

    private var errorListener: ErrorState.ErrorStateListener? = null
    private var textStyle: TextStyle? = null
    private var interactive: Boolean = true
    /**
     * Holds the last setStateEnable value, which both setVisibleState and the retry handler check.
     */
    private var enabled: Boolean = true

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Inflates inflateId into this view, resolves error_text and retry_text, and wires the
        // retry tap.
        initViews()
    }

    override fun getView(): View = this

    fun getRetryButton(): TextView? {
        return retryTextView
    }

    override fun setVisibleState(visible: Boolean, interactive: Boolean) {
        // This is kept even while disabled, so it decides whether retries count once the state is
        // enabled again.
        this.interactive = interactive
        if (!enabled) {
            return
        }
        visibility = if (visible) VISIBLE else GONE
        if (visible) {
            // Moves this view to the end of its parent's child order, so it draws above siblings
            // added earlier.
            bringToFront()
        }
    }

    fun setInflateId(@LayoutRes layoutId: Int) {
        inflateId = layoutId
    }

    override fun setOnErrorListener(listener: ErrorState.ErrorStateListener?) {
        this.errorListener = listener
    }

    override fun setStateEnable(enable: Boolean) {
        isEnabled = enable
        this.enabled = enable
        if (!enable) {
            // Disabling hides the view at once. Enabling waits for the next setVisibleState(true,
            // ...) to show it.
            visibility = View.GONE
        }
    }

    private fun initViews() {
        ViewInflater.inflateView(this, inflateId, true)
        errorTextView = findViewById(MiddlewareIds.error_text)
        retryTextView = findViewById(MiddlewareIds.retry_text)

        retryTextView?.let {
            // A retry is reported only when error_text also exists, the state is enabled and the
            // last setVisibleState allowed interaction. Otherwise the tap is swallowed. The
            // listener receives this error-state view, not the tapped retry view.
            it.setOnClickListener {
                if (hasErrorTextView() && enabled && interactive) {
                    errorListener?.onRetry(this)
                }
            }
        }
        applyTextStyle()
    }

    private fun hasErrorTextView(): Boolean {
        return errorTextView != null
    }

    private fun applyTextStyle() {
        textStyle?.let {
            if (!hasErrorTextView()) {
                return
            }
            it.text?.let { txt ->
                errorTextView?.text = txt
            }
            it.color?.let { color ->
                errorTextView?.setTextColor(color)
            }
            it.colorStateList?.let { colorStateList ->
                errorTextView?.setTextColor(colorStateList)
            }
            it.size?.let { size ->
                errorTextView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, size.toFloat())
            }
        }
    }

    companion object FACTORY {
        fun create(parent: ViewGroup): DefaultErrorState {
            return DefaultErrorState(parent.context)
        }
    }
}
