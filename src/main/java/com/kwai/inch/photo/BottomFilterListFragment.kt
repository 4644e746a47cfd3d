/*
 * Shows the activity-shared filter list as a horizontal RecyclerView and keeps the selected filter
 * centred on screen. On activity creation it fills the adapter from FilterViewModel, pads the
 * list, subscribes to the filter list and the selected filter, and fades the panel in. Each data
 * change, selection change or fade-in reposts one ScrollToSelectedTask, which measures an item and
 * smooth-scrolls the selected position to the middle through scrollToPosition. setVisibleAnimated
 * owns two reusable alpha animators that cancel each other, and onDestroyView drops the LiveData
 * observers.
 */
package com.kwai.inch.photo

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kwai.common.android.DimenUtils
import com.kwai.common.android.HandlerUtils
import com.kwai.common.android.ResourceUtils
import com.kwai.common.android.ScreenUtils
import com.kwai.common.android.view.ViewUtils
import com.kwai.inch.camera.CaptureViewModel
import com.kwai.inch.databinding.FrgBottomLevelFilterBinding
import com.kwai.inch.filter.FilterStyleState
import com.kwai.inch.filter.FilterViewModel
import com.kwai.inch.photo.adapter.FilterListAdapter
import com.kwai.inch.widget.MoveDirection
import com.kwai.modules.log.LogManager
import com.kwai.modules.middleware.anim.AnimatorCallback
import com.kwai.modules.middleware.annotation.LayoutID as LayoutId
import com.kwai.modules.middleware.fragment.AsyncLoadFragment
import com.drarotro.inch.R
import com.drarotro.inch.base.BaseFragment
import log.core.Logger2
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.koin.getViewModel

@LayoutId(R.layout.frg_bottom_level_filter)
class BottomFilterListFragment : BaseFragment() {
    /**
     * Assigned in onActivityCreated. setupRecyclerView dereferences it with !!, so it must be
     * assigned before that call.
     */
    private var filterAdapter: FilterListAdapter? = null

    /**
     * The fade-in and fade-out animators are built lazily on the first show or hide and then
     * reused. Their listeners are added again on every run.
     */
    private var inAnimator: Animator? = null
    private var fadeOutAnimator: Animator? = null
    /**
     * Koin resolves the model with the activity as owner, so this instance is shared with others
     * in the same activity. Being lazy, it must first be read after the fragment is attached.
     */
    private val filterViewModel: FilterViewModel by lazy {
        getKoin().getViewModel(requireActivity(), FilterViewModel::class, null, null)
    }
    private val captureViewModel: CaptureViewModel by lazy {
        getKoin().getViewModel(requireActivity(), CaptureViewModel::class, null, null)
    }

    private var moveDirection: MoveDirection = MoveDirection.INVALID

    private val binding: FrgBottomLevelFilterBinding
        get() = getDataBinding() as FrgBottomLevelFilterBinding
    private var itemSpacing =
        ResourceUtils.getDimensionPixelSize(R.dimen.dp_56)

    /**
     * Always 0. It is the shift passed to ViewUtils.applyOffset when the list is first laid out.
     */
    private val initialOffset: Int
        get() = 0

