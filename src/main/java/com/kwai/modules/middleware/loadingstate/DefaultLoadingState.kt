/*
 * A FrameLayout that inflates a loading layout with a progress bar and text when it is built, and
 * is shown or hidden through setLoading. setLoadingStyle picks one of three fixed square sizes for
 * the progress bar. setStateEnable can switch the view off, so later setLoading calls do nothing.
 */
package com.kwai.modules.middleware.loadingstate

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.kwai.common.android.DensityUtils
import com.kwai.modules.middleware.MiddlewareIds
import com.kwai.modules.middleware.MiddlewareLayouts
import com.kwai.modules.middleware.inflate.ViewInflater

class DefaultLoadingState : FrameLayout, LoadingState {
    private var loadingText: TextView? = null
    private var loadingProgress: ProgressBar? = null

    @LayoutRes
    private var inflateId: Int = MiddlewareLayouts.default_loading_state
    /**
     * Styles 0, 1 and 2 select a progress size in applyLoadingSize, and any other value keeps the
     * inflated size.
     */
    private var loadingStyle = 0
    private var textStyle: TextStyle? = null
    /**
     * Set by setStateEnable. While it is false, setLoading returns without changing visibility.
     */
    private var enabled = true

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Inflates inflateId into this view and resolves loading_progress and loading_text.
        // setLoadingStyle relies on the progress bar found here.
        initViews()
    }

    override fun getView(): View = this

    private fun applyTextStyle() {
        textStyle?.let {
            if (!hasProgressBar()) {
                return
            }
            it.text?.let { txt ->
                loadingText?.text = txt
            }
            it.color?.let { color ->
                loadingText?.setTextColor(color)
            }
            it.colorStateList?.let { colorStateList ->
                loadingText?.setTextColor(colorStateList)
            }
            it.size?.let { size ->
                loadingText?.setTextSize(TypedValue.COMPLEX_UNIT_SP, size.toFloat())
            }
        }
    }

    private fun initViews() {
        ViewInflater.inflateView(this, inflateId, true)
        loadingProgress = findViewById(MiddlewareIds.loading_progress)
        loadingText = findViewById(MiddlewareIds.loading_text)
        applyTextStyle()
    }

    private fun hasProgressBar(): Boolean {
        return loadingProgress != null
    }

    private fun applyLoadingSize() {
        if (!hasProgressBar()) {
            return
        }
        loadingProgress?.let {
            val lp: ViewGroup.LayoutParams? = it.layoutParams
            // With no layout params there is nothing to edit, and the bar keeps its inflated size.
            if (lp != null) {
                // progress bar size in dp for each loading style
                when (loadingStyle) {
                    1 -> {
                        lp.width = DensityUtils.dpToPx(context, 42f)
                        lp.height = DensityUtils.dpToPx(context, 42f)
                    }
                    2 -> {
                        lp.width = DensityUtils.dpToPx(context, 24f)
                        lp.height = DensityUtils.dpToPx(context, 24f)
                    }
                    0 -> {
                        lp.width = DensityUtils.dpToPx(context, 30f)
                        lp.height = DensityUtils.dpToPx(context, 30f)
                    }
                }
                // Setting the params again makes the bar request a new layout, so the new size
                // takes effect. For a style outside 0..2, the unchanged params are simply set
                // back.
                loadingProgress?.layoutParams = lp
            }
        }
    }

    fun setInflateId(@LayoutRes layoutId: Int) {
        inflateId = layoutId
    }

    override fun setLoading(loading: Boolean) {
        if (!enabled) {
            return
        }
        visibility = if (loading) VISIBLE else GONE
        if (loading) {
            // Moves this view to the end of its parent's child order, so it draws above siblings
            // added earlier.
            bringToFront()
        }
    }

    override fun setLoadingStyle(style: Int) {
        // For example, setLoadingStyle(2) with a progress bar present sets its width and height to
        // DensityUtils.dpToPx(context, 24f). Without a bar, the style is only stored.
        loadingStyle = style
        if (!hasProgressBar()) {
            return
        }
        applyLoadingSize()
    }

    override fun setStateEnable(enable: Boolean) {
        isEnabled = enable
        this.enabled = enable
        if (!enable) {
            // Disabling hides the view at once. Enabling waits for the next setLoading(true) to
            // show it.
            visibility = GONE
        }
    }

    companion object FACTORY {
        fun create(parent: ViewGroup): DefaultLoadingState {
            return DefaultLoadingState(parent.context)
        }
    }
}
