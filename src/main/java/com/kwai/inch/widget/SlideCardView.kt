/*
 * A card container for a vertical slide layout. It holds a flags value, a linked card view, a card
 * page and a slide-disallow switch, all exposed through CardPageSlideView. It also gates touch
 * handling: every event still reaches the children, but is reported unhandled unless visibility
 * was enabled or bit 8 of the parent's VerticalSlideLayout flags is set. The card page comes from
 * an XML attribute at inflation or from setCardPage.
 */
package com.kwai.inch.widget

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.kwai.inch.R
import com.kwai.inch.home.CardPage
import com.kwai.inch.utils.getActionName
import com.kwai.modules.log.AppLogger

open class SlideCardView : FrameLayout, CardPageSlideView {

    /**
     * Interface-facing storage only; these flags are separate from the layout-param flags read by
     * isLayoutFlagSet.
     */
    private var flags = 0; override fun getMFlags() = flags; override fun setMFlags(flags: Int) { this.flags = flags }
    private var mVisibleEnable: Boolean = false
    private var disallowSlide = false

    override fun setVisible(visible: Boolean) {
        mVisibleEnable = visible
    }

    protected fun superDispatchTouchEvent(event: MotionEvent?): Boolean {
        return super.dispatchTouchEvent(event)
    }

    /**
     * super runs before the && check, so children receive every event even when result is false. A
     * false return on ACTION_DOWN tells the parent that the rest of that gesture need not be sent
     * here.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        val action = if (ev != null) ev.getActionName() else null
        AppLogger.log("INCH dispatchTouchEvent action=$action")
        val result = when {
            !mVisibleEnable && !isLayoutFlagSet() -> false
            else -> true
        }
        return super.dispatchTouchEvent(ev) && result
    }

    /**
     * Returns false whenever the layout params are not VerticalSlideLayout.LayoutParams, for
     * example before the view is attached to that layout.
     */
    protected fun isLayoutFlagSet(): Boolean {
        val lp = layoutParams as? VerticalSlideLayout.LayoutParams
        return lp != null && (lp.getFlags() and 8) != 0
    }

    private var linkedView: CardPageSlideView? = null
    private var cardPage: CardPage? = null

    override fun setLinkedView(cardPage: CardPageSlideView?) {
        linkedView = cardPage
    }

    override fun getLinkedView(): CardPageSlideView? {
        return linkedView
    }

    override fun getContentView(): View = view

    /**
     * Throws if neither the XML attribute nor setCardPage supplied a page.
     */
    override fun getCardPage(): CardPage = cardPage!!

    fun setCardPage(cardPage: CardPage) {
        this.cardPage = cardPage
    }

    /**
     * The current laid-out height, which is 0 before the first layout.
     */
    override fun getExactlyHeight(): Int {
        return height
    }

    override fun isDisallowSlide(): Boolean {
        return disallowSlide
    }

    fun setDisallowSlide(disallowSlide: Boolean) {
        this.disallowSlide = disallowSlide
    }

    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        super.requestDisallowInterceptTouchEvent(disallowIntercept)
    }

    protected fun setMVisibleEnable(visibleEnable: Boolean) {
        mVisibleEnable = visibleEnable
    }

    protected fun getMVisibleEnable(): Boolean {
        return mVisibleEnable
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Reads the first attribute of the styleable, defaulting to 0, and maps it through
     * CardPage.fromValue; with null attrs, cardPage stays null.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.SlideCardView)
            val cardPageType = typedArray.getInt(0, 0)
            cardPage = CardPage.fromValue(cardPageType)
            typedArray.recycle()
        }
    }

    /**
     * Prints the class name, the identity hash in hex and, when an id is set, its resource
     * type/entry name. If the name lookup fails, the resource part is skipped silently and the
     * output ends with ", }".
     */
    override fun toString(): String {
        val sb = StringBuilder(128)
        sb.append(javaClass.name)
        sb.append('{').append(Integer.toHexString(System.identityHashCode(this)))
        sb.append(", ")
        val id = this.id
        if (id != View.NO_ID) {
            try {
                val res = this.resources
                val typeName = res.getResourceTypeName(id)
                val entryName = res.getResourceEntryName(id)
                sb.append(typeName)
                sb.append("/")
                sb.append(entryName)
            } catch (e: Resources.NotFoundException) {
            }
        }
        sb.append("}")
        return sb.toString()
    }

    /**
     * Open so subclasses can expose a different content view; getContentView returns whatever this
     * yields.
     */
    open val view: View get() = this
}