    /**
     * The order matters here. The adapter is filled with whatever list already exists so the first
     * frame is not empty. Observers are registered next, and initFilterList runs last because it
     * rebinds the adapter and starts the fade-in that triggers the first scroll.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = filterViewModel

        filterAdapter = FilterListAdapter(filterViewModel)

        binding.recyclerView.adapter = filterAdapter

        val data = filterViewModel.getFilterList().value
        if (data != null) {
            filterAdapter?.setData(data)
        }

        updateListPadding()
        // Apply the initial offset to the list
        ViewUtils.applyOffset(binding.recyclerView, initialOffset)

        observeViewModels()

        initFilterList()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger2.log("dev", "${BottomFilterListFragment::class.java.simpleName} onViewCreated")
    }

    private fun observeViewModels() {
        // The observer re-reads the LiveData value rather than using the lambda argument, so both
        // always match.
        filterViewModel.getFilterList().observe(viewLifecycleOwner, Observer {
            filterAdapter?.setData(filterViewModel.getFilterList().value)
            // Removing before posting keeps at most one scroll pending, however many changes
            // arrive in one frame.
            removeFromView(scrollTask)
            postToView(scrollTask)
        })

        // The emitted item is forced to selected. Then its row and the adapter's selectedPosition
        // row are redrawn, and a single centring scroll is queued.
        filterViewModel.getSelectedFilter().observe(viewLifecycleOwner, Observer { data ->
            // 先把状态同步
            if (!data.selected) {
                data.selected = true
            }
            val prevPosition = filterAdapter?.indexOfItem(data)
            if (prevPosition != null && prevPosition >= 0) {
                filterAdapter?.notifyItemChanged(prevPosition)
            }

            // Only notifies when selectedPosition is neither -1 nor past the end of the data list,
            // so a stale index never reaches notifyItemChanged.
            if (filterAdapter != null && filterAdapter?.selectedPosition != -1 && filterAdapter!!.selectedPosition < filterAdapter!!.getDataList()!!.size)
                filterAdapter!!.notifyItemChanged(filterAdapter!!.selectedPosition)
            removeFromView(scrollTask)
            postToView(scrollTask)
        })
    }

    private fun initFilterList() {
        setupRecyclerView(FilterStyleState.STYLE_SMALL)
        setVisibleAnimated(true, false)
    }

    /**
     * Clearing the recycled pool and detaching then reattaching the adapter stops any cached view
     * holder from being reused, so every row is created and bound again.
     */
    private fun setupRecyclerView(state: FilterStyleState) {
        binding.recyclerView?.recycledViewPool?.clear()
        binding.recyclerView?.adapter = null
        binding.recyclerView?.adapter = filterAdapter
        filterAdapter!!.notifyDataSetChanged()
        if (state == FilterStyleState.STYLE_SMALL) {
            initialOffset
        }
        updateListPadding()
        // Item sizes may differ after the rebind, so the cached width is cleared and the next
        // scroll measures it again.
        scrollTask.resetItemWidth()
    }

    private val scrollTask = ScrollToSelectedTask()

    /**
     * The padding equals (screen width minus 67dp) / 2 on each side. For example, with a 1080px
     * screen and 67dp = 201px, each side gets 439px, so a 67dp item at either end can sit in the
     * middle.
     */
    private fun updateListPadding() {
        val availableWidth =
            (ScreenUtils.getScreenWidth() - DimenUtils.dpToPx(67.0f)) / 2.0f

        binding.recyclerView?.run {
            this.setPadding(availableWidth.toInt(), paddingTop, availableWidth.toInt(), paddingBottom)
        }
    }

    /**
     * Runs through postToView. It finds the selected filter's adapter position, measures one
     * visible item once, and scrolls so that item's left edge lands at half the window width minus
     * half the item width.
     */
    private inner class ScrollToSelectedTask : AsyncLoadFragment.SafeRunnable() {
        private var itemWidth = 0

        override fun safeRun() {
            val list = binding.recyclerView ?: return
            if (list.adapter == null) return
            val currentFilter = filterViewModel.getSelectedFilter().value
            val position = filterAdapter?.indexOfItem(currentFilter)
            // A filter missing from the adapter gives NO_POSITION, and then no scroll happens.
            if (position == RecyclerView.NO_POSITION) {
                return
            }
            val targetRv = binding.recyclerView
            val layoutManager = targetRv?.layoutManager as LinearLayoutManager
            val itemPosition = layoutManager?.findFirstVisibleItemPosition()
            // The width is measured from the first visible holder only while the cache is 0. If no
            // holder is found it stays 0, and the next run tries again.
            if (itemWidth == 0) {
                val viewById = binding.recyclerView?.findViewHolderForAdapterPosition(itemPosition!!)
                    ?.itemView
                itemWidth = viewById?.width ?: 0
            }
            // For example, a 1080px window and a 201px item give 540 - 100 = 440. An item whose
            // left edge sits at 440 is centred.
            var startPos = (ScreenUtils.getWindowWidth(context!!) / 2) - (itemWidth / 2)
            scrollToPosition(
                binding.recyclerView,
                position!!,
                startPos
            )
        }

        fun resetItemWidth() {
            itemWidth = 0
        }
    }

