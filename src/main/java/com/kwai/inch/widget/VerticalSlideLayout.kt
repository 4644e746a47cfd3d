/*
 * Stacks CardPageSlideView children in a FrameLayout and moves them only vertically, storing each
 * child's slide fraction in its LayoutParams: 1 is its laid-out top, 0 is one full height above
 * it. onInterceptTouchEvent leaves horizontal drags, vertically scrollable children and gestures
 * claimed by the extra interceptor alone. onTouchEvent then feeds a ViewDragHelper whose callback
 * clamps the drag, moves the dragged child together with its linked child, and settles on release.
 * When dragging goes idle the shown view is chosen again and the other children are repositioned;
 * slideTo does the same from code. The linked chain is built in onFinishInflate, and listeners
 * hear each change.
 */
package com.kwai.inch.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import com.kwai.inch.home.CardPage
import com.kwai.inch.utils.ViewUtils
import com.kwai.inch.utils.getActionName
import com.kwai.modules.log.AppLogger
import com.drarotro.inch.R
import kotlin.math.abs
import kotlin.math.min

/**
 * [VerticalSlideLayout] layout 的移动只做 offsetTopAndBottom
 */
class VerticalSlideLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    
    private val TAG = "VerticalSlideLayout"
    
    /**
     * Notified in reverse order, so the listener added last hears each event first;
     * addSlideListener keeps entries unique.
     */
    private var slideListeners: MutableList<SlideListener> = ArrayList()
    private var directionListeners: MutableList<SlideDirectionListener> = ArrayList()
    
    /**
     * True until the first onLayout finishes; while set, slideTo writes offsets into LayoutParams
     * instead of moving views, and onLayout then applies them.
     */
    private var layoutPending: Boolean = true
    private val dragHelper: ViewDragHelper
    /**
     * Set by an animated moveSlideViewTo and cleared when the drag helper returns to idle; while
     * true, onInterceptTouchEvent defers to the superclass.
     */
    private var settling: Boolean = false
    
    /**
     * The CardPageSlideView children in child order, collected in onFinishInflate; the last one
     * becomes the first shown view.
     */
    private val slideViews: MutableList<View> = ArrayList()
    /**
     * The slide view currently treated as open; the content view of its linkedView is the hangup
     * view the user can drag.
     */
    private var shownSlideView: CardPageSlideView? = null
    
    /**
     * Lets requestLayout ignore calls made while onLayout changes child visibility, so layout does
     * not schedule itself again.
     */
    private var inLayout: Boolean = false
    
    /**
     * Once it returns true during a move, the layout stops intercepting for the rest of that
     * gesture.
     */
    private var extraMoveInterceptor: ((MoveDirection) -> Boolean)? = null
    
    /**
     * Last drag-helper state passed to listeners by notifyDragState; slideToView does nothing
     * unless this is idle.
     */
    private var dragState: Int = 0
    /**
     * Child tested first for vertical scrolling; set to the shown content after inflation and on
     * capture, cleared when dragging ends.
     */
    private var capturedView: View? = null
    /**
     * When set, replaces ViewUtils.canScrollVerticallyDeep inside canChildScrollVertically.
     */
    private var scrollCheckStrategy: VerticalScrollCheckStrategy? = null
    
    private val touchSlop: Int
    private val minFlingVelocity: Int
    // 在 onInterceptTouchEvent 里，缓存这个 child 是否支持纵向 scroll
    private var childHandlesVertical = false
    // extraMoveInterceptor 的拦截状态，move 时由 extraMoveInterceptor 决定，down、up 时重置
    private var interceptedByExtra: Boolean = false
    
    init {
        dragHelper = ViewDragHelper.create(
            this,
            ViewDragCallback()
        )
        
        // Slop and fling velocity come scaled for the device density, so the thresholds below are
        // in pixels.
        val viewConfig = ViewConfiguration.get(context)
        touchSlop = viewConfig.scaledTouchSlop
        minFlingVelocity = viewConfig.scaledMinimumFlingVelocity
        viewConfig.scaledMaximumFlingVelocity
    }
    
    private fun isSlideView(view: View?): Boolean {
        return view is CardPageSlideView
    }
    
    /**
     * Reversed iteration: the most recently added direction listener runs first.
     */
    private fun dispatchDirection(view: View, direction: MoveDirection) {
        for (i in directionListeners.indices.reversed()) {
            directionListeners[i].onDirectionChanged(direction, view)
        }
    }
    
    /**
     * Acts only when the passed state is 0, the value ViewDragHelper uses for STATE_IDLE, so it
     * fires once a drag or settle has ended. The resting offset picks the event: exactly 0 reports
     * collapsed, exactly 1 reports opened, anything else reports hidden. forceDispatch sends the
     * event again even when the flags already record that state.
     */
    private fun dispatchSlideState(
        oldState: Int,
        captureView: View?,
        forceDispatch: Boolean = false
    ) {
        if (captureView != null) {
            if (oldState == 0) {
                val lp: LayoutParams = captureView.layoutParams as LayoutParams
                if (lp.getSlideOffset() == 0f) {
                    dispatchCollapsed(captureView, forceDispatch)
                } else if (lp.getSlideOffset() == 1f) {
                    dispatchOpened(captureView, forceDispatch)
                } else {
                    dispatchHidden(captureView, forceDispatch)
                }
            }
        }
    }
    
    /**
     * Reads bit 1 of the LayoutParams flags, which dispatchOpened and the pending-layout branch of
     * slideTo write; the require throws IllegalArgumentException for any other view.
     */
    fun isSlideOpened(slideView: View): Boolean {
        require(slideView is CardPageSlideView)
        
        val lp = slideView.layoutParams as LayoutParams
        return lp.getFlags() and 1 == 1
    }
    
    /**
     * Replaces the LayoutParams flags with 1, clearing any collapsed or hidden value. isSettled
     * comes from resetOpenFlag: it is true when slideTo marked the view's own mFlags before it
     * came to rest, and that mark is consumed here.
     */
    private fun dispatchOpened(child: View, force: Boolean) {
        val lp: LayoutParams = child.layoutParams as LayoutParams
        if (lp.getFlags() and 1 != 1 || force) {
            lp.setFlags(1)
            val isSettled = resetOpenFlag(child as CardPageSlideView)
            for (i in slideListeners.indices.reversed()) {
                slideListeners[i].onSlideOpened(child, isSettled)
            }
        }
    }
    
    /**
     * Called when a released drag heads back to its laid-out top.
     */
    private fun dispatchSlideUp(child: View) {
        for (i in slideListeners.indices.reversed()) {
            slideListeners[i].onSlideExpanded(child)
        }
    }
    
    /**
     * Called when a released drag heads up to its retreated top.
     */
    private fun dispatchSlideDown(child: View) {
        for (i in slideListeners.indices.reversed()) {
            slideListeners[i].onSlideRetreated(child)
        }
    }
    
    /**
     * Returns whether bit 1 of the view's mFlags was set and then clears it, so a second call
     * returns false until updateOpenFlag sets the bit again.
     */
    private fun resetOpenFlag(slideView: CardPageSlideView): Boolean {
        val result = hasFlag(slideView, 1)
        updateOpenFlag(slideView, false)
        return result
    }
    
    /**
     * Writes bit 1 only when it differs from open; setFlag does the bit work.
     */
    private fun updateOpenFlag(slideView: CardPageSlideView, open: Boolean) {
        if (slideView.mFlags and 1 == 1 != open) {
            setFlag(slideView, 1, open)
        }
    }
    
    /**
     * OR sets the bit; AND with the inverse clears only that bit and keeps the rest. Example:
     * mFlags 5, flag 1, open false gives 4.
     */
    private fun setFlag(slideView: CardPageSlideView, flag: Int, open: Boolean) {
        if (open) {
            slideView.mFlags = flag or slideView.mFlags
        } else {
            slideView.mFlags = flag.inv() and slideView.mFlags
        }
    }
    
    private fun hasFlag(slideView: CardPageSlideView, flag: Int): Boolean {
        // 已设置 flag
        return slideView.mFlags and flag == flag
    }
    
    private fun getSlideOffset(child: View): Float {
        val lp: LayoutParams = child.layoutParams as LayoutParams
        return lp.getSlideOffset()
    }
    
    /**
     * Equal values return early, so listeners hear onSlideOffsetChanged only on a real change; the
     * comparison is exact float equality.
     */
    private fun setSlideOffset(child: View, offset: Float) {
        val lp: LayoutParams = child.layoutParams as LayoutParams
        if (offset == lp.getSlideOffset()) {
            return
        }
        lp.setSlideOffset(offset)
        dispatchSlideOffset(child, offset)
    }
    
    private fun dispatchSlideOffset(child: View, offset: Float) {
        for (i in slideListeners.indices.reversed()) {
            slideListeners[i].onSlideOffsetChanged(child, offset)
        }
    }
    
    /**
     * Replaces the flags with 4; without force, listeners are told once per entry into this state.
     */
    private fun dispatchCollapsed(child: View, force: Boolean) {
        val lp: LayoutParams = child.layoutParams as LayoutParams
        if (lp.getFlags() and 4 != 4 || force) {
            lp.setFlags(4)
            for (i in slideListeners.indices.reversed()) {
                slideListeners[i].onSlideCollapsed(child)
            }
        }
    }
    
    /**
     * Same pattern as dispatchCollapsed, with the flag value 8.
     */
    private fun dispatchHidden(child: View, force: Boolean) {
        val lp: LayoutParams = child.layoutParams as LayoutParams
        if (lp.getFlags() and 8 != 8 || force) {
            lp.setFlags(8)
            for (i in slideListeners.indices.reversed()) {
                slideListeners[i].onSlideHidden(child)
            }
        }
    }
    
    /**
     * Works only when the last slide view's cardPage is ALBUM. A CaptureSlideView on top is
     * collapsed and the shown view moves to its linkedView, repeating until a non-capture view is
     * reached. That view is made visible, moved to offset 1, and its state is dispatched with
     * force, so listeners hear it even if the flags already match.
     */
    private fun hideTopCards() {
        val top = shownSlideView
        if (top == null || !isAlbumOnTop()) {
            return
        }
        if (top is CaptureSlideView) {
            dispatchCollapsed(top.getContentView(), false)
            shownSlideView = top.linkedView
            hideTopCards()
        } else {
            top.setVisible(true)
            offsetSlide(top.getContentView(), 1.0f)
            dispatchSlideState(0, top.getContentView(), true)
        }
    }
    
    /**
     * Moves the child by the pixel difference between the current and target fractions, then
     * stores the target. Example: height 1000, current 0.1, target 1.0 gives 1000 - 100 = +900 px
     * downward. Truncation to Int can leave the pixel position up to one pixel from the stored
     * fraction.
     */
    private fun offsetSlide(child: View, percent: Float) {
        val curPercent: Float = getSlideOffset(child)
        val curDistance = child.height * curPercent
        val distance = child.height * percent
        val neededOffset = (distance - curDistance).toInt()
        ViewCompat.offsetTopAndBottom(child, neededOffset)
        setSlideOffset(child, percent)
    }
    
    /**
     * Distance a child can travel: its height minus the strip left visible when collapsed, using
     * exactlyHeight for CardPageSlideView. Example: exactlyHeight 1000 with hangCollapsedSize 120
     * gives 880.
     */
    private fun getSlideRange(child: View): Int {
        val lp: LayoutParams = child.layoutParams as LayoutParams
        val height = if (child is CardPageSlideView) {
            child.exactlyHeight
        } else {
            child.height
        }
        return height - lp.getHangCollapsedSize()
    }
    
    /**
     * Requires at least one collected slide view, since last() throws on an empty list.
     */
    private fun isAlbumOnTop(): Boolean {
        return (slideViews.last() as? CardPageSlideView)?.cardPage == CardPage.ALBUM
    }
    
    /**
     * Scans from the last child, which draws on top, so the top-most child containing the point
     * wins; returns null when none does.
     */
    private fun findSlideViewAt(x: Int, y: Int): View? {
        for (i in childCount - 1 downTo 0) {
            val child = getChildAt(i)
            if (ViewUtils.isPointInView(child, x, y)) {
                return child
            }
        }
        return null
    }
    
    /**
     * A view whose open bit is unset is treated as another slide view's hangup, and the slide view
     * linking to it becomes shown instead. Opened views are shown directly.
     */
    private fun showSlideView(view: View?) {
        if (view == null) return
        if (!isSlideOpened(view)) {
            for (item in slideViews) {
                val itemSlideView = (item as CardPageSlideView)
                if (itemSlideView.linkedView == view) {
                    // 如果点击的 view 是某个 slideView 的 hangup view
                    setShownView(itemSlideView.getContentView())
                    break
                }
            }
        } else {
            setShownView(view)
        }
        // 已经打开的 hangup 上的卡片，用于控制 滑动开关，保证只保留一个允许滑动的 slideView
        var hangupView = shownSlideView?.linkedView
        // index counts links from the shown view: 1 keeps sliding enabled, 2 and beyond are
        // disabled.
        var index = 1
        while (hangupView != null && hangupView is View) {
            val lp = (hangupView as View).layoutParams as LayoutParams
            lp.setSlideEnabled(index < 2)
            index++
            hangupView = hangupView.linkedView
        }
    }
    
    /**
     * Looks for the shown view among the first slideViews.size children, from the highest index
     * down, and returns when it is absent. Every child at or below that index is moved back to
     * offset 1, then hideTopCards handles the album case.
     */
    private fun resetChildren() {
        val currentShownView = shownSlideView ?: return
        var startIndex = -1
        for (i in slideViews.size - 1 downTo 0) {
            if (getChildAt(i) == currentShownView) {
                startIndex = i
                break
            }
        }
        val childCount = childCount
        if (startIndex < 0 || childCount <= startIndex) {
            return
        }
        // 重置之前打开的 slideView
        for (i in startIndex downTo 0) {
            val item = getChildAt(i)
            offsetSlide(item, 1.0f)
        }
        hideTopCards()
    }
    
    /**
     * Walks the list backwards so each slide view links to the next one after it in child order,
     * and the last one links to null. Example: children A, B, C give A→B, B→C, C→null.
     */
    private fun linkSlideViews(list: List<View>) {
        var lastSlideView: CardPageSlideView? = null
        list.reversed().forEachIndexed { _, item ->
            if (item is CardPageSlideView) {
                val slideView: CardPageSlideView = item
                slideView.setLinkedView(lastSlideView)
                lastSlideView = slideView
            }
        }
    }
    
    /**
     * The ALBUM-to-CAPTURE case returns before shownSlideView changes. Otherwise the old view is
     * made invisible and reports hidden if it rests part-way (0 < offset < 1), or collapsed at 0
     * or 1. The new view is then made visible and reported opened. Passing the current view
     * returns after the assignment without events.
     */
    private fun setShownView(slideView: View?) {
        val oldTopView = shownSlideView
    
        if (oldTopView?.cardPage == CardPage.ALBUM && (slideView as CardPageSlideView).cardPage == CardPage.CAPTURE) {
            // 当前为 album 时不切换到 capture，只收起 capture
            dispatchCollapsed(slideView.getContentView(), false)
            return
        }
        shownSlideView = slideView as CardPageSlideView
        if (oldTopView == shownSlideView || shownSlideView == null) {
            // 两次是同一个 view，不需要处理
            return
        }
    
        if (oldTopView != null) {
            oldTopView.setVisible(false)
            val oldTopViewLp = oldTopView.getContentView().layoutParams as LayoutParams
            if (oldTopViewLp.getSlideOffset() > 0.0f && oldTopViewLp.getSlideOffset() < 1.0f) {
                dispatchHidden(oldTopView.getContentView(), false)
            } else {
                dispatchCollapsed(oldTopView.getContentView(), false)
            }
        }
        shownSlideView?.apply {
            setVisible(true)
            dispatchOpened(getContentView(), false)
        }
    }
    
    /**
     * Sets the target's mFlags bit 1 first, so the next dispatchOpened for it reports isSettled
     * true. UP opens the target by pulling its linked view up until only hangCollapsedSize shows
     * and parking views further along at 0. DOWN resets every view between the shown one and the
     * target to 1, then returns the target to its laid-out top.
     */
    private fun slideTo(slideView: CardPageSlideView, direction: MoveDirection, smooth: Boolean) {
        require(slideView is View)
    
        updateOpenFlag(slideView, true)
        // 打开
        if (direction == MoveDirection.UP) {
            if (layoutPending) {
                // 尚未完成布局，直接写入 LayoutParams，由 onLayout 生效
                resetOpenFlag(slideView)
                (slideView.getContentView().layoutParams as LayoutParams).let {
                    it.setSlideOffset(1f)
                    it.setFlags(1)
                }
                val linked = slideView.linkedView ?: return
                (linked.getContentView().layoutParams as LayoutParams).let {
                    val linkedHeight = linked.getContentView().height
                    // Leaves hangCollapsedSize visible as a fraction, e.g. 120 / 1200 = 0.1, or 0
                    // while the height is still 0; flag 8 is the value dispatchHidden writes.
                    it.setSlideOffset(if (linkedHeight > 0) it.getHangCollapsedSize().toFloat() / linkedHeight else 0f)
                    it.setFlags(8)
                }
                // Every view further along the chain is parked at offset 0 with its flags cleared.
                var tempView: CardPageSlideView? = linked.linkedView
                while (tempView != null && tempView is View) {
                    (tempView.layoutParams as LayoutParams).let {
                        it.setSlideOffset(0f)
                        it.setFlags(0)
                    }
                    tempView = tempView.linkedView
                }
            } else {
                val lastLinkedView = slideView.linkedView ?: return
                require(lastLinkedView is View)
                var lastOffset: Float
                val lp = lastLinkedView.layoutParams as LayoutParams
                // Top that leaves only hangCollapsedSize showing. Example: slideTopOffset 0,
                // height 1200, hangCollapsedSize 120 gives -1080.
                val slideTop = lp.getSlideTopOffset() - (lastLinkedView.height - lp.getHangCollapsedSize())
                if (smooth) {
                    dragHelper.smoothSlideViewTo(lastLinkedView, lastLinkedView.left, slideTop)
                } else {
                    // The same resting place as a fraction: 120 / 1200 = 0.1.
                    lastOffset = lp.getHangCollapsedSize().toFloat() / lastLinkedView.height
                    offsetSlide(lastLinkedView, lastOffset)
                }
                if (!smooth) {
                    // 置于不可见位置
                    lastOffset = 0.0f
                    var tempView: CardPageSlideView? = lastLinkedView.linkedView
                    while (tempView != null && tempView is View) {
                        offsetSlide(tempView, lastOffset)
                        tempView = tempView.linkedView
                    }
                }
            }
        }
        if (direction == MoveDirection.DOWN) {
            // 关闭
            val shown = shownSlideView ?: return
            val firstLinkedView = shown.linkedView ?: return
            require(firstLinkedView is View)
            // Each view between the shown view and the target returns to 1. If the chain ends
            // without meeting the target, only these resets happen and the target does not move.
            var tempLinkedView: CardPageSlideView? = firstLinkedView
            while (tempLinkedView != null && tempLinkedView != slideView && tempLinkedView is View) {
                // 除了目标 slideView 外，其余直接复位
                offsetSlide(tempLinkedView, 1.0f)
                tempLinkedView = tempLinkedView.linkedView
            }
            if (tempLinkedView == slideView) {
                val lp: LayoutParams = slideView.layoutParams as LayoutParams
                if (smooth) {
                    dragHelper.smoothSlideViewTo(slideView, slideView.left, lp.getSlideTopOffset())
                } else {
                    offsetSlide(slideView, 1.0f)
                    // Without animation, the target's linked view is left showing its
                    // hangCollapsedSize strip, as in the UP case.
                    slideView.linkedView?.apply {
                        val lpLinkedView = (getContentView().layoutParams as LayoutParams)
                        val percent = lpLinkedView.getHangCollapsedSize().toFloat() / getContentView().height
                        offsetSlide(getContentView(), percent)
                    }
                }
            }
        }
        // A slide without animation never reaches the drag helper's IDLE: the target is shown now.
        if (!smooth && !layoutPending) setShownView(slideView as View)
        // Direction listeners fire at once, before any animation finishes.
        dispatchDirection(slideView as View, direction)
        ViewCompat.postInvalidateOnAnimation(this)
    }
    
    /**
     * Does nothing while a drag or settle is running or when the target is already shown; a view
     * outside slideViews throws. The direction is UP when the shown view appears in the target's
     * linked chain, and DOWN otherwise. Example: with chain A→B→C and C shown, slideToView(A)
     * finds C and goes UP; with A shown, slideToView(C) goes DOWN.
     */
    fun slideToView(slideView: View, smooth: Boolean) {
        require(slideView is CardPageSlideView)
    
        if (dragState != ViewDragHelper.STATE_IDLE) return
    
        if (!slideViews.contains(slideView)) {
            throw IllegalArgumentException("不支持的 View 类型")
        }
        if (shownSlideView == slideView) {
            return
        }
        var mode = MoveDirection.INVALID
        var tempView = (slideView as CardPageSlideView).linkedView
        while (tempView != null) {
            if (shownSlideView == tempView) {
                mode = MoveDirection.UP
            }
            tempView = tempView.linkedView
        }
        slideTo(
            slideView, if (mode == MoveDirection.INVALID) {
                MoveDirection.DOWN
            } else {
                mode
            }, smooth
        )
    }
    
    /**
     * Sets the flag on each CardPageSlideView child; showSlideView overwrites the flags of linked
     * views when the next drag ends.
     */
    fun setChildrenSlideEnable(enable: Boolean) {
        val childCount = childCount
        for (i in 0 until childCount) {
            val childView = getChildAt(i)
            if (childView is CardPageSlideView) {
                val lp = childView.layoutParams as LayoutParams
                lp.setSlideEnabled(enable)
            }
        }
    }
    
    /**
     * Throws IllegalArgumentException for any view that is not a CardPageSlideView.
     */
    fun setSlideEnabled(view: View, enable: Boolean) {
        if (view is CardPageSlideView) {
            val lp = view.layoutParams as LayoutParams
            lp.setSlideEnabled(enable)
        } else {
            throw IllegalArgumentException("只允许 实现 SlideView 接口的 child 滑动")
        }
    }
    
    /**
     * 将 slideView 移动到指定的 top，smooth 为 true 时使用动画
     *
     * @param slideView 目标处理的 slideView
     */
    fun moveSlideViewTo(slideView: CardPageSlideView, top: Int, smooth: Boolean) {
        // Returns early when the content view already sits at top.
        if (slideView.getContentView().top == top) return
        if (smooth) {
            // settling blocks interception until onViewDragStateChanged reports idle.
            settling = true
            dragHelper.smoothSlideViewTo(slideView.getContentView(), 0, top)
            ViewCompat.postInvalidateOnAnimation(this)
        } else {
            // Example: slideTopOffset 0, height 1000, top -400 gives 1 - 400 / 1000 = 0.6.
            val scrollPercent = computeSlideFraction(slideView.getContentView(), top)
            offsetSlide(slideView.getContentView(), scrollPercent)
        }
    }
    
    /**
     * Rejects plain FrameLayout params, so children get this class through generateLayoutParams
     * and carry the slide fields.
     */
    override fun checkLayoutParams(p: ViewGroup.LayoutParams?): Boolean {
        return p is LayoutParams && super.checkLayoutParams(p)
    }
    
    /**
     * Slide views are collected once, after inflation; onViewAdded does nothing, so children added
     * later do not join the chain.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        collectSlideViews()
    }
    
    /**
     * 1. ACTION_DOWN  记录 downX、downY，ViewDragHelper 收到 MotionEvent。
     *
     * 2. ACTION_UP    传递给下一个 onTouchEvent，不需要父 布局 拦截逻辑
     * 3. ACTION_MOVE  处理子 View 不支持滑动 且通过 extraMoveInterceptor 的 MotionEvent。
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Disabled, null or animating: the superclass decides.
        if (!this.isEnabled || ev == null || settling) {
            return super.onInterceptTouchEvent(ev)
        }
    
        val x = ev.x.toInt()
        val y = ev.y.toInt()
        var forceIntercept = false
    
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            touchDownX = x
            touchDownY = y
            childHandlesVertical = false
            // 每次 down 都重置 extraMoveInterceptor 的拦截状态
            interceptedByExtra = false
        } else if (ev.actionMasked == MotionEvent.ACTION_UP || ev.actionMasked == MotionEvent.ACTION_CANCEL) {
            touchDownX = 0
            touchDownY = 0
            childHandlesVertical = false
            interceptedByExtra = false
        } else if (ev.actionMasked == MotionEvent.ACTION_MOVE) {
            // Deltas are measured from the down point, not from the previous event.
            val dx = x - touchDownX
            val dy = y - touchDownY
            val absDx = abs(x - touchDownX)
            val absDy = abs(y - touchDownY)
            if (absDx > absDy && absDx > touchSlop) {
                // 滑动方向判断：
                // 1.X 轴位移大于 Y 轴位移，应交给子View处理，直接抛出即可
                return false
            }
            // After the extra interceptor claims a gesture it keeps it until up or cancel resets
            // the flag.
            if (interceptedByExtra) return false
            interceptedByExtra = extraMoveInterceptor?.invoke(detectDirection(context, dx, dy)) ?: false
            if (interceptedByExtra) {
                // 2. extraMoveInterceptor 拦截，这里取消父布局的拦截判断
                requestDisallowInterceptTouchEvent(false)
                return false
            }
            // A child found scrollable once in this gesture keeps the gesture.
            if (childHandlesVertical) return false
            // canChildScrollVertically returns false while |dy| < touchSlop, so a slow start is
            // not cached as belonging to the child, and the check repeats on later moves.
            val childCanHandleVertical = canChildScrollVertically(dy, x, y).also {
                childHandlesVertical = it
            }
            AppLogger.d("onInterceptTouchEvent childCanHandleVertical=$childCanHandleVertical")
            if (childCanHandleVertical) {
                canChildScrollVertically(dy, x, y)
                return false
            }
            if (!childCanHandleVertical && absDy > touchSlop) {
                // 3.子 View 不支持纵向滑动，且纵向位移超过 touchSlop，手动拦截
                forceIntercept = true
            }
        }
        
        // Each event that reaches here also goes to the drag helper, so it tracks the down point
        // and pointer; its answer stands unless forceIntercept overrides it on a move.
        var result = dragHelper.shouldInterceptTouchEvent(ev)
        if (ev.action == MotionEvent.ACTION_MOVE && forceIntercept) {
            AppLogger.v("INCH onInterceptTouchEvent action=${getActionName(ev)} handled=$result childCanHandleVertical=$forceIntercept")
            result = true
        }
    
        // Once this layout takes the gesture, its ancestors are asked not to take it away.
        if (result) {
            parent.requestDisallowInterceptTouchEvent(true)
        }
        AppLogger.v("INCH onInterceptTouchEvent action=${getActionName(ev)} handled=$result")
    
        return result
    }
    
    /**
     * Places children by FrameLayout gravity, then shifts each slide view up by the part of its
     * height not yet slid in. slideTopOffset records the gravity top before that shift, and every
     * later fraction is measured from it.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        inLayout = true
        val count = childCount
    
        var paddingStart = paddingLeft
        val childRight = r - l - paddingRight
        val paddingTop = paddingTop
        val childBottom = b - t - paddingBottom
        
        for (i in 0 until count) {
            val child = getChildAt(i)
            
            if (child.visibility == GONE) {
                continue
            }
            
            val lp = child.layoutParams as LayoutParams
            
            val childWidth = child.measuredWidth
            val childHeight = child.measuredHeight
            var childStart: Int
            // A gravity of -1 means unset and falls back to top-start.
            val gravity = if (lp.gravity == -1) {
                Gravity.TOP or Gravity.START
            } else {
                lp.gravity
            }
            val layoutDirection = layoutDirection
            val absoluteGravity = Gravity.getAbsoluteGravity(gravity, layoutDirection)
            // Align vertical.
            var childTop = when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
                Gravity.TOP -> lp.topMargin + paddingTop
                Gravity.CENTER_VERTICAL-> (childBottom - paddingTop - childHeight) / 2 +
                        paddingTop + lp.topMargin - lp.bottomMargin
                Gravity.BOTTOM -> childBottom - childHeight - lp.bottomMargin
                else -> lp.topMargin + paddingTop
            }
            // Align start and end.
            when (absoluteGravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
                Gravity.CENTER_HORIZONTAL ->
                    childStart = (childRight - paddingStart - childWidth) / 2 +
                            paddingStart + lp.leftMargin - lp.rightMargin
                Gravity.RIGHT ->
                    childStart = childRight - childWidth - lp.rightMargin
                else ->
                    childStart = paddingStart + lp.leftMargin
            }
            if (isSlideView(child)) {
                lp.setSlideTopOffset(childTop)
                val originChildHeight = childHeight
                // Example: height 1000 and offset 0.3333 shift the child up by 666 px after
                // truncation; the fraction recomputed below is 1 - 666 / 1000 = 0.334, which
                // differs and is dispatched, so the stored value matches the real position.
                val offsetPercent = lp.getSlideOffset()
                // 按 slideOffset 上移 child
                childTop -= (childHeight.toFloat() * (1 - offsetPercent)).toInt()
                val slideFraction = 1 - (lp.getSlideTopOffset() - childTop).toFloat() / originChildHeight
                // dispatch
                if (slideFraction != lp.getSlideOffset()) {
                    setSlideOffset(child, slideFraction)
                }
                // 根据 slideOffset 修正可见性
                val visibility = if (lp.getSlideOffset() > 0) {
                    VISIBLE
                } else {
                    INVISIBLE
                }
                // Changing visibility inside layout would call requestLayout, which inLayout
                // suppresses.
                if (child.visibility != visibility) {
                    child.visibility = visibility
                }
            }
            child.layout(childStart, childTop, childStart + childWidth, childTop + childHeight)
        }
        inLayout = false
        // From here on slideTo moves views directly instead of writing pending offsets.
        layoutPending = false
    }
    
    /**
     * Shared by onInterceptTouchEvent and onTouchEvent; both reset them to 0 on up or cancel.
     */
    private var touchDownX: Int = -1
    private var touchDownY: Int = -1
    
    override fun onTouchEvent(motionEvent: MotionEvent?): Boolean {
        // 无效 或 禁止操作
        if (!this.isEnabled || motionEvent == null) {
            return super.onTouchEvent(motionEvent)
        }
        
        // Cleared on each event and set only on down, so tryCaptureView refuses capture during the
        // down itself and the helper captures on the first move it receives.
        touchActive = false
        
        // 复制一份事件，后续可能修改其位置
        val event = MotionEvent.obtain(motionEvent)
        val x: Int = event.x.toInt()
        val y: Int = event.y.toInt()
        // Each return path below recycles the copied event before leaving.
        var handled = true
        
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touchActive = true
                touchDownX = x
                touchDownY = y
                lastTouchY = y
                touchDirection = MoveDirection.INVALID
            }
            MotionEvent.ACTION_MOVE -> {
                AppLogger.i("onTouchEvent ACTION_MOVE")
                val dx = x - touchDownX
                val dy = y - touchDownY
                val absDy = abs(dy)
                val moveDy = y - lastTouchY
                lastTouchY = y
                // 判断 滑动方向，左右滑动不处理
                if (touchDirection == MoveDirection.INVALID) {
                    // The direction is fixed by the first move and kept until up or cancel.
                    touchDirection = detectDirection(context, dx, dy)
                }
                when (touchDirection) {
                    // Horizontal gestures are declined here and left to other views.
                    MoveDirection.LEFT, MoveDirection.RIGHT -> {
                        event.recycle()
                        return false
                    }
                    else -> {
                        // 1. 是否需要处理、拦截操作这里再次尝试 判断一次
                        // （在判断用来中途换手交给子 View 的 canChildScrollVertically 判断结果没有 absDx/absDy 差值阈值控制）
                        if (absDy > touchSlop && canChildScrollVertically(moveDy, x, y)) {
                            event.recycle()
                            return false
                        }

                        // 2. 处理 hangup 逻辑，即手指从上滑动到下
                        val hangupView = getHangupView() as? CardPageSlideView
                        AppLogger.i("onTouchEvent hangupView=$hangupView")
                        // Only downward gestures are shifted, and only when the hangup view is a
                        // draggable CardPageSlideView.
                        if (hangupView != null &&
                            isHangupEnabled(hangupView as View) && touchDirection == MoveDirection.DOWN
                        ) {
                            // 按 hangupView 的高度修正事件位置
                            event.offsetLocation(0f, -hangupView.getContentView().height.toFloat())
                            // Example: with a 300 px tall hangup content view, a touch at y 500
                            // reaches the helper as y 200.
                            dragHelper.processTouchEvent(event)
                            event.recycle()
                            return handled
                        }

                        AppLogger.i("onTouchEvent direction=$touchDirection")
                        
                        dragHelper.processTouchEvent(event)
                        event.recycle()
                        return handled
                    }
                }
            }
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                touchActive = false
                touchDownX = 0
                touchDownY = 0
                lastTouchY = 0
                // Up or cancel counts as handled only for vertical gestures; the helper still
                // receives it so it can release or cancel the drag.
                handled = touchDirection.isVertical()
                touchDirection = MoveDirection.INVALID
            }
        }
        
        dragHelper.processTouchEvent(event)
        event.recycle()
        return handled
    }
    
    /**
     * Content view of the shown view's linked view; null when the shown view links to nothing.
     */
    private fun getHangupView(): View? {
        return shownSlideView?.linkedView?.getContentView()
    }
    
    /**
     * Draggable only when it is a CardPageSlideView, its LayoutParams allow sliding and
     * isDisallowSlide() is false.
     */
    private fun isHangupEnabled(view: View): Boolean {
        if (view !is CardPageSlideView) return false
        return (view.layoutParams as LayoutParams).isSlideEnabled() && !view.isDisallowSlide()
    }
    
    /**
     * Rebuilds slideViews from the children, links them, shows the last one and makes its content
     * the default scroll-check target. Needs at least one CardPageSlideView child, since last()
     * throws otherwise.
     */
    private fun collectSlideViews() {
        slideViews.clear()
        val childCount = childCount
        for (i in 0 until childCount) {
            val childView = getChildAt(i)
            if (childView is CardPageSlideView) {
                slideViews.add(childView)
            }
        }
        linkSlideViews(slideViews)
        setShownView(slideViews.last())
        capturedView = shownSlideView?.getContentView()
    }
    
    /**
     * 判断 child view 是否可垂直滚动
     *
     * @param dy Filtered original touch slop for child to decide whether to intercepting on a specified direction, VERTICAL for example
     */
    private fun canChildScrollVertically(dy: Int, x: Int, y: Int): Boolean {
        // A delta below touchSlop never counts as scrollable by a child.
        if (abs(dy) < touchSlop) {
            return false
        }
        // Prefers capturedView, then the top-most child under the point; with neither, returns
        // false.
        val childView = capturedView ?: findSlideViewAt(x, y) ?: return false
        val checkStrategy = scrollCheckStrategy
        return if (checkStrategy != null) {
            checkStrategy.canScrollVertically(childView, dy, x, y)
        } else {
            ViewUtils.canScrollVerticallyDeep(
                childView,
                true,
                dy,
                x,
                y
            )
        }
    }
    
    override fun requestLayout() {
        if (!inLayout) {
            super.requestLayout()
        }
    }
    
    /**
     * Example: slideTopOffset 0, height 1000, top -250 gives 1 - 250 / 1000 = 0.75.
     */
    private fun computeSlideFraction(child: View, top: Int): Float {
        val lp: LayoutParams = child.layoutParams as LayoutParams
        return 1 - (lp.getSlideTopOffset() - top).toFloat() / child.height
    }
    
    /**
     * Advances an animated slide one frame and keeps requesting frames until the helper finishes;
     * onViewPositionChanged receives each step.
     */
    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }
    
    override fun generateDefaultLayoutParams(): FrameLayout.LayoutParams {
        return LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
    
    /**
     * Kotlin overload resolution picks the FrameLayout, MarginLayoutParams or
     * ViewGroup.LayoutParams constructor from the smart cast. In each case the slide fields start
     * at their defaults (slideOffset 1, hangCollapsedSize 0, sliding disabled), because those
     * constructors copy only superclass fields.
     */
    override fun generateLayoutParams(p: ViewGroup.LayoutParams): ViewGroup.LayoutParams {
        return if (p is LayoutParams) {
            LayoutParams(p)
        } else if (p is MarginLayoutParams) {
            LayoutParams(p)
        } else {
            LayoutParams(p)
        }
    }
    
    override fun generateLayoutParams(attrs: AttributeSet?): FrameLayout.LayoutParams {
        return LayoutParams(context, attrs)
    }
    
    override fun onViewRemoved(child: View) {
    }
    
    override fun onViewAdded(child: View) {
    }
    
    /**
     * Connects ViewDragHelper to the slide state; its callbacks run from processTouchEvent,
     * shouldInterceptTouchEvent and continueSettling.
     */
    private inner class ViewDragCallback : ViewDragHelper.Callback() {

        /**
         * Records capturedView for any draggable child even when capture is refused. touchActive
         * is true only while a down is being processed, so capture waits for a move. An accepted
         * capture while the helper is not idle aborts the running settle first.
         */
        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            // 仅允许滑动的 slideView 可被捕获
            val tryCapture = isHangupEnabled(child)
            if (tryCapture) {
                capturedView = child
            }
            var result = tryCapture && !touchActive
            if (result && dragHelper.viewDragState != ViewDragHelper.STATE_IDLE) {
                dragHelper.abort()
            }
            return result
        }

        /**
         * Order matters: state events read the captured view before it is cleared. On idle, the
         * shown view is updated from the captured view, the other children are reset, and settling
         * and capturedView are cleared so interception and scroll checks start fresh.
         */
        override fun onViewDragStateChanged(state: Int) {
            dispatchSlideState(state, dragHelper.capturedView)
            notifyDragState(dragHelper.capturedView)
            if (state == ViewDragHelper.STATE_IDLE) {
                showSlideView(dragHelper.capturedView)
                resetChildren()
                settling = false
                capturedView = null
            }
            AppLogger.d("onViewDragStateChanged state=$state ${dragStateName(state)}")
        }
        
        /**
         * Sets the dragged view's fraction from its new top and its visibility from that fraction,
         * then moves its linked view by the same pixel delta converted into the linked view's own
         * fraction. Example: dy -50 with a linked height of 1000 lowers the linked fraction by
         * 0.05.
         */
        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            // 随着拖拽操作，实时更新 拖拽的 MotionEvent 的 滑动比例
            val lp: LayoutParams = changedView.layoutParams as LayoutParams
            val scrollPercent = computeSlideFraction(changedView, top)
            setSlideOffset(changedView, scrollPercent)
            changedView.visibility = if (lp.getSlideOffset() > 0) {
                VISIBLE
            } else {
                INVISIBLE
            }
            val linkedView = (changedView as? CardPageSlideView)?.linkedView
            if (linkedView != null) {
                val lpLinked: LayoutParams = (linkedView.getContentView().layoutParams as LayoutParams)
                val linkedPercent = dy.toFloat() / linkedView.getContentView().height     // linked hangupView 滑动比例
                offsetSlide(linkedView.getContentView(), lpLinked.getSlideOffset() + linkedPercent)
                linkedView.getContentView().visibility = if (lpLinked.getSlideOffset() > 0) {
                    VISIBLE
                } else {
                    INVISIBLE
                }
            }
            invalidate()
        }
        
        override fun onViewCaptured(capturedChild: View, activePointerId: Int) {
            super.onViewCaptured(capturedChild, activePointerId)
            capturedView = capturedChild
        }
        
        override fun onEdgeDragStarted(edgeFlags: Int, pointerId: Int) {
            super.onEdgeDragStarted(edgeFlags, pointerId)
        }
        
        /**
         * ViewDragHelper calls this from the top index down when looking for the child under a
         * touch. With RESULT shown, a slide view whose sliding is disabled is replaced by the
         * nearest lower child that allows it; e.g. index 3 and 2 disabled with 1 enabled returns
         * 1. With ALBUM shown, a HomeSlideCardView yields the index just below.
         */
        override fun getOrderedChildIndex(index: Int): Int {
            var invertIndex = index
            var result = getChildAt(invertIndex)
            if (result is CardPageSlideView) {
                // 向下查找允许滑动的 child
                if (shownSlideView?.cardPage == CardPage.RESULT) {
                    var lp = result.layoutParams as LayoutParams
                    while (!lp.isSlideEnabled() && invertIndex - 1 >= 0) {
                        result = getChildAt(--invertIndex)
                        lp = result.layoutParams as LayoutParams
                    }
                }
            }
            if (result is CardPageSlideView) {
                if (shownSlideView?.cardPage == CardPage.ALBUM &&
                            result is HomeSlideCardView) {
                    return invertIndex - 1
                }
            }
            return indexOfChild(result)
        }
    
        /**
         * A positive range lets the helper treat vertical movement of this child as a drag.
         */
        override fun getViewVerticalDragRange(child: View): Int {
            return getSlideRange(child)
        }
    
        /**
         * Tops above 0 snap to 0, and lower tops stop at minus the slide range. Example: range 880
         * turns top -1200 into -880 and keeps -300 as is.
         */
        override fun clampViewPositionVertical(
            child: View, top: Int, dy: Int
        ): Int {
            return if (top > 0) {
                0
            } else -min(getSlideRange(child), abs(top))
        }
    
        /**
         * A fling faster than minFlingVelocity goes by its sign: downward velocity returns to the
         * laid-out top, upward velocity retreats. A slower release retreats once the top has moved
         * at least half the range, else returns. Example: range 880, half 440: top -500 retreats
         * and -300 returns.
         */
        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            val childTop = releasedChild.top
            val range = getSlideRange(releasedChild)
            val halfRange = range / 2
            if (abs(yvel) > minFlingVelocity) {
                smoothSlideByDirection(releasedChild, toDirection(yvel.toInt()))
            } else if (abs(childTop) >= halfRange) {
                smoothSlideByDirection(releasedChild, -1)
            } else { // 未滑过一半，回到原位
                smoothSlideByDirection(releasedChild, 1)
            }
        }
        
        /**
         * Sign of the velocity as -1, 0 or 1.
         */
        private fun toDirection(num: Int): Int {
            return if (num == 0) {
                0
            } else {
                if (num > 0) {
                    1
                } else {
                    -1
                }
            }
        }
        
        /**
         * Readable state names, used only for logging.
         */
        private fun dragStateName(state: Int): String {
            when (state) {
                ViewDragHelper.STATE_DRAGGING -> return "DRAGGING"
                ViewDragHelper.STATE_IDLE -> return "IDLE"
                ViewDragHelper.STATE_SETTLING -> return "SETTLING"
            }
            return "NONE"
        }
    }
    
    /**
     * A positive direction settles back to slideTopOffset and reports expanded; a negative one
     * settles range pixels above it and reports retreated; 0 is logged and treated like a positive
     * direction.
     */
    private fun smoothSlideByDirection(captureView: View, direction: Int) {
        AppLogger.i("smoothByDirection $direction  captureView=$captureView")
        val captureViewLp: LayoutParams = captureView.layoutParams as LayoutParams
        if (direction > 0) {
            dragHelper.smoothSlideViewTo(captureView, captureView.left, captureViewLp.getSlideTopOffset())
            dispatchSlideUp(captureView)
        } else if (direction < 0) {
            dragHelper.smoothSlideViewTo(
                captureView,
                captureView.left,
                captureViewLp.getSlideTopOffset() - getSlideRange(captureView)
            )
            dispatchSlideDown(captureView)
        } else {
            Log.e(TAG, "smoothByDirection 不应该走到这个分支...")
            dragHelper.smoothSlideViewTo(captureView, captureView.left, captureViewLp.getSlideTopOffset())
            dispatchSlideUp(captureView)
        }
        ViewCompat.postInvalidateOnAnimation(this)
    }
    
    /**
     * Y of the previous move in onTouchEvent, used for per-event deltas.
     */
    private var lastTouchY: Int = -1
    private var touchActive: Boolean = false
    private var touchDirection: MoveDirection = MoveDirection.INVALID
    
    /**
     * Listeners hear only real changes; the stored dragState also controls whether slideToView
     * acts.
     */
    private fun notifyDragState(captureView: View?) {
        val state = dragHelper.viewDragState
        if (state != dragState) {
            dragState = state
            for (dragListener in slideListeners.indices.reversed()) {
                slideListeners[dragListener].onDragStateChanged(captureView, state)
            }
        }
    }
    
    /**
     * Callbacks for drag-state changes, release direction, resting state and the live slide
     * fraction.
     */
    interface SlideListener {
        
        fun onDragStateChanged(captureView: View?, dragState: Int)
        
        /**
         * 默认由 [onSlideOpened] 触发
         */
        fun onSlideSettled(slideView: View)
        
        fun onSlideHidden(slideView: View)
        
        /**
         * 松手后向展开位置滑动
         */
        fun onSlideExpanded(slideView: View)
        
        fun onSlideCollapsed(slideView: View)
        
        /**
         * 松手后向收起位置滑动
         */
        fun onSlideRetreated(slideView: View)
        
        /**
         * The default forwards to onSlideSettled, so an implementation that leaves this alone gets
         * onSlideSettled on every open.
         */
        fun onSlideOpened(slideView: View, isSettled: Boolean) {
            onSlideSettled(slideView)
        }
        
        fun onSlideOffsetChanged(slideView: View, slideOffset: Float)
    }
    
    /**
     * Empty bodies for every abstract member, so subclasses override only what they need;
     * onSlideOpened keeps the interface default.
     */
    abstract class SlideListenerAdapter : SlideListener {
        
        override fun onDragStateChanged(captureView: View?, dragState: Int) {}
        
        override fun onSlideSettled(slideView: View) {}
        
        override fun onSlideHidden(slideView: View) {}
        
        override fun onSlideExpanded(slideView: View) {}
        
        override fun onSlideCollapsed(slideView: View) {}
        
        override fun onSlideRetreated(slideView: View) {}
        
        override fun onSlideOffsetChanged(slideView: View, slideOffset: Float) {}
    }
    
    fun getShownSlideView(): CardPageSlideView? {
        return shownSlideView
    }
    
    interface SlideDirectionListener {
        fun onDirectionChanged(direction: MoveDirection, captureView: View?)
    }
    
    /**
     * Adds to the listener list rather than replacing it; null is ignored.
     */
    @Deprecated("", replaceWith = ReplaceWith("addSlideListener"))
    fun setOnSlideListener(slideListener: SlideListener?) {
        slideListener?.let {
            addSlideListener(it)
        }
    }
    
    /**
     * A listener already in the list is not added twice.
     */
    fun addSlideListener(slideListener: SlideListener) {
        if (!slideListeners.contains(slideListener)) {
            slideListeners.add(slideListener)
        }
    }
    
    fun addDirectionListener(slideListener: SlideDirectionListener) {
        if (!directionListeners.contains(slideListener)) {
            directionListeners.add(slideListener)
        }
    }
    
    /**
     * Lets callers decide whether the child under a touch consumes a vertical move of dy pixels at
     * (x, y).
     */
    interface VerticalScrollCheckStrategy {
        /**
         * @param dy Filtered original touch slop for child to decide whether to intercepting on a
         * specified direction, horizontal and vertical for example.
         */
        fun canScrollVertically(view: View, dy: Int, x: Int, y: Int): Boolean
    }
    
    /**
     * try require if need check ACTION_MOVE touch event recognize to trigger intercept.
     * returns true, and VerticalSlideLayout will ignore touch event.
     */
    fun setExtraMoveInterceptor(interceptor: (direction: MoveDirection) -> Boolean) {
        // Replaces any earlier interceptor; the lambda receives the direction that detectDirection
        // computes from the offset since the down point.
        extraMoveInterceptor = interceptor
    }
    
    fun setVerticallyScrollCheckStrategy(checkStrategy: VerticalScrollCheckStrategy) {
        this.scrollCheckStrategy = checkStrategy
    }
    
    /**
     * Per-child slide state that the layout reads and writes; the layout only accepts children
     * carrying this class.
     */
    class LayoutParams : FrameLayout.LayoutParams {
        
        /**
         * Pixels of a collapsed child left visible; subtracted from the height to get the slide
         * range.
         */
        private var hangCollapsedSize = 0
        private var slideEnabled: kotlin.Boolean = false
        
        /**
         * Gravity top before sliding, written on every onLayout pass.
         */
        private var slideTopOffset = 0
        /**
         * 1 means at slideTopOffset and 0 means one full height above it; new params start at 1.
         */
        private var slideOffset = 1f
        /**
         * Holds one state value at a time: dispatchOpened writes 1, dispatchCollapsed 4 and
         * dispatchHidden 8, and setFlags replaces rather than ORs.
         */
        private var flags = 0
        
        /**
         * Indices 0 and 1 follow the order of STYLEABLE_ATTRS; missing attributes give 0 and
         * false.
         */
        constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
            val a = context.obtainStyledAttributes(attrs, STYLEABLE_ATTRS)
            hangCollapsedSize = a.getDimensionPixelOffset(0, 0)
            slideEnabled = a.getBoolean(1, false)
            a.recycle()
        }
        
        constructor(source: ViewGroup.LayoutParams) : super(source)
        
        constructor(width: Int, height: Int) : super(width, height)
        
        constructor(source: FrameLayout.LayoutParams) : super(source)
        
        constructor(source: MarginLayoutParams) : super(source)
    
        fun getHangCollapsedSize(): Int {
            return hangCollapsedSize
        }
    
        fun getSlideTopOffset(): Int {
            return slideTopOffset
        }
    
        fun getSlideOffset(): Float {
            return slideOffset
        }
    
        fun getFlags(): Int {
            return flags
        }
    
        fun isSlideEnabled(): Boolean {
            return slideEnabled
        }
    
        fun setSlideTopOffset(slideTopOffset: Int) {
            this.slideTopOffset = slideTopOffset
        }
    
        fun setSlideOffset(slideOffset: Float) {
            this.slideOffset = slideOffset
        }
    
        fun setFlags(flags: Int) {
            this.flags = flags
        }
    
        fun setSlideEnabled(slideEnabled: Boolean) {
            this.slideEnabled = slideEnabled
        }
    }
    
    companion object {
        /**
         * The order fixes the indices the LayoutParams constructor reads.
         */
        private val STYLEABLE_ATTRS = intArrayOf(
            R.attr.hangCollapsedSize,
            R.attr.slideEnable
        )
    }
    
}
