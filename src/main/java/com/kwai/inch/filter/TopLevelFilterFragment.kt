/*
 * Shows and hides a horizontally scrolling filter panel over the host screen and keeps the
 * selected filter centered in it. The host activity is picked up in onAttach when it implements
 * FilterHost, and it forwards touches to dispatchTouch. Touches inside its filter bounds reach a
 * TouchDirectionDetector, whose callbacks show the panel on a horizontal lock, hide it on a tap
 * outside the list, and restart a 2-second auto-hide timer when a gesture ends. Page-turn
 * callbacks from the host step the activity-scoped FilterViewModel's selection, and each selection
 * change posts ScrollToSelectedTask to scroll the list. After setup, the panel is shown and hidden
 * through setFilterVisible, which fades the container with two reused animators.
 */
package com.kwai.inch.filter

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kwai.common.android.DensityUtils
import com.kwai.common.android.ResourceUtils
import com.kwai.common.android.ScreenUtils
import com.kwai.common.android.ThreadUtils
import com.kwai.common.android.view.ViewLayoutUtils
import com.kwai.common.android.view.ViewUtils as ViewVisibilityUtils
import com.kwai.inch.ViewIds
import com.kwai.inch.camera.CaptureViewModel
import com.kwai.inch.databinding.FrgTopLevelFilterBinding
import com.kwai.inch.home.CardPage
import com.kwai.inch.home.HomeActivity
import com.kwai.inch.model.selectModel
import com.kwai.inch.setting.SettingActivity
import com.kwai.inch.utils.ViewUtils
import com.kwai.inch.widget.HomeContainer
import com.kwai.inch.widget.MoveDirection
import com.kwai.inch.widget.RecyclerViewExt
import com.kwai.inch.widget.isHorizontal
import com.kwai.modules.log.AppLogger
import com.kwai.modules.middleware.annotation.LayoutID
import com.kwai.modules.middleware.anim.AnimationCallbackAdapter
import com.kwai.modules.middleware.fragment.AsyncLoadFragment.AttachedRunnable
import com.drarotro.inch.R
import com.drarotro.inch.base.BaseFragment
import analytics.config.LogHelper
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.koin.getViewModel
import org.koin.core.context.KoinContextHandler
import org.koin.core.parameter.parametersOf