    /**
     * Scrolls horizontally so the item at the given position ends with its decorated left edge at
     * the given offset. The method does nothing for a null list, a negative position, or a layout
     * manager other than LinearLayoutManager.
     */
    fun scrollToPosition(recyclerView: RecyclerView?, position: Int, offset: Int) {
        if (recyclerView == null || position < 0) return
        val layoutManager = recyclerView.layoutManager

        if (layoutManager is LinearLayoutManager) {
            var foundVisible = false

            // Check each visible view
            for (i in 0 until recyclerView.childCount) {
                val view = recyclerView.getChildAt(i)

                val holder = recyclerView.getChildViewHolder(view)

                // When the target is attached, its real left edge is known, so the scroll distance
                // is exact.
                if (holder.adapterPosition == position) {
                    foundVisible = true
                    // Use smooth scroll for visible items
                    recyclerView.smoothScrollBy(
                        layoutManager.getDecoratedLeft(view) - offset, 0
                    )
                    break
                }
            }

            // If not visible, use approximate scroll
            if (!foundVisible) {
                // When the target is off screen, every item is assumed to be as wide as the first
                // visible child, margins included.
                val firstVisibleView = recyclerView.getChildAt(0)
                firstVisibleView?.also {
                    // Calculate the item width
                    val rect = Rect()
                    layoutManager.getDecoratedBoundsWithMargins(it, rect)
                    val itemWidth = rect.width()

                    val firstLeft = layoutManager.getDecoratedLeft(it)

                    // Estimate scroll position
                    val holderPosition = recyclerView.getChildViewHolder(it).adapterPosition
                    // For example, firstLeft 30, first visible position 2, target 7 and width 200
                    // give 30 + 5 × 200 = 1030. With offset 440, the scroll is 590px.
                    val estimatedScroll = firstLeft + ((position - holderPosition) * itemWidth)
                    recyclerView.smoothScrollBy(estimatedScroll - offset, 0)
                }
            }
        }
    }

