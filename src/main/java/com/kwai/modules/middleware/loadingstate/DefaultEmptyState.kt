/*
 * A FrameLayout that fills itself with an empty-state layout when it is built and reports taps on
 * itself to an EmptyState listener. setVisibleState shows or hides it and records whether taps
 * count. setStateEnable can switch it off so that later show requests are ignored. A tap reaches
 * the listener only if the layout held empty_view, the state is enabled and the last
 * setVisibleState call allowed interaction.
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

class DefaultEmptyState : FrameLayout, EmptyState {
    private var emptyTextView: TextView? = null
    private var emptyListener: EmptyState.EmptyStateListener? = null

    @LayoutRes
    private var inflateId: Int = MiddlewareLayouts.default_loading_empty_state
    private var textStyle: TextStyle? = null
    /**
     * Holds the last interactive flag from setVisibleState, which the click handler reads.
     */
    private var interactive: Boolean = true
    /**
     * Mirrors the last setStateEnable value. While it is false, show requests are ignored and taps
     * are dropped.
     */
    private var enabled: Boolean = true

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Inflates the current inflateId layout into this view and looks up empty_view, which the
        // click check below needs.
        initViews()
        setOnClickListener {
            if (hasTextView() && enabled && interactive) {
                emptyListener?.onEmptyClick(this@DefaultEmptyState)
            }
        }
    }

    override fun getView(): View = this

    override fun setVisibleState(visible: Boolean, interactive: Boolean) {
        // This is stored before the enabled check, so a call made while disabled still decides
        // whether taps count after setStateEnable(true).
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

    override fun setOnEmptyListener(listener: EmptyState.EmptyStateListener?) {
        this.emptyListener = listener
    }

    override fun setStateEnable(enable: Boolean) {
        isEnabled = enable
        this.enabled = enable
        if (!enable) {
            // Disabling hides the view at once. Enabling does not show it again; that waits for
            // the next setVisibleState(true, ...).
            visibility = GONE
        }
    }

    private fun initViews() {
        ViewInflater.inflateView(this, inflateId, true)
        emptyTextView = findViewById(MiddlewareIds.empty_view)
        applyTextStyle()
    }

    private fun hasTextView(): Boolean {
        return emptyTextView != null
    }

    private fun applyTextStyle() {
        textStyle?.let {
            if (!hasTextView()) {
                return
            }
            it.text?.let { txt ->
                emptyTextView?.text = txt
            }
            it.color?.let { color ->
                emptyTextView?.setTextColor(color)
            }
            it.colorStateList?.let { colorStateList ->
                emptyTextView?.setTextColor(colorStateList)
            }
            it.size?.let { size ->
                emptyTextView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, size.toFloat())
            }
        }
    }

    companion object FACTORY {
        fun create(parent: ViewGroup): DefaultEmptyState {
            return DefaultEmptyState(parent.context)
        }
    }
}