@LayoutID(R.layout.frg_top_level_filter)
class TopLevelFilterFragment : BaseFragment() {
    /**
     * Resolved through Koin with the activity as owner, so it is shared with the activity and its
     * other fragments; it is lazy and must not be read before the fragment is attached, since
     * requireActivity throws then.
     */
    private val filterViewModel: FilterViewModel by lazy {
        KoinContextHandler.get().getViewModel(requireActivity(), FilterViewModel::class, null, null)
    }
    /**
     * Same activity-owned lookup as filterViewModel; only readyLiveData is used here, to hide the
     * panel when it turns true.
     */
    private val captureViewModel: CaptureViewModel by lazy {
        KoinContextHandler.get().getViewModel(requireActivity(), CaptureViewModel::class, null, null)
    }
    private val scope = lifecycleScope
    /**
     * Taken from the fragment's Koin lifecycle scope with filterViewModel as its parameter;
     * LazyThreadSafetyMode.NONE skips locking, so it should only be touched from the main thread.
     */
    private val filterAdapter: FilterListAdapter by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<FilterListAdapter> {
            parametersOf(filterViewModel)
        }
    }

    /**
     * First read in onViewCreated, where the view model, adapter and lifecycle owner are bound to
     * the layout.
     */
    private val filterBinding: FrgTopLevelFilterBinding by lazy {
        getBinding<FrgTopLevelFilterBinding>()
    }
    /**
     * Stays null when the attached context does not implement FilterHost; every gate check below
     * then returns false and dispatchTouch lets all events through.
     */
    private var host: FilterHost? = null
    /**
     * Created on the first fade-in and reused afterwards; a fresh listener is added before each
     * start and removes itself on end or cancel, so listeners do not pile up.
     */
    private var inAnimator: Animator? = null
    private var outAnimator: Animator? = null
    /**
     * Posted through ThreadUtils by resetHideTimer and removed whenever the panel is shown or a
     * hide begins.
     */
    private val hideTimerTask = HideTimerTask()
    private val scrollTask = ScrollToSelectedTask()
    /**
     * Created in onViewCreated; until then dispatchTouch drops every event.
     */
    private var gestureHelper: TouchDirectionDetector? = null
    /**
     * Cleared on every hide request; while it is 0 and canShowFilter holds, the next page turn is
     * swallowed and it becomes 1.
     */
    private var turnCount = 0
    /**
     * Holds the direction locked in the current gesture and goes back to INVALID at each gesture
     * start, which is what lets hideFilter tell a plain tap from a drag.
     */
    private var moveDirection: MoveDirection = MoveDirection.INVALID
    private var smallPadding = ResourceUtils.getDimensionPixelSize(R.dimen.dp_4)
    private var bigPadding = ResourceUtils.getDimensionPixelSize(R.dimen.dp_56)

    /**
     * Ignored once a direction has been locked since the last gesture start, so the hide only
     * happens for taps, not at the end of a swipe.
     */
    fun hideFilter() {
        if (moveDirection != MoveDirection.INVALID) {
            return
        }
        hideFilterPanel(false)
    }

    internal fun hideFilterPanel(immediately: Boolean) {
        setFilterVisible(false, immediately)
    }

    fun hideFilterImmediately() {
        hideFilterPanel(true)
    }

    /**
     * Returns the host config's isLocked(), or false when there is no host or no config; each
     * gesture callback returns at once when this is false.
     */
    fun isGestureEnabled(): Boolean {
        return host?.filterConfig?.isLocked() ?: false
    }

    /**
     * Returns the host config's isSelected(), or false without a host or config; only used to
     * decide whether the first page turn is swallowed.
     */
    fun canShowFilter(): Boolean {
        return host?.filterConfig?.isSelected() ?: false
    }

    /**
     * Returns the host config's isNew(), or false without a host or config; when false, page turns
     * are ignored entirely.
     */
    fun isTurnPageEnabled(): Boolean {
        return host?.filterConfig?.isNew() ?: false
    }


    private val gestureListener = object : TouchDirectionDetector.TouchCallbacks {
        override fun onDirectionLocked(direction: MoveDirection) {
            if (!isGestureEnabled()) {
                return
            }
            moveDirection = direction
            // A horizontal lock over an already visible panel only cancels the pending hide, so
            // the panel stays up while the finger moves; over a hidden panel it builds the style
            // and fades in. Vertical locks only record the direction.
            if (direction.isHorizontal()) {
                if (ViewVisibilityUtils.isVisible(view?.findViewById<ConstraintLayout>(ViewIds.filterContainer))) {
                    ThreadUtils.removeCallbacks(hideTimerTask)
                    return
                }
                prepareAndShow()
            }
        }

        // Restarts the 2-second countdown, so the panel hides 2 seconds after the last finger
        // lifts.
        override fun onGestureEnded() {
            if (!isGestureEnabled()) {
                return
            }
            resetHideTimer()
        }

        override fun onSingleTap(event: MotionEvent) {
            if (!isGestureEnabled()) {
                return
            }
            val ext = requireView().findViewById<RecyclerViewExt>(ViewIds.recycler_view)
            // The tap point is taken from the event as forwarded to dispatchTouch; taps on the
            // list itself leave the panel open.
            if (!ViewUtils.isPointInView(ext, event.x.toInt(), event.y.toInt())) {
                hideFilter()
            }
        }

        override fun onGestureStarted() {
            if (!isGestureEnabled()) {
                return
            }
            moveDirection = MoveDirection.INVALID
        }
    }

    private fun updateRecyclerPadding() {
        // Side padding equal to half the free width lets the first and last items sit in the
        // screen's center. Example: a 1080 px screen and a 67 dp item of 201 px give (1080 - 201)
        // / 2 = 439.5, set as 439 px on each side.
        val padding = if (filterAdapter.styleState == FilterStyleState.STYLE_SMALL)
            (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(67f)) / 2f
        else
            (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(107f)) / 2f
        // Only left and right padding change; top and bottom keep their current values.
        view?.findViewById<RecyclerViewExt>(ViewIds.recycler_view)?.apply {
            setPadding(padding.toInt(), paddingTop, padding.toInt(), paddingBottom)
        }
    }

    private fun applyStyleState(styleState: FilterStyleState) {
        // Returns when the adapter is already in the requested style, so on the first show in the
        // adapter's initial style bg_view keeps its inflated layout and constraints.
        if (styleState == filterAdapter.styleState) {
            return
        }
        // 模式切换前先清除 RecyclerView 的所有视图组件
        view?.findViewById<RecyclerViewExt>(ViewIds.recycler_view)?.recycledViewPool?.clear()
        // Setting the adapter to null and back, together with the pool clear above, makes the list
        // rebind every item under the new style instead of reusing views built for the old one.
        view?.findViewById<RecyclerViewExt>(ViewIds.recycler_view)?.adapter = null
        filterAdapter.styleState = styleState
        view?.findViewById<RecyclerViewExt>(ViewIds.recycler_view)?.adapter = filterAdapter
        filterAdapter.notifyDataSetChanged()
        ViewLayoutUtils.setHorizontalPadding(
            view?.findViewById<RecyclerViewExt>(ViewIds.recycler_view),
            if (styleState == FilterStyleState.STYLE_SMALL)
                smallPadding
            else
                bigPadding
        )
        // Runs after setHorizontalPadding, so its centering padding is the last one set on the
        // recycler.
        updateRecyclerPadding()
        // The cached item width belongs to the old style, so it must be measured again before the
        // next centering scroll.
        scrollTask.resetItemWidth()
        val constraintSet = ConstraintSet()
        val marginParams = host?.filterConfig?.marginParams
        // Small style, or a config without marginParams, shrinks bg_view to zero size, ties its
        // top to the list's top and leaves it non-clickable.
        if (styleState == FilterStyleState.STYLE_SMALL || marginParams == null) {
            ViewLayoutUtils.setSize(view?.findViewById<View>(ViewIds.bg_view), 0, 0)
            ViewLayoutUtils.setMargins(view?.findViewById<View>(ViewIds.bg_view), 0, 0, 0, 0)
            constraintSet.clone(view?.findViewById<ConstraintLayout>(ViewIds.filterContainer))
            constraintSet.connect(
                requireView().findViewById<View>(ViewIds.bg_view).id,
                ConstraintSet.TOP,
                requireView().findViewById<RecyclerViewExt>(ViewIds.recycler_view).id,
                ConstraintSet.TOP,
            )
            requireView().findViewById<View>(ViewIds.bg_view)
                .setBackgroundResource(R.drawable.small_filter_style_background)
            requireView().findViewById<View>(ViewIds.bg_view).isClickable = false
        } else {
            // Big style sizes and places bg_view from the host's marginParams, pins its top to the
            // container's top and makes it clickable.
            ViewLayoutUtils.setSize(
                view?.findViewById<View>(ViewIds.bg_view),
                marginParams.width,
                marginParams.height
            )
            ViewLayoutUtils.setMargins(
                view?.findViewById<View>(ViewIds.bg_view),
                marginParams.leftMargin,
                marginParams.topMargin,
                marginParams.rightMargin,
                marginParams.bottomMargin
            )
            constraintSet.clone(view?.findViewById<ConstraintLayout>(ViewIds.filterContainer))
            constraintSet.connect(
                requireView().findViewById<View>(ViewIds.bg_view).id,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP
            )
            requireView().findViewById<View>(ViewIds.bg_view)
                    .setBackgroundResource(R.drawable.big_filter_style_background)
            requireView().findViewById<View>(ViewIds.bg_view).isClickable = true

        }

        // The constraint set was cloned from the container in either branch, so applying it keeps
        // every constraint except the changed top connection of bg_view.
        constraintSet.applyTo(view?.findViewById<ConstraintLayout>(ViewIds.filterContainer))
    }

    /**
     * The ALBUM page gets the big style and every other page the small one, before the panel fades
     * in.
     */
    fun prepareAndShow() {
        if (getCardPage() == CardPage.ALBUM) {
            applyStyleState(FilterStyleState.STYLE_BIG)
        } else {
            applyStyleState(FilterStyleState.STYLE_SMALL)
        }
        setFilterVisible(true)
    }

    private fun getCardPage(): CardPage {
        // Falls back to HOME when the activity is not a HomeActivity, which selects the small
        // style.
        return (activity as? HomeActivity)?.currentCardPage ?: CardPage.HOME
    }

    /**
     * Registered with the host in bindObservers; getClipBounds hands the host the same bounds that
     * filter touches in dispatchTouch.
     */
    private val turnPageListener = object : HomeContainer.MoveCallback {
        override fun onDirectionChanged(direction: MoveDirection) {
            if (!isTurnPageEnabled()) {
                return
            }
            if (canShowFilter() && turnCount == 0) {
                // the first page turn is only counted, not applied
                turnCount++
                return
            }
            AppLogger.info(
                "onTurnPage -> direction: $direction, filterContainer visible:${
                    view?.findViewById<ConstraintLayout>(
                        ViewIds.filterContainer
                    )?.isVisible
                }"
            )
            // LEFT selects the next filter and RIGHT the previous one; any other direction does
            // nothing.
            when (direction) {
                MoveDirection.LEFT -> filterViewModel.selectNext()
                MoveDirection.RIGHT -> filterViewModel.selectPrevious()
                else -> {}
            }
        }

        override fun getClipBounds(): RectF? = host?.filterConfig?.bounds
    }

    fun scrollToItem(
        recyclerView: RecyclerView?, position: Int, offset: Int,
    ) {
        // Nothing happens for a null list, a negative position, a layout manager that is not a
        // LinearLayoutManager, or a list with no children; only horizontal scrolling is issued.
        if (recyclerView == null || position < 0) return
        if (recyclerView.layoutManager is LinearLayoutManager) {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val childCount = recyclerView.childCount
            var find = false
            for (index in 0 until childCount) {
                val child = recyclerView.getChildAt(index)
                val holder = recyclerView.getChildViewHolder(child)
                if (holder.adapterPosition == position) {
                    val decoratedLeft = layoutManager.getDecoratedLeft(child)
                    // Moves the found child so its decorated left edge lands at offset. Example:
                    // left 300 and offset 440 scroll by -140, shifting the content 140 px toward
                    // the end.
                    recyclerView.smoothScrollBy(decoratedLeft - offset, 0)
                    find = true
                    break
                }
            }
            if (!find) {
                // 如果没找到，手动计算 positon 应该到达的位置
                val firstChild = recyclerView.getChildAt(0)
                if (firstChild == null) {
                    return
                }
                val bound = Rect()
                layoutManager.getDecoratedBoundsWithMargins(firstChild, bound)
                val width = bound.width() // 每个childView的宽
                // Assumes every item has the first child's width. Example: first child at position
                // 3 with left 20, width 200, target 10 and offset 440 scroll by 20 + 7 * 200 - 440
                // = 980.
                val decoratedLeft: Int = layoutManager.getDecoratedLeft(firstChild)
                val existPosition: Int = recyclerView.getChildViewHolder(firstChild).adapterPosition
                recyclerView.smoothScrollBy(
                    decoratedLeft + (position - existPosition) * width - offset, 0
                )
            }
        }
    }

    /**
     * Implemented by the activity the fragment is attached to. filterConfig supplies the gates,
     * touch bounds and bg_view margins, and the turn listener is registered once observers are
     * bound. onFilterClosed is called from onDestroy.
     */
    interface FilterHost {

        val filterConfig: FilterItem?

        fun registerTurnPageListener(listener: HomeContainer.MoveCallback)

        fun onFilterClosed()
    }

    private fun isEventInFilter(event: MotionEvent): Boolean {
        // Without a host, config or bounds, every event counts as inside; otherwise the event's x
        // and y must fall within the bounds.
        val bounds = host?.filterConfig?.bounds ?: return true
        return bounds.contains(event.x, event.y)
    }

    /**
     * Scrolls the list so the selected filter sits centered on screen; it is always removed before
     * being posted, so at most one run is pending.
     */
    private inner class ScrollToSelectedTask : AttachedRunnable() {
        private var selectedItemWidth: Int = 0
        override fun onAttachedRun() {
            // Skips the run while the list is missing or has no adapter, as during a style switch.
            if (view?.findViewById<RecyclerViewExt>(ViewIds.recycler_view) == null ||
                requireView().findViewById<RecyclerViewExt>(ViewIds.recycler_view).adapter == null
            ) {
                return
            }
            val value = filterViewModel.selectedFilterLiveData.value
            val position = filterAdapter.getItemPosition(value)
            if (position == RecyclerView.NO_POSITION) return
            val layoutManager = view?.findViewById<RecyclerViewExt>(ViewIds.recycler_view)?.layoutManager
                    as LinearLayoutManager
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            // The width is measured once from the first visible item, not the selected one, and
            // cached until resetItemWidth; if no holder is found it stays 0 and is tried again
            // next run.
            if (selectedItemWidth == 0) {
                val viewHolder = view?.findViewById<RecyclerViewExt>(ViewIds.recycler_view)
                        ?.findViewHolderForAdapterPosition(firstVisibleItemPosition)
                if (viewHolder != null) {
                    selectedItemWidth = viewHolder.itemView.width
                }
            }
            // Left edge that centers an item of the cached width. Example: a 1080 px screen and
            // 201 px item give 540 - 100 = 440, so the item spans 440 to 641. With width 0 the
            // left edge lands on mid-screen.
            val offset =
                    ScreenUtils.getScreenWidth(context!!) / 2 - selectedItemWidth / 2

            scrollToItem(
                view?.findViewById<RecyclerViewExt>(ViewIds.recycler_view),
                position,
                offset
            )
        }

        fun resetItemWidth() {
            selectedItemWidth = 0
        }
    }

    /**
     * Called from onActivityCreated, after the view exists; all LiveData observers are tied to
     * viewLifecycleOwner and are removed again in onDestroyView.
     */
    private fun bindObservers() {
        view?.findViewById<View>(ViewIds.setting_btn)?.setOnClickListener {
            context?.let { SettingActivity.start(it) }
        }
        // Marks the new selection in the adapter, then reposts the scroll task so the list
        // recenters on it.
        filterViewModel.selectedFilterLiveData.observe(viewLifecycleOwner) { filterModel ->
            selectModel(filterModel, true, filterAdapter)
            removeFromView(scrollTask)
            postToView(scrollTask)
        }
        // Preview and filter model changes restart the 2-second countdown, keeping the panel up
        // while the user is interacting with it.
        filterViewModel.previewFilterLiveData.observe(viewLifecycleOwner) {
            resetHideTimer()
        }
        filterViewModel.filterModelLiveData.observe(viewLifecycleOwner) {
            resetHideTimer()
        }
        // When readyLiveData turns true the panel fades out.
        captureViewModel.readyLiveData.observe(viewLifecycleOwner) { ready ->
            if (ready) {
                hideFilterPanel(false)
            }
        }

        host?.registerTurnPageListener(turnPageListener)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        bindObservers()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FilterHost) {
            this.host = context
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogHelper.info("dev", TopLevelFilterFragment::class.java.simpleName + " onViewCreated")
        filterBinding.lifecycleOwner = viewLifecycleOwner
        filterBinding.setViewModel(filterViewModel)
        filterBinding.setAdapter(filterAdapter)
        gestureHelper = TouchDirectionDetector(requireContext(), gestureListener)
        // Uses the adapter's current style, before any applyStyleState call has run.
        updateRecyclerPadding()
        view.findViewById<ConstraintLayout>(ViewIds.filterContainer)?.isVisible = false
    }

    private fun removeObservers() {
        captureViewModel.readyLiveData.removeObservers(viewLifecycleOwner)
        filterViewModel.selectedFilterLiveData.removeObservers(viewLifecycleOwner)
        filterViewModel.previewFilterLiveData.removeObservers(viewLifecycleOwner)
        filterViewModel.filterModelLiveData.removeObservers(viewLifecycleOwner)
    }

    /**
     * Removing before posting leaves one pending hide and restarts the countdown, so the panel
     * hides 2000 ms after the last reset.
     */
    private fun resetHideTimer() {
        ThreadUtils.removeCallbacks(hideTimerTask)
        ThreadUtils.postDelayed(hideTimerTask, 2000)
    }

    private inner class HideTimerTask : AttachedRunnable() {
        override fun onAttachedRun() {
            hideFilterPanel(false)
        }
    }

    /**
     * Showing cancels any pending auto-hide. An immediate show or hide cancels both animators and
     * sets the final state directly. Otherwise a fade already running in the requested direction
     * is left alone and the opposite one is cancelled. After a normal fade-out alpha stays 0; the
     * fade-in starts from 0 and the immediate show sets it back to 1.
     */
    private fun setFilterVisible(
        visible: Boolean,
        immediately: Boolean = false,
    ) {
        AppLogger.info("setVisible visible=$visible immediately=$immediately")
        if (visible) {
            ThreadUtils.removeCallbacks(hideTimerTask)
            if (immediately) {
                inAnimator?.cancel()
                outAnimator?.cancel()
                view?.findViewById<ViewGroup>(ViewIds.filterContainer)?.alpha = 1f
                view?.findViewById<ViewGroup>(ViewIds.filterContainer)?.scaleX = 1f
                view?.findViewById<ViewGroup>(ViewIds.filterContainer)?.scaleY = 1f
                view?.findViewById<ConstraintLayout>(ViewIds.filterContainer)?.isVisible = true
                removeFromView(scrollTask)
                postToView(scrollTask)
                return
            }
            if (inAnimator?.isRunning == true || inAnimator?.isStarted == true) {
                return
            }
            // Cancelling the fade-out runs its cancel callback, which hides the container and
            // restores alpha and scale before the fade-in starts.
            if (outAnimator?.isRunning == true || outAnimator?.isStarted == true) {
                outAnimator?.cancel()
            }
            view?.findViewById<ViewGroup>(ViewIds.filterContainer)?.scaleX = 1f
            view?.findViewById<ViewGroup>(ViewIds.filterContainer)?.scaleY = 1f
            var animator = inAnimator
            if (animator == null) {
                animator = ObjectAnimator.ofPropertyValuesHolder(
                    view?.findViewById<ConstraintLayout>(ViewIds.filterContainer),
                    PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f)
                )!!
                inAnimator = animator
            }
            // The fade-in lasts 150 ms after a 100 ms delay; the container stays hidden during the
            // delay and appears in onAnimationStart, which also reposts the centering scroll.
            animator.duration = 150
            animator.startDelay = 100
            view?.findViewById<ConstraintLayout>(ViewIds.filterContainer)?.isVisible = false
            animator.addListener(object : AnimationCallbackAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    view?.findViewById<ConstraintLayout>(ViewIds.filterContainer)?.isVisible = true
                    removeFromView(scrollTask)
                    postToView(scrollTask)
                }

                override fun onAnimationEnd(animation: Animator) {
                    animation.removeAllListeners()
                }

                // Alpha goes back to 1 so a cancelled fade-in does not leave the container partly
                // transparent.
                override fun onAnimationCancel(animation: Animator) {
                    animation.removeAllListeners()
                    view?.findViewById<ViewGroup>(ViewIds.filterContainer)?.alpha = 1f
                }
            })
            animator.start()

        } else {
            turnCount = 0
            // Nothing to hide if the container is not visible or the list is absent. A fade-in
            // still in its start delay is cancelled; its cancel shows the container, so it is
            // hidden again.
            if (view?.findViewById<ConstraintLayout>(ViewIds.filterContainer)?.visibility != View.VISIBLE
                    || view?.findViewById<RecyclerViewExt>(ViewIds.recycler_view) == null) {
                inAnimator?.cancel()
                view?.findViewById<ConstraintLayout>(ViewIds.filterContainer)?.isVisible = false
                return
            }

            // A hide in progress must not be re-triggered by the timer, so any pending auto-hide
            // is dropped here.
            ThreadUtils.removeCallbacks(hideTimerTask)

            if (immediately) {
                // Cancelling the fade-in runs its cancel callback, which resets alpha to 1 before
                // the container is hidden.
                inAnimator?.cancel()
                outAnimator?.cancel()
                view?.findViewById<ViewGroup>(ViewIds.filterContainer)?.scaleX = 1f
                view?.findViewById<ViewGroup>(ViewIds.filterContainer)?.scaleY = 1f
                view?.findViewById<ConstraintLayout>(ViewIds.filterContainer)?.isVisible = false
                return
            }
            if (outAnimator?.isRunning == true || outAnimator?.isStarted == true) {
                return
            }
            if (inAnimator?.isRunning == true || inAnimator?.isStarted == true) {
                inAnimator?.cancel()
            }
            // Pivot Y is the container's top plus the list's bottom and pivot X the container's
            // horizontal center; only alpha is animated, and scale is reset to 1 when the fade
            // ends or is cancelled.
            val bottom = requireView().findViewById<ConstraintLayout>(ViewIds.filterContainer).top + requireView().findViewById<RecyclerViewExt>(
                    ViewIds.recycler_view).bottom
            view?.findViewById<ViewGroup>(ViewIds.filterContainer)?.pivotX =
                    requireView().findViewById<ConstraintLayout>(ViewIds.filterContainer).width / 2f
            view?.findViewById<ViewGroup>(ViewIds.filterContainer)?.pivotY =
                    bottom.toFloat()

            var animator = outAnimator
            if (animator == null) {
                animator = ObjectAnimator.ofPropertyValuesHolder(
                    view?.findViewById<ConstraintLayout>(ViewIds.filterContainer),
                    PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f)
                )!!
                outAnimator = animator
            }
            // The 150 ms fade-out has no start delay; on end the container is hidden with alpha
            // left at 0.
            animator.duration = 150
            animator.addListener(object : AnimationCallbackAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    AppLogger.info("filterContainer mOutAnimator onAnimationEnd ")
                    view?.findViewById<ConstraintLayout>(ViewIds.filterContainer)
                            ?.isVisible = false
                    view?.findViewById<ViewGroup>(ViewIds.filterContainer)?.scaleX = 1f
                    view?.findViewById<ViewGroup>(ViewIds.filterContainer)?.scaleY = 1f
                    animation.removeAllListeners()
                }

                // Besides hiding the container, a cancelled fade-out resets alpha to 1 so an
                // immediate show or later fade-in starts from a known state.
                override fun onAnimationCancel(animation: Animator) {
                    AppLogger.info("horizontalSlideLayout mOutAnimator onAnimationCancel ")
                    animation.removeAllListeners()
                    view?.findViewById<ConstraintLayout>(ViewIds.filterContainer)
                            ?.isVisible = false
                    view?.findViewById<ViewGroup>(ViewIds.filterContainer)?.scaleX = 1f
                    view?.findViewById<ViewGroup>(ViewIds.filterContainer)?.scaleY = 1f
                    view?.findViewById<ViewGroup>(ViewIds.filterContainer)?.alpha = 1f
                }

            })
            animator.start()
        }
    }

    /**
     * Called by the host with each touch; events outside the filter bounds never reach the gesture
     * detector.
     */
    fun dispatchTouch(event: MotionEvent) {
        if (isEventInFilter(event = event)) {
            gestureHelper?.onTouchEvent(event)
        }
    }

    /**
     * Notifies the host when the fragment itself is destroyed, not just its view.
     */
    override fun onDestroy() {
        super.onDestroy()
        host?.onFilterClosed()
    }

    /**
     * Clears the four LiveData observers added in bindObservers when the view goes away.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        removeObservers()
    }
}
