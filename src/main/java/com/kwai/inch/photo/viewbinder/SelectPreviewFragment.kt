/*
 * Shows a paged preview of image paths in a ViewPager and links it to a gesture-library position
 * animator built from a RecyclerView and gesture listener that the host supplies. onViewCreated
 * runs initViews, which creates the adapter once from imagePaths and then builds the animator.
 * Listeners are bound and startPosition is handed to the animator only when that setup succeeds.
 * Animator updates set the background and title bar alpha and, at zero, ask the EditListener to
 * close. The host must call setTrackerListener and fill imagePaths and startPosition before the
 * view is created.
 */
package com.kwai.inch.photo.viewbinder

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alexvasilkov.gestures.g.c
import com.kwai.inch.databinding.ImagePreviewPageLayoutBinding
import com.kwai.modules.log.LogManager
import com.kwai.modules.middleware.annotation.LayoutID
import com.drarotro.inch.R
import com.drarotro.inch.base.BaseFragment
import log.core.Logger2

@LayoutID(R.layout.image_preview_page_layout)
class SelectPreviewFragment : BaseFragment() {
    /**
     * Created at most once per view in initViews and reset to null in onDestroyView, so a
     * recreated view builds a fresh adapter.
     */
    var adapter: SelectPreviewAdapter? = null
        private set
    /**
     * Stays null unless setupGestureTracker finds both tracker views, so every use goes through a
     * null-safe call.
     */
    var positionAnimator: c<Int>? = null
        private set
    /**
     * Kept in step by onPageSelected and reported to onItemSelected when the page indicator is
     * tapped.
     */
    var currentPosition: Int = 0
    var startPosition = 0
    /**
     * Must be filled before onViewCreated, because it is handed to the adapter only when the
     * adapter is created; it is cleared in onDestroyView.
     */
    var imagePaths = mutableListOf<String>()
    val pageBinding: ImagePreviewPageLayoutBinding
        get() = getBinding() as ImagePreviewPageLayoutBinding
    private var editListener: EditListener? = null
    private var trackerListener: TrackerListener? = null

    // Returns true when the tracker listener cannot provide the source views, so no transition is set up.
    private fun setupGestureTracker(): Boolean {
        val gestureAreaProvider = object : com.alexvasilkov.gestures.g.e.c() {
            // Looks up the adapter's holder at the pager position and returns its view through
            // getHolderView, or null when there is no adapter or holder.
            override fun f(position: Int): View? {
                if (adapter == null) {
                    return null
                }
                val holder = adapter?.b(position) as SelectPreviewAdapter.PreviewViewHolder?
                return if (holder != null) adapter?.getHolderView(holder) else null
            }
        }
        val listener = trackerListener
        // Both values must be non-null, because the !! calls below depend on this check.
        if (listener?.getRecyclerView() == null || listener?.getGestureListener() == null) {
            Logger2.error("ray5", "mTrackerListener ${trackerListener} ${trackerListener?.getRecyclerView()} ${trackerListener?.getGestureListener()}")
            return true
        }
        positionAnimator = com.alexvasilkov.gestures.g.a.a(
                trackerListener?.getRecyclerView()!!,
                trackerListener?.getGestureListener()!!
        ).d(pageBinding.recyclerPager, gestureAreaProvider)
        // The adapter must already exist here, which is why initViews creates it before calling
        // this method.
        adapter?.setSelectedIndex(positionAnimator)
        // Alpha follows position, so 0.5 makes the background and title bar half transparent. At
        // 0, with z() true, the EditListener closes and the title bar is hidden.
        positionAnimator?.s { position, isLeaving ->
            LogManager.LogHelper.tag("ray5").log("addPositionUpdateListener position $position isLeaving $isLeaving ")
            if (position == 0f && positionAnimator?.z() == true) {
                Logger2.debug("ray5", "预览关闭 ${positionAnimator?.z()} ")
                editListener?.close()
                pageBinding.titleBar.visibility = View.GONE
            }
            pageBinding.backgroundImage?.alpha = position
            pageBinding.titleBar.alpha = position
            updatePosition(position)
        }
        return false
    }

    fun updatePosition(position: Float) {

    }
    private fun bindListeners() {
        pageBinding.recyclerPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
            ) {
            }

            // Shows the index as 1-based, so page 0 displays "1".
            override fun onPageSelected(position: Int) {
                currentPosition = position
                pageBinding.pageIndicator?.text = position.plus(1).toString()
            }
        })
        // Does nothing once the fragment is detached; otherwise it calls v(false) only while z()
        // is false.
        pageBinding.rootFrame.setOnClickListener {
            if (!isAdded) {
                return@setOnClickListener
            }
            if (positionAnimator?.z() == false) {
                positionAnimator?.v(false)
            }
        }

        pageBinding.pageIndicator.setOnClickListener {
            if (!isAdded) {
                return@setOnClickListener
            }
            adapter?.let {
                // v(false) is called only with one item or none; any adapter present still reports
                // currentPosition.
                if (it.count <= 1 && positionAnimator?.z() == false) {
                    positionAnimator?.v(false)
                }
                editListener?.onItemSelected(currentPosition)
            }
        }
    }

    private fun initViews() {
        setupTitleBar(pageBinding.titleBar)
        if (adapter == null) {
            adapter = SelectPreviewAdapter(pageBinding.recyclerPager)
            adapter?.mediaPaths = imagePaths
            pageBinding.recyclerPager.adapter = adapter
            adapter?.notifyDataSetChanged()
        }
        if (!setupGestureTracker()) {
            bindListeners()
            // z() is read again after v(false), so u(startPosition, true) also runs if that call
            // left z() true.
            positionAnimator?.let {
                if (!it.z()) {
                    it.v(false)
                }
                if (it.z()) {
                    it.u(startPosition, true)
                }
            }
        }
    }

    /**
     * The listeners are kept, so a recreated view reuses them with a new adapter and animator.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
        imagePaths.clear()
        positionAnimator = null
        startPosition = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    fun setEditListener(editListener: EditListener) {
        this.editListener = editListener
    }

    fun setTrackerListener(trackerListener: TrackerListener) {
        this.trackerListener = trackerListener
    }

    interface TrackerListener {

        fun getRecyclerView(): RecyclerView?

        fun getGestureListener(): com.alexvasilkov.gestures.g.e.c?
    }

    interface EditListener {

        fun close()

        fun onItemSelected(currentPosition: Int)
    }
}
