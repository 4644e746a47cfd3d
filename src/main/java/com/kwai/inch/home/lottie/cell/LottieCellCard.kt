/*
 * Hosts a view built by a subclass inside a FrameLayout and turns pager callbacks into idle-shown
 * and idle-hidden events. transformPage records the page offset, and onPageScrollStateChanged
 * reads that offset once scrolling stops, so both share mPosition and mState. The filter, the
 * bitmap pool and the view are set up from outside. attachFilter must run before any getFilter
 * call, and initialize then creates and attaches the view.
 */
package com.kwai.inch.home.lottie.cell

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import androidx.collection.LruCache
import com.kwai.inch.home.CardPage
import com.kwai.inch.home.HomeActivity
import com.kwai.inch.home.cell.ICellCard
import com.kwai.inch.home.cell.IFilterCellCard
import com.kwai.inch.model.FilterModel
import com.kwai.module.data.model.NoProguard
import kotlin.math.abs

abstract class LottieCellCard(context: Context) : FrameLayout(context), NoProguard, IFilterCellCard,
    ICellCard {

    private var mShown = false

    /**
     * Starts at the smallest positive float rather than zero, so before the first transformPage
     * the card is not treated as the current page, and, being below 1 in absolute value, not as
     * hidden either.
     */
    private var mPosition = Float.MIN_VALUE

    private var mFilterModel: FilterModel? = null

    /**
     * Guards the one-time onCellIdleShown fired from transformPage; it is never cleared, so that
     * path fires at most once per instance.
     */
    private var mIsInitCurrentPage = false

    var mCurCardPage = CardPage.HOME

    protected var mAttached = false

    protected lateinit var mInflater: LayoutInflater

    protected lateinit var mContext: Context

    protected var mView: View? = null

    protected val currentPosition: Float
        get() = mPosition

    protected val isCellShown: Boolean
        get() = mShown

    protected var mBitmapPool: LruCache<String, Bitmap>? = null
        set

    /**
     * 页面滚动状态
     */
    protected var mState = 0

    @CallSuper
    override fun attachFilter(filterModel: FilterModel) {
        this.mFilterModel = filterModel
    }

    override fun getFilter(): FilterModel {
        // Throws until attachFilter has run, so a subclass that reads the filter while building
        // its view needs it attached before initialize.
        return mFilterModel ?: throw IllegalArgumentException("CellCard 还未 attachFilter")
    }

    override fun getCardView(): View {
        return this
    }

    open fun initialize(context: Context) {
        // Only a HomeActivity context supplies the starting page; any other context leaves
        // mCurCardPage at HOME.
        if (context is HomeActivity) {
            mCurCardPage = context.getCurrentCardPage()
        }
        mContext = context
        mInflater = LayoutInflater.from(context)
        mView = onCreateView(mInflater)
        if (mView != null) {
            // A view that already has a parent is detached first, because ViewGroup.addView throws
            // for a child that still has one.
            val parent = mView!!.parent as? ViewGroup
            parent?.removeView(mView)
            addView(mView)
            // onViewCreated runs only after the view has been added to this card.
            onViewCreated(mView!!)
        }
    }

    open fun onCreate() {

    }

    open fun onStart() {

    }

    open fun onResume() {

    }

    open fun onPause() {

    }

    open fun onStop() {

    }

    open fun onDestroy() {

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mAttached = true
    }

    protected abstract fun onCreateView(inflater: LayoutInflater): View

    protected open fun onViewCreated(view: View) {

    }

    /**
     * 当 CellInternal 闲置展示 (idle and show)
     */
    @CallSuper
    protected open fun onCellIdleShown() {
        mShown = true
    }

    /**
     * 当 CellInternal 闲置隐藏 (idle and hide)
     */
    @CallSuper
    protected open fun onCellIdleHide() {
        mShown = false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mAttached = false
    }

    override fun onPageChange(cardPage: CardPage) {
        mCurCardPage = cardPage
    }

    /**
     *  state.0	不滚动
     *          1	手指做了拖动的动作
     *          2	页面展缓冲慢释放
     */
    override fun onPageScrollStateChanged(state: Int) {
        mState = state
        // Events fire only when scrolling settles. For example, idle at position 0 on HOME shows
        // the cell, and idle at 1 or -1.3 hides it. At 0.4 neither callback runs and mShown keeps
        // its previous value.
        if (state == 0) {
            if (mPosition == 0.0f && mCurCardPage == CardPage.HOME) {
                onCellIdleShown()
            }
            if (abs(mPosition) >= 1.0f) {
                onCellIdleHide()
            }
        }
    }

    /**
     * @param position 页面相对当前选中位置的偏移，0 表示当前页
     */
    override fun transformPage(page: View, position: Float) {
        mPosition = position

        /**
         * ps：当当前页，为静置状态，且未正式回调 onCellIdleShown()时，手动去调用
         */
        if (position == 0.0f && mState == 0 && !mIsInitCurrentPage) {
            mIsInitCurrentPage = true
            onCellIdleShown()
        }
    }

    abstract override fun onRotationVectorChanged(x: Float, y: Float)

    /**
     * The factory calls this before initialize, so the pool is already set when onCreateView runs;
     * null is accepted.
     */
    open fun setPrimitiveBitmapPool(pool: LruCache<String, Bitmap>?) {
        mBitmapPool = pool
    }
}