    /**
     * Hiding returns early unless the container is visible and the list exists. Either direction
     * first drops any pending hideTask. With immediately set, both animators are cancelled and the
     * end state is applied at once. Otherwise a new fade starts only if the same fade is not
     * already running, and it cancels the opposite fade.
     */
    private fun setVisibleAnimated(visible: Boolean, immediately: Boolean = false) {
        LogManager.log("setVisible visible=${visible} immediately=${immediately}")
        if (!visible) {
            if (binding.filterContainer?.visibility != View.VISIBLE) {
                // Cancelling a fade-in still in its start delay runs its start callback, which
                // shows the container, so it is hidden again.
                inAnimator?.cancel()
                binding.filterContainer?.visibility = View.GONE
                return
            }
            if (binding.recyclerView == null) {
                return
            }
            HandlerUtils.removeCallbacks(hideTask)
            if (immediately) {
                inAnimator?.cancel()
                fadeOutAnimator?.cancel()

                binding.filterContainer?.scaleX = 1.0f
                binding.filterContainer?.scaleY = 1.0f
                binding.filterContainer?.isVisible = false
            } else if (fadeOutAnimator?.isRunning != true && fadeOutAnimator?.isStarted != true) {
                if ((inAnimator?.isRunning == true) || (inAnimator?.isStarted == true)) {
                    inAnimator?.cancel()
                }
                // Scale around the bottom edge of the list
                val pivot = binding.filterContainer.top + binding.recyclerView.bottom
                binding.filterContainer?.pivotX = binding.filterContainer.width / 2.0f
                binding.filterContainer?.pivotY = pivot.toFloat()
                if (fadeOutAnimator == null) {
                    fadeOutAnimator = ObjectAnimator.ofPropertyValuesHolder(
                        binding.filterContainer,
                        PropertyValuesHolder.ofFloat(View.ALPHA, 1.0f, 0.0f)
                    )
                }
                fadeOutAnimator?.duration = 150

                // The end callback hides the container and resets the scale but leaves alpha at 0.
                // The next fade-in animates alpha from 0 anyway. Each callback removes all
                // listeners, so the reused animator does not collect stale listeners.
                fadeOutAnimator?.addListener(object : AnimatorCallback() {
                    override fun onAnimationEnd(animation: Animator) {
                        LogManager.log("mBinding.filterContainer mOutAnimator onAnimationEnd ")
                        binding.filterContainer?.visibility = View.GONE
                        binding.filterContainer?.scaleX = 1.0f
                        binding.filterContainer?.scaleY = 1.0f
                        animation.removeAllListeners()
                    }

                    // Cancel also restores alpha to 1, so a hide interrupted by a show or an
                    // immediate change does not leave the panel transparent.
                    override fun onAnimationCancel(animation: Animator) {
                        LogManager.log("horizontalSlideLayout mOutAnimator onAnimationCancel ")
                        animation.removeAllListeners()
                        binding.filterContainer?.visibility = View.GONE
                        binding.filterContainer?.scaleX = 1.0f
                        binding.filterContainer?.scaleY = 1.0f
                        binding.filterContainer?.alpha = 1.0f
                    }
                })
                fadeOutAnimator?.start()
            }
        } else {
            HandlerUtils.removeCallbacks(hideTask)
            if (immediately) {
                inAnimator?.cancel()
                fadeOutAnimator?.cancel()

                binding.filterContainer?.alpha = 1.0f
                binding.filterContainer?.scaleX = 1.0f
                binding.filterContainer?.scaleY = 1.0f
                binding.filterContainer?.visibility = View.VISIBLE
                // An immediate show has no start callback, so the centring scroll is posted here
                // directly.
                removeFromView(scrollTask)
                postToView(scrollTask)
            } else if (inAnimator?.isRunning != true && inAnimator?.isStarted != true) {
                if ((fadeOutAnimator?.isRunning == true) || (fadeOutAnimator?.isStarted == true)) {
                    fadeOutAnimator?.cancel()
                }
                binding.filterContainer?.scaleX = 1.0f
                binding.filterContainer?.scaleY = 1.0f
                if (inAnimator == null) {
                    inAnimator = ObjectAnimator.ofPropertyValuesHolder(
                        binding.filterContainer,
                        PropertyValuesHolder.ofFloat(View.ALPHA, 0.0f, 1.0f)
                    )
                }
                inAnimator?.duration = 150
                // The container stays GONE for the 100ms delay. onAnimationStart then makes it
                // visible and posts the scroll once the list can lay out.
                inAnimator?.startDelay = 100
                binding.filterContainer?.visibility = View.GONE
                inAnimator?.addListener(object : AnimatorCallback() {
                    override fun onAnimationEnd(animation: Animator) {
                        animation.removeAllListeners()
                    }

                    // A cancelled fade-in jumps alpha to 1, so a show interrupted by a hide starts
                    // the fade-out from full opacity.
                    override fun onAnimationCancel(animation: Animator) {
                        animation.removeAllListeners()
                        binding.filterContainer?.alpha = 1.0f
                    }

                    override fun onAnimationStart(animation: Animator) {
                        binding.filterContainer?.visibility = View.VISIBLE
                        removeFromView(scrollTask)
                        postToView(scrollTask)
                    }
                })
                inAnimator?.start()
            }
        }
    }

    private val hideTask = HideVisibilityTask()

    /**
     * Hides with animation when run. HandlerUtils.removeCallbacks(hideTask) in setVisibleAnimated
     * drops any pending run.
     */
    private inner class HideVisibilityTask : AsyncLoadFragment.SafeRunnable() {

        override fun safeRun() {
            setVisible(false)
        }
    }

    /**
     * The only hide entry point. Passing true skips the fade.
     */
    internal fun setVisible(immediately: Boolean = false) {
        setVisibleAnimated(false, immediately)
    }

    /**
     * Detaches every observer bound to viewLifecycleOwner on these LiveData. Reading
     * captureViewModel here creates it if nothing touched it before.
     */
    private fun removeObservers2() {
        captureViewModel.getCaptureState().removeObservers(viewLifecycleOwner)
        filterViewModel.getFilterList().removeObservers(viewLifecycleOwner)
        filterViewModel.getSelectedFilter().removeObservers(viewLifecycleOwner)
        filterViewModel.getAppliedFilter().removeObservers(viewLifecycleOwner)
        filterViewModel.getFilterLevel().removeObservers(viewLifecycleOwner)
    }

    /**
     * Observers are removed after the superclass has torn down the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        removeObservers2()
        inAnimator = null
        fadeOutAnimator = null
    }
}
