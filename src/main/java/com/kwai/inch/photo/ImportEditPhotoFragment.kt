/*
 * Runs the album import screen that lets the user swipe through picked photos, adjust filter
 * strength, enter a per-photo edit mode and save every photo through a print pipeline. The
 * fragment takes its view models from the activity, so the photo list, filter choice and capture
 * service are shared with sibling fragments. Filter changes arrive through an observer that builds
 * or refreshes the pager adapter, and a thin bar under the pager tracks the page and can be
 * dragged to scroll it. Saving first checks login or payment, then prints the photos one at a
 * time, each finish callback starting the next. Back presses are consumed here and may ask before
 * discarding unsaved edits.
 */
package com.kwai.inch.photo

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation

import androidx.activity.ComponentActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer

import com.airbnb.lottie.LottieAnimationView
import com.kwai.camera.service.feature.capture.CaptureFeature
import com.kwai.common.android.DimenUtils
import com.kwai.common.android.ScreenUtils
import com.kwai.common.android.view.ViewUtils
import com.kwai.inch.InchApplication
import com.kwai.inch.camera.PrintImageView
import com.kwai.inch.databinding.ImportEditLayoutBinding
import com.kwai.inch.db.entity.AlbumRecord
import com.kwai.inch.filter.FilterViewModel
import com.kwai.inch.home.CardPage
import com.kwai.inch.home.ChildCardFragment
import com.kwai.inch.model.FilterModel
import com.kwai.inch.photo.adapter.ImportEditPhotoAdapter
import com.kwai.inch.photo.adapter.PhotoEditState
import com.kwai.inch.processor.config.ProcessorOrientation
import com.kwai.inch.processor.config.RotationProcessConfig
import com.kwai.inch.report.BusinessReportHelper
import com.kwai.inch.report.ReportTracker
import com.kwai.inch.report.model.EditData
import com.kwai.inch.result.ResultRepository
import com.kwai.inch.utils.CaptureResult
import com.kwai.inch.utils.LoginOrPayChecker
import com.kwai.inch.utils.PrintImageHandler
import com.kwai.inch.widget.ConfirmDialog
import com.kwai.inch.widget.PreviewFrameLayout
import com.kwai.inch.widget.viewPager.widget.SoarViewPager
import com.kwai.modules.imageloader.ImageLoader
import analytics.config.LogHelper
import com.kwai.modules.middleware.anim.AnimatorCallback
import com.kwai.modules.middleware.annotation.LayoutID
import com.drarotro.inch.R

import dev.module.jobs.async.android.rx.RxSchedulers
import dev.module.platform.base.dLog
import dev.quirks.android.compat.NavigationBarUtils

import kotlin.math.abs

import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.koin.getViewModel
import org.koin.core.context.KoinContextHandler

@LayoutID(R.layout.import_edit_layout)
class ImportEditPhotoFragment : ChildCardFragment() {

    /**
     * Created once, on the first filter update, and reused afterwards so later filter changes only
     * refresh the visible page.
     */
    private var photoAdapter: ImportEditPhotoAdapter? = null
    /**
     * Set in onPageSelected or from outside through setCurrentItemFragment; the contrast, edit and
     * print-reset paths all act on it and do nothing while it is null.
     */
    private var currentItemFragment: ImportEditPhotoItemFragment? = null

    private var filterEffectAnimation: ScaleAnimation? = null

    private var editViewModel: EditViewModel? = null

    private var filterEffectController: CaptureFeature? = null

    /**
     * Last state reported by the pager; 0 means idle, and edit, filter and contrast actions run
     * only then.
     */
    private var pageScrollState = 0

    private var printImageHandler: PrintImageHandler? = null

    /**
     * Set when a print run finishes; a back press then restores the photos and exits without
     * asking. Cleared when the view is destroyed and by setFilterChanged(false).
     */
    private var printFinished = false

    /**
     * True between a tap on the switch button and the next RESULT page event, so that event is
     * reported as "click" rather than "pull".
     */
    private var resultRequested = false

    /**
     * Starts at -1 so the first selection of page 0 is not skipped as a repeat.
     */
    private var currentPagePosition = -1

    override fun getCardPage(): CardPage {
        return CardPage.ALBUM
    }

    val binding: ImportEditLayoutBinding by lazy { getViewBinding() as ImportEditLayoutBinding }

    /**
     * Lazy and scoped to the activity: the first access must come after the fragment is attached,
     * and every fragment of that activity sees the same instance.
     */
    val importViewModel: ImportViewModel by lazy {
        KoinContextHandler.get().getViewModel(
            requireActivity(),
            ImportViewModel::class,
            null,
            null
        )
    }

    val filterViewModel: FilterViewModel by lazy {
        getKoin().getViewModel(
            requireActivity(),
            FilterViewModel::class,
            null,
            null
        )
    }

    val previewViewModel: ImportPreviewViewModel by lazy {
        KoinContextHandler.get().getViewModel(
            requireActivity(),
            ImportPreviewViewModel::class,
            null,
            null
        )
    }

    /**
     * Filter strength from 0 to 1 keyed by product name, so each filter keeps its own slider value
     * while the user moves between filters.
     */
    private val filterValueMap = mutableMapOf<String, Float>()

    /**
     * Filter strength in effect at the last completed print; interceptBackPress compares the map
     * entry against it to detect unsaved slider changes.
     */
    private var currentFilterValue = 1f

    /**
     * Cleared while a print run is active and set again by resetForPrintError; isEditAllowed
     * refuses everything while it is false.
     */
    private var isTakingPhoto = true

    /**
     * Press-and-hold comparison: pressing sends one value to the current page's controller and
     * release or cancel sends another, so the altered state lasts only while the finger is down.
     */
    private val contrastTouchListener = object : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            if (currentItemFragment == null) {
                return false
            }
            // Returning true claims the gesture so UP and CANCEL reach this listener; when editing
            // is blocked or the pager is moving, false lets the event pass.
            if (isEditAllowed() && pageScrollState == 0) {
                if (event?.action == MotionEvent.ACTION_DOWN) {
                    currentItemFragment!!.controller?.setEffectVisibility(4);
                    ReportTracker.reportClick("CONTRAST");
                } else if (event?.action == MotionEvent.ACTION_UP) {
                    currentItemFragment!!.controller?.setEffectVisibility(0);
                } else if (event?.action == MotionEvent.ACTION_CANCEL) {
                    currentItemFragment!!.controller?.setEffectVisibility(0);
                }
                return true
            }
            return false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded so the edit view model can handle results of pages it launched with this
        // fragment.
        editViewModel?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        LogHelper.tag("ray11").info(ImportEditPhotoFragment::class.java.simpleName + "  onDestroy")
    }

    /**
     * Undoes what onViewCreated and bindListeners set up, so a recreated view starts without stale
     * observers, preview data or a finished-print flag.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        setBackPressEnabled(false)
        printFinished = false
        photoAdapter = null
        filterViewModel.currentFilterData.removeObservers(viewLifecycleOwner)
        previewViewModel.clear()
        dLog.d("ray111", "ImportEditPhotoFragment onDestroyView")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dLog.d("ray111", "ImportEditPhotoFragment onViewCreated " + hashCode())

        (InchApplication.appComponent)?.inject(this)
        // Registers this fragment for back presses, which interceptBackPress then handles;
        // onDestroyView turns it off again.
        setBackPressEnabled(true)

        setupViews()
        bindListeners()
    }

    /**
     * Reassigning layoutParams to the view makes it lay out again with the new 518dp height.
     */
    fun showEditLayout() {
        binding.viewPager.layoutParams.height = DimenUtils.dpToPx(518F)
        binding.viewPager.layoutParams = binding.viewPager.layoutParams
        binding.topContainer.visibility = View.VISIBLE
        binding.bottomContainer.visibility = View.VISIBLE
        binding.rightEditCon.visibility = View.VISIBLE
    }

    fun restoreEditLayout() {
        // -1 is MATCH_PARENT, so the pager fills its parent while the toolbars are hidden.
        binding.viewPager.layoutParams.height = -1
        binding.viewPager.layoutParams = binding.viewPager.layoutParams
        binding.topContainer.visibility = View.GONE
        binding.bottomContainer.visibility = View.GONE
        binding.rightEditCon.visibility = View.GONE

    }

    /**
     * Sizes the pager, starts the capture service, adds the filter list and creates the helpers;
     * it runs before bindListeners because the listeners use filterEffectController and
     * printImageHandler.
     */
    private fun setupViews() {
        var i = 0
        // With a navigation bar the top bar is inset and that height is added to the pager's top
        // margin; without one the margin is only 44dp.
        if (NavigationBarUtils.hasNavigationBar(requireActivity())) {
            val navigationBarHeight = NavigationBarUtils.getNavigationBarHeight(requireActivity())
            adaptTopInset(binding.topContainer)
            i = navigationBarHeight
        }
        val layoutParams = binding.viewPager.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = i + DimenUtils.dpToPx(44F)
        // Fills the space between the top margin and a 250dp strip kept for the bottom controls;
        // e.g. a 2340px screen at 3x density with no navigation bar gives 2340 - 132 - 750 =
        // 1458px.
        layoutParams.height = ScreenUtils.getScreenHeight() - layoutParams.topMargin -
                DimenUtils.dpToPx(250F)
        binding.viewPager.layoutParams = layoutParams

        // Must come before reading captureFeature, which the slider listeners use to set filter
        // intensity.
        importViewModel.initCaptureService()
        filterEffectController = importViewModel.captureFeature

        //设置滤镜列表
        childFragmentManager.beginTransaction().add(
            R.id.filter_list, BottomFilterListFragment::class.java, null, BottomFilterListFragment::class.java.name
        ).commitAllowingStateLoss()

        editViewModel = EditViewModel(this)

        printImageHandler = PrintImageHandler(
            viewLifecycleOwner,
            filterViewModel, getPrintContainer()
        )
        // Keeps one page on each side alive, so neighbouring item fragments exist when
        // onPageSelected asks the adapter for the current one.
        binding.viewPager.offscreenPageLimit = 1
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindListeners() {
        // Reports each arrival at the result page, telling apart a switch-button tap from any
        // other arrival through resultRequested.
        importViewModel.cardPageData.observe(viewLifecycleOwner, Observer {
            if (it == CardPage.RESULT) {
                BusinessReportHelper.instance.reportEnterResult(
                    if (resultRequested) "click" else "pull", "album"
                )
                if (resultRequested) {
                    resultRequested = false
                }
            }
        })
        // Toggles the parent between album and result pages; only works when the parent is
        // ImportContentGroupFragment.
        binding.switchPageBtn.setOnClickListener {
            if (parentFragment is ImportContentGroupFragment) {
                val importContentGroupFragment = parentFragment as ImportContentGroupFragment
                if (importContentGroupFragment.currentPage === CardPage.ALBUM) {
                    resultRequested = true
                    importContentGroupFragment.switchToPage(CardPage.RESULT, true)
                } else {

                    resultRequested = false
                    importContentGroupFragment.switchToPage(CardPage.ALBUM, true)
                }
            }
        }
        binding.editBtn.setOnClickListener {
            if (isEditAllowed() && pageScrollState == 0) {
                openEditPage()
            }
        }
        binding.bottomProgressBar.setOnTouchListener(ProgressBarTouchListener())

        // Each filter change applies its saved or default strength to the slider and then builds
        // the adapter the first time or refreshes the visible page.
        filterViewModel.currentFilterData.observe(viewLifecycleOwner, Observer {
            it?.let { model ->
                applyFilterModel(model)
                setupPhotoAdapter()
            }
        })
        // The pager reports scroll progress, idle state and selection; these drive the progress
        // marker, the page counter and currentItemFragment.
        binding.viewPager.registerOnPageChangeCallback(object : SoarViewPager.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                updatePageProgress(positionOffset, positionOffsetPixels, position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                pageScrollState = state
                // Once scrolling stops, the marker snaps to exactly page index times its width,
                // removing any drift left by drag-based positioning.
                if (state == 0) {
                    LogHelper.tag("ray112").debug("SCROLL_STATE_IDLE")
                    if (currentPagePosition * binding.progressPosition.width != binding.progressPosition.x.toInt()) {
                        binding.progressPosition.x =
                            currentPagePosition.toFloat() * binding.progressPosition.width
                    }
                }
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Repeat selections of the same page are ignored so the counter and current
                // fragment are not reset.
                if (currentPagePosition == position) {
                    return
                }
                currentPagePosition = position
                binding.filterIndex.text = (position + 1).toString()
                val fragment = photoAdapter?.getFragment(binding.viewPager.currentItem)
                if (fragment != null) {
                    // A fragment not yet attached has no binding to transform, so the current
                    // fragment stays as it was.
                    if (!fragment.isAdded) {
                        return
                    }

                    currentItemFragment = fragment as ImportEditPhotoItemFragment
                    val currentItemFragment = currentItemFragment!!
                    // Offset 0 puts the new page in its resting, fully shown position, since the
                    // pager's own transformer below does nothing.
                    currentItemFragment.transformPage(currentItemFragment.mBinding!!.rootView, 0F)
                }
                dLog.d(
                    "ray111", "onPageSelected " + position + "  " + currentItemFragment
                )
            }
        })

        binding.viewPager.setPageTransformer { _, _ -> }

        binding.backBtn.setOnClickListener {
            val activity: ComponentActivity? = activity
            activity?.onBackPressed()
        }

        binding.saveText.setOnClickListener {
            // Printing starts only after the login or payment check calls back.
            checkLoginOrPay {
                startPrintingPhotos()
            }
        }
        // Swaps the filter button for the slider panel and schedules showEditButtonsTask to swap
        // back after 2 seconds.
        binding.filterEffectBtn.setOnClickListener {
            if (isEditAllowed() && pageScrollState == 0) {
                binding.filterEffectBtn.visibility = View.GONE
                binding.filterEffectCon.visibility = View.VISIBLE
                binding.filterSeekBar.progress = progressValue
                animateFilterPanel()
                postDelayed(showEditButtonsTask, 2000)
                BusinessReportHelper.instance.reportFilterClick(
                    filterViewModel.currentFilterData.value, "SLIDER_ICON", "edit"
                )
            }
        }
        binding.photoContrast.setOnTouchListener(contrastTouchListener)

        // Pressing the slider cancels the scheduled hide so the panel stays while the user drags.
        binding.filterSeekBar.setOnPressListener {
            removeCallbacks(showEditButtonsTask)
        }
        binding.filterSeekBar.setOnProgressChangeListener {
            binding.filterEffectNum2.text = "$it"
            val controller = filterEffectController
            // Intensity is progress over max; with max 100 and progress 75 the capture feature
            // gets 0.75, then the current page's edit params are applied again.
            controller?.setFilterIntensity(1f * it / binding.filterSeekBar.maxValue)
            importViewModel.editHandler?.applyParams(currentItemFragment?.editParams)
        }
        // On release, a changed value is reported, stored as progressValue and kept in
        // filterValueMap for the current filter; the panel hides 2 seconds later.
        binding.filterSeekBar.setOnReleaseListener {
            if (it != progressValue) {
                BusinessReportHelper.instance.reportFilterChange(
                    filterViewModel.currentFilterData?.value, "SLIDER_FILTER", progressValue.toString() + "", it.toString() + "", null, "edit"
                )
                progressValue = it
                binding.filterEffectNum.text = "" + progressValue
                val model = previewViewModel.currentFilter
                if (model != null) {
                    val value = 1f * progressValue / binding.filterSeekBar.maxValue
                    filterValueMap[model.productName] = value
                    // A value other than the one from the last print clears printFinished, so a
                    // back press will check for unsaved work again.
                    if (value != getDefaultFilterValue()) {
                        setFilterChanged(false)
                    }
                }
            }
            LogHelper.tag("ray18").debug("setOnReleaseListener $it")
            postDelayed(showEditButtonsTask, 2000)
        }

    }

    private fun playProLabelAnimation() {
        // Lottie's repeatCount counts plays after the first, so the label animation runs four
        // times in total.
        binding.proLabelLottie?.apply {
            ViewUtils.setVisibility(binding.proLabelLottie, View.VISIBLE)
            imageAssetsFolder = "pro_label_lottie"
            setAnimation("pro_label_lottie/prodata.json")
            repeatCount = 3
            playAnimation()
        }
    }

    /**
     * Enters edit mode: collapses the filter panel at once, hides the entry buttons, locks pager
     * swiping and the parent's page switching, then slides the toolbars off screen.
     * restoreFromEdit reverses each step.
     */
    private fun openEditPage() {
        ReportTracker.reportClick("EDIT_ICON")
        removeCallbacks(showEditButtonsTask)
        this.showEditButtonsTask.run()
        binding.filterEffectBtn.visibility = View.GONE
        binding.editBtn.visibility = View.GONE
        binding.photoContrast.visibility = View.GONE
        binding.viewPager.isUserInputEnabled = false
        currentItemFragment?.setEditMode(true);
        if (parentFragment is ImportContentGroupFragment) {
            (parentFragment as ImportContentGroupFragment).setPageSwitchEnabled(false)
        }

        slideToolbars(2, object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {}

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    /**
     * Grows the panel vertically from zero to full height, anchored at its bottom edge, over
     * 300ms; the animation object is built once and reused.
     */
    private fun animateFilterPanel() {
        if (filterEffectAnimation == null) {
            filterEffectAnimation = ScaleAnimation(
                1.0f,
                1.0f,
                0.0f,
                1.0f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                1.0f
            )
            filterEffectAnimation?.duration = 300L
        }
        binding.filterEffectCon.startAnimation(filterEffectAnimation!!)
    }

    /**
     * Does nothing once detached, because the checker needs the activity; the action runs only
     * from the checker's callback.
     */
    fun checkLoginOrPay(action: () -> Unit) {
        if (!isAdded) {
            return
        }
        LoginOrPayChecker.check(
            requireActivity(),
            filterViewModel.currentFilterData.value
        ) {
            action()
        }
    }

    /**
     * A strength saved in filterValueMap wins over the model's default; e.g. a concentration of 80
     * with no saved value gives 0.8, and with a max of 100 the slider shows 80.
     */
    private fun applyFilterModel(model: FilterModel) {
        var realValue = filterValueMap[model.productName]
        if (realValue == null) {
            realValue = model.concentration * 1f / 100
        }
        progressValue = (realValue * binding.filterSeekBar.maxValue).toInt()
        binding.filterEffectNum.text = progressValue.toString() + ""
        binding.filterSeekBar.progress = progressValue
        // Sets the baseline compared against on back press, so applying a filter alone does not
        // count as an unsaved change.
        currentFilterValue = realValue

    }

    /**
     * Type 2 moves the top bar up by its height and the bottom bar down by its height; any other
     * type returns both to 0. With isFinishing false only the bottom bar moves.
     */
    fun slideToolbars(
        animType: Int,
        l: Animator.AnimatorListener?,
        isFinishing: Boolean = true
    ) {
        var topValue = 0
        var bottomValue = 0
        if (animType == 2) {
            topValue = -binding.topContainer.height
            bottomValue = binding.bottomContainer.height
        }
        if (isFinishing) {
            binding.topContainer.animate()
                .translationY(topValue.toFloat())
                .setDuration(200)
                .start()
        }

        // The caller's listener is tied to the bottom bar animation only, so it fires once even
        // when both bars move.
        binding.bottomContainer.animate()
            .translationY(bottomValue.toFloat())
            .setDuration(200)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    binding.topContainer.animate().setListener(null)
                    l?.onAnimationEnd(animation)
                }

                override fun onAnimationCancel(animation: Animator) {
                    l?.onAnimationCancel(animation)
                }

                override fun onAnimationRepeat(animation: Animator) {
                    l?.onAnimationRepeat(animation)
                }

                override fun onAnimationStart(animation: Animator) {
                    l?.onAnimationStart(animation)
                }
            })
            .start()
    }

    /* 开始 进度条相关 */

    private val screenWidth = ScreenUtils.getScreenWidth()

    /**
     * Starts at -1 until the first filter is applied; afterwards it is the slider value last
     * released or applied.
     */
    private var progressValue = -1 //滤镜强度进度条 当前进度，根据操作更新

    /**
     * Writes printFinished; passing false makes the next back press look for unsaved changes.
     */
    fun setFilterChanged(x: Boolean) {
        this.printFinished = x
    }

    /**
     * Gives the marker a width of bar width over photo count and places it at the current page;
     * with a single photo the bar is hidden.
     */
    private fun updateProgressBar() {
        val viewWidth = binding.bottomProgressBar.width
        val layoutParams = binding.progressPosition.layoutParams
        val adapter = photoAdapter ?: return
        if (adapter.itemCount <= 1) {
            binding.bottomProgressContainer.visibility = View.INVISIBLE
        } else {
            binding.bottomProgressContainer.visibility = View.VISIBLE
            layoutParams.width = viewWidth / adapter.itemCount //根据总照片数量，设置单个截片宽度
            binding.progressPosition.layoutParams = layoutParams
            if (adapter.itemCount > 1) {
                // Passing a full screen width of offset at the previous index lands the marker on
                // the current page: for bar 540, 3 photos, page 2 it gives 540/3 + 180*1 = 360.
                updatePageProgress(1f, screenWidth, binding.viewPager.currentItem - 1)
            } else {
                binding.progressPosition.x = 0f
            }
        }
    }

    /**
     * Maps pager scroll to marker x: the dragged pixels scaled from screen width to bar width and
     * split over the photo count, plus the width of all earlier slots.
     */
    private fun updatePageProgress(
        positionOffset: Float,
        positionOffsetPixels: Int,
        position: Int
    ) {
        val viewWidth = binding.bottomProgressBar.width
        if (viewWidth == 0) {
            return
        }
        val adapter = photoAdapter ?: return
        val c = adapter.itemCount
        // A zero offset or a single photo leaves the marker alone; the idle handler then snaps it
        // to the exact page.
        if (positionOffset == 0f || positionOffsetPixels == 0 || c <= 1) {
            return
        }
        // With screen 1080, bar 540 and 3 photos, dragging 540px from page 1 gives 540 / 2 / 3 +
        // 180 * 1 = 270, halfway between slots 1 and 2.
        val offset = positionOffsetPixels / (screenWidth * 1f / viewWidth) / c + // 拖动距离
                (viewWidth).toFloat() * 1f / c * position //前面的宽度
        // Skips moves smaller than 0.1px to avoid pointless redraws during a scroll.
        if (abs(offset - binding.progressPosition.x) > 0.1f) {
            binding.progressPosition.x = offset
        }
    }

    /**
     * Brings back the filter button and hides the slider panel with a 150ms fade; run on a delay
     * after slider use and directly when edit mode opens.
     */
    inner class ShowEditButtonsTask : Runnable {
        override fun run() {
            ViewUtils.setVisibilityAnimated(binding.filterEffectBtn, View.VISIBLE, 150L)
            ViewUtils.setVisibilityAnimated(binding.filterEffectCon, View.GONE, 150L)
        }
    }

    private val showEditButtonsTask = ShowEditButtonsTask()

    /**
     * Lets the user drag the progress marker to scroll the pager; the marker grows to 2dp while
     * held and on release the pager jumps to the nearest page.
     */
    inner class ProgressBarTouchListener : View.OnTouchListener {
        private var lastTouchX = 0
        private var isDragging = false
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            if (event == null) {
                return false
            }
            if (!isEditAllowed()) {
                return false
            }
            LogHelper.tag("ray111").debug(
                "onTouch onTouch " + event.x + " " + event.y + "  " + binding.progressPosition.x
            )

            val x = event.x.toInt()
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    lastTouchX = x
                    //手指按在标线上才能拖动
                    if (x > binding.progressPosition.x && x < binding.progressPosition.x + binding.progressPosition.width) {
                        isDragging = true
                        binding.progressPosition.layoutParams.height =
                            DimenUtils.dpToPx(2f)
                        binding.progressPosition.layoutParams = binding.progressPosition.layoutParams //更新高度
                        return true
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    //拖动操作
                    if (isDragging) {
                        if (x != lastTouchX) {
                            val dx = event.x - lastTouchX
                            val tx = binding.progressPosition.x + dx
                            val totalScrollRange = binding.bottomProgressBar.width - binding.progressPosition.width
                            // Scales finger movement from marker width to pager width; with a
                            // 180px marker and a 1080px pager, 10px of drag scrolls the pager
                            // 60px.
                            val realOffset = dx * (binding.viewPager.width * 1f / binding.progressPosition.width)
                            // At the left or right end the marker is pinned once and the pager
                            // keeps scrolling; later moves past the end only update lastTouchX.
                            if (tx <= 0 && binding.progressPosition.x != 0f) {
                                //如果拖动范围到0了，手指再继续向左拖动，不再改变标记的位置，但是切换照片一直向左滑动
                                binding.progressPosition.x = 0f
                                binding.viewPager.recyclerView.scrollBy(realOffset.toInt(), 0)
                                lastTouchX = event.x.toInt()
                                return true
                            }
                            if (tx >= totalScrollRange && binding.progressPosition.x != totalScrollRange.toFloat()) {
                                //如果拖动范围到最右边了，手指再继续向右拖动，不再改变标记的位置，但是切换照片一直向最右边滑动
                                binding.progressPosition.x = totalScrollRange.toFloat()
                                binding.viewPager.recyclerView.scrollBy(realOffset.toInt(), 0)
                                lastTouchX = event.x.toInt()
                                return true
                            }
                            if (tx <= 0 || tx >= totalScrollRange) {
                                lastTouchX = event.x.toInt()
                                return true
                            }
                            LogHelper.tag("ray112").debug("tx $tx")
                            binding.progressPosition.x = tx
                            binding.viewPager.recyclerView.scrollBy(realOffset.toInt(), 0)
                        }
                        lastTouchX = event.x.toInt()
                        return true
                    } else {
                        return false
                    }
                }
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    if (isDragging) {
                        binding.progressPosition.layoutParams.height =
                            DimenUtils.dpToPx(1f)
                        binding.progressPosition.layoutParams = binding.progressPosition.layoutParams

                        // The marker's slot index plus whether it is at least half past that slot
                        // decide the target page; with width 180 and x 300, index 1 and 120/90 =
                        // 1, so page 2 is shown, while x 250 gives 70/90 = 0 and stays on page 1.
                        val position =
                            binding.progressPosition.x.toInt() / binding.progressPosition.width
                        val haf =
                            (binding.progressPosition.x.toInt() - position * binding.progressPosition.width) / (binding.progressPosition.width / 2)
                        LogHelper.tag("ray112").debug(
                            "index $position haf $haf pagei $currentPagePosition"
                        )
                        if (haf > 0) {
                            binding.viewPager.scrollToPosition(position + 1)
                        } else {
                            binding.viewPager.scrollToPosition(position)
                        }
                        //拖动结束
                        isDragging = false
                        return true
                    }
                    return false
                }
            }
            return false
        }
    }

    /* 结束 进度条相关 */

    /*开始 控制处理打印*/

    fun restoreFromEdit() {
        // Leaves edit mode in the reverse of openEditPage: page switching and swiping come back,
        // the current page exits edit mode and stops taking outside control, and the toolbars
        // slide back in.
        if (parentFragment is ImportContentGroupFragment) {
            (parentFragment as ImportContentGroupFragment).setPageSwitchEnabled(true)
        }
        binding.photoContrast.setOnTouchListener(contrastTouchListener)

        currentItemFragment?.setEditMode(false);
        val previewLayout: PreviewFrameLayout? = currentItemFragment?.mBinding?.previewLayout
        previewLayout?.setAcceptOutControl(false);
        binding.viewPager.isUserInputEnabled = true
        binding.filterEffectBtn.visibility = View.VISIBLE
        binding.editBtn.visibility = View.VISIBLE
        binding.photoContrast.visibility = View.VISIBLE
        // The title and bottom preview bars are shown when the slide starts so they are visible as
        // the toolbars move in.
        slideToolbars(1, object : AnimatorCallback() {

            override fun onAnimationStart(animation: Animator) {
                binding.photoPickerTitleBar.visibility = View.VISIBLE
                binding.previewBottomContainer.visibility = View.VISIBLE
            }
        })
    }

    /**
     * Always consumes the back press. From the result page it returns to the album; otherwise it
     * exits, asking first if a slider value differs from the last print or any photo is edited,
     * unless a print run has already finished.
     */
    override fun interceptBackPress(isKeyDown: Boolean): Boolean {
        if (!isAdded) {
            return true
        }
        if (parentFragment is ImportContentGroupFragment) {
            if ((parentFragment as ImportContentGroupFragment).currentPage === CardPage.RESULT) {
                (parentFragment as ImportContentGroupFragment).switchToPage(
                    CardPage.ALBUM,
                    true
                )
                return true
            }
        }
        // During printing or processing the press is swallowed and nothing happens.
        if (!isEditAllowed()) {
            return true
        }
        val model = previewViewModel.currentFilter
        var needSave = model != null
                && filterValueMap[model.productName] != null &&
                filterValueMap[model.productName] != currentFilterValue

        val c = importViewModel.photos.size
        for (i in 0 until c) {
            if (importViewModel.photos[i].isEdited) {
                needSave = true
                break
            }
        }
        // After a finished print the photos are restored and cleared and the empty removed path is
        // posted, so the exit below happens without a dialog.
        if (printFinished) {
            importViewModel.photos.forEach {
                it.restore()
            }
            importViewModel.removedPath.postValue("") //标记 数据图片已经保存完了
            importViewModel.photos.clear()
            needSave = false
        }
        if (needSave) {
            val dialog = ConfirmDialog(requireContext(), R.style.result_dialog)
            dialog.setTitleText(resources.getString(R.string.import_edit_back_title_txt))
            dialog.setMessageText(resources.getString(R.string.import_edit_back_txt))
            // Confirming discards the edits by restoring each photo before posting the exit event;
            // cancelling leaves the screen as it is.
            dialog.setConfirmListener(listener = object : ConfirmDialog.OnConfirmListener {
                override fun onConfirm(dialog: ConfirmDialog) {
                    if (!isAdded) return
                    importViewModel.photos.forEach {
                        it.restore()
                    }
                    importViewModel.exitEvent.postValue(true)
                }
            })
            dialog.show()
        } else {
            importViewModel.exitEvent.postValue(true)
        }

        return true
    }

    /**
     * Locks the screen for printing: shows the loading view, clears isTakingPhoto so edit actions
     * are refused, disables filter selection and swiping, reports the edit summary and starts
     * printing at index 0.
     */
    private fun startPrintingPhotos() {
        val processing = importViewModel.editHandler?.isProcessing()
        LogHelper.tag("ray30").debug("开始打印1 mIsTakePhoto $isTakingPhoto p: $processing")
        if (!isEditAllowed()) {
            return
        }
        LogHelper.tag("ray30")
            .debug("开始打印2  mImportPreviewViewModel.mHandlePath $processing")
        binding.saveText?.text = ""
        ViewUtils.setVisibility(binding.printLoading, View.VISIBLE)
        isTakingPhoto = false
        filterViewModel.setSelectEnabled(false)
        binding.viewPager.isUserInputEnabled = false
        requireView().findViewById<PrintImageView>(R.id.captureImage).setImageDrawable(null)

        if (importViewModel.photos.size == 0) {
            return
        }

        recordEditData(importViewModel.photos)
        printImageHandler?.setShowPreview(false)
        // Clears the image loader's memory cache before the run begins.
        ImageLoader.clearMemoryCache(requireContext())
        printAlbumBitmap(0)
    }

    private fun hideLottieView(lottieAnimationView: LottieAnimationView?) {
        lottieAnimationView?.apply {
            if (isAnimating) {
                cancelAnimation()
            }
            ViewUtils.setVisibility(lottieAnimationView, View.GONE)
        }
    }

    /**
     * Counts how many photos have each edit and sends one report together with the current
     * filter's stored strength and the activity id.
     */
    private fun recordEditData(list: List<PhotoEditState>) {
        var brightnessNum = 0
        var clipNum = 0
        var rotationNum = 0
        var correctNum = 0
        var borderNum = 0
        for (singleState in list) {
            if (singleState.isBrightnessChanged) {
                brightnessNum++
            }
            if (singleState.isClipped) {
                clipNum++
            }
            if (singleState.isRotated) {
                rotationNum++
            }
            if (singleState.isCorrected) {
                correctNum++
            }
            // A photo counts toward borders when its flag is true or still null; only an explicit
            // false is left out.
            if (singleState.hasBorder != null &&
                singleState.hasBorder == true
            ) {
                borderNum++
            } else if (singleState.hasBorder == null) {
                borderNum++
            }
        }
        val data = EditData()
        previewViewModel.currentFilter?.productName?.apply {
            filterValueMap[this]?.apply {
                data.filter_value = this
            }
        }
        data.photo_num = list.size
        data.brightness = brightnessNum
        data.clip = clipNum
        data.rotation = rotationNum
        data.correction = correctNum
        // The border count is sent only when a border or border color was chosen.
        if (previewViewModel.selectedBorder != null || previewViewModel.selectedBorderColor != null) {
            data.border = borderNum.toString()
        }
        data.act_id = filterViewModel.actId
        BusinessReportHelper.instance.reportEditData("PHOTO_EDIT_SAVE", data)
    }

    /**
     * Prints photo i with its preview config; the completion callback hands i + 1 to
     * onPrintTaskFinished, so photos print strictly one after another.
     */
    private fun printAlbumBitmap(i: Int) {
        dLog.d(
            "ray",
            ImportEditPhotoFragment::class.java.simpleName + " printAlbumBitmap index " + i
        )
        val currentEditState = importViewModel.photos[i]
        // A photo without a path ends the whole run through resetForPrintError.
        if (currentEditState.path == null || currentEditState.path!!.isEmpty()) {
            resetForPrintError("index $i  path is null")
            return
        }
        var nextIndex = i + 1
        importViewModel.printPhoto(
            currentEditState,
            previewViewModel.getPhotoConfig(currentEditState.path)
        ) {
            onPrintTaskFinished(nextIndex, i)
        }


    }

    /**
     * Decides the next step after a photo prints: i is the next index and sid the one just done. A
     * next index still in range prints that photo, otherwise the run ends.
     */
    private fun onPrintTaskFinished(i: Int, sid: Int) {
        val c = importViewModel.photos.size
        // If the next photo is the last and already printed, the run stops early without marking
        // the print finished.
        if (i == c - 1 && importViewModel.photos[c - 1].isPrinted) {
            resetForPrintError("全部打印动画结束 $sid c $c")
        } else {
            if (i < c) {
                dLog.d(
                    "ray",
                    ImportEditPhotoFragment::class.java.simpleName + "  有任务继续打印 i " + i + " c " + c
                )
                LogHelper.tag("ray30").debug("有任务继续打印 $")
                printAlbumBitmap(i)
            } else {
                resetForPrintError("全部打印动画结束 $sid c $c")
                // A complete run marks the print finished, clears every photo's print flag and
                // takes the current filter's stored strength as the new baseline for back-press
                // checks.
                printFinished = true
                for (editState in importViewModel.photos) {
                    editState.setNeedPrint(false)
                }
                previewViewModel.currentFilter?.apply {
                    if (filterValueMap[this.productName] != null) {
                        currentFilterValue = filterValueMap[this.productName]!!
                    }
                }
            }
        }
    }

    /**
     * The first filter update builds the adapter from the shared photo list and sizes the progress
     * bar after layout; later updates only redraw the visible page.
     */
    private fun setupPhotoAdapter() {
        if (photoAdapter == null) {
            photoAdapter = ImportEditPhotoAdapter(this)
            binding.viewPager.adapter = (photoAdapter)
            photoAdapter?.setData(importViewModel.photos)
            // Posted so the bar has its measured width when the marker width is computed.
            binding.bottomProgressBar.post { updateProgressBar() }

        } else {
            photoAdapter!!.notifyItemChanged(binding.viewPager.currentItem)
        }

        binding.filterSum.text = "/" + photoAdapter?.itemCount

    }

    /**
     * Posted to the view's queue and skipped once detached; it restores the screen after a print
     * run whether it failed or completed.
     */
    private fun resetForPrintError(b: String) {
        post {
            if (!isAdded) return@post
            dLog.d("ray", this.javaClass.simpleName + " " + b)
            currentItemFragment?.onPrintReset()
            setTakingPhoto(true)
            filterViewModel.setSelectEnabled(true)
            binding.viewPager.isUserInputEnabled = true
            binding.saveText?.text = resources.getString(R.string.photo_save)
            ViewUtils.setVisibility(binding.printLoading, View.GONE)
        }
    }
    /*结束 控制处理打印*/

    fun saveResult(captureResult: CaptureResult?, model: FilterModel?, localFileId: String): AlbumRecord? {
        if (captureResult != null && model != null) {
            val record = AlbumRecord()
            record.materialId = model.materialId
            record.productName = model.productName
            record.createTime = System.currentTimeMillis()
            if (record.materialId.isNullOrEmpty()) {
                record.materialId = "1"
            }
            record.path = captureResult.path
            record.width = captureResult.width
            record.height = captureResult.height
            record.localFileId = localFileId
            var rotationOut: String? = ""
            // rotationOut is set only when the filter's process list names the "rotationOut" step.
            model.processConfig?.process?.forEach {
                if (it == "rotationOut") {
                    rotationOut = it
                }
            }
            val rotationConfig =
                model.processConfig?.getProcessConfig("rotationOut", RotationProcessConfig::class.java)
            // The record is marked for rotated output when that step is present and its config
            // does not request HORIZONTAL, including when no config is found.
            if (rotationConfig?.request != ProcessorOrientation.HORIZONTAL && !rotationOut.isNullOrEmpty()) {
                record.rotationOut = true
            }
            ResultRepository.instance.insert(record)
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.mainThread())
                .subscribe({
                }, {
                    LogHelper.error("saveResult insert result $it")
                })
            return record
        }
        LogHelper.error("db insert saveResult data is null ")
        return null
    }

    /**
     * 放弃添加照片
     */
    fun removeCurrentPhoto() {
        // Removes the shown photo unless it has no path, is already printed or is the only photo
        // left; the removed path is posted so other screens can react.
        val adapter = photoAdapter ?: return
        val currentPosition = binding.viewPager.currentItem
        val photoEditState = adapter.getItem(currentPosition) ?: return
        if (!photoEditState.path.isNullOrEmpty() && !photoEditState.isPrinted) {
            if (adapter.itemCount == 1) {
                return
            }
            importViewModel.removedPath.postValue(photoEditState.path!!)
            importViewModel.photos.remove(photoEditState)
            // When the last page is removed the pager first moves one page back so the counter and
            // selection stay on an existing photo.
            if (currentPosition == photoAdapter!!.itemCount - 1) {
                binding.viewPager.currentItem = photoAdapter!!.itemCount - 2
                binding.filterIndex.text = (photoAdapter!!.itemCount - 1).toString() + ""
            } else {
                binding.filterIndex.text = (currentPosition + 1).toString() + ""
            }
            adapter.removeItem(currentPosition)
            // Posted so the marker width is recomputed after the adapter has dropped the item.
            binding.bottomProgressBar.post { updateProgressBar() }
            binding.filterSum.text = "/" + adapter.itemCount
        }
    }

    fun getCurrentPhotoItem(): PhotoEditState? {
        return photoAdapter?.getItem(binding.viewPager.currentItem)
    }

    fun getPhotoAdapter(): ImportEditPhotoAdapter? {
        return photoAdapter
    }

    fun getFilterController(): CaptureFeature? {
        return filterEffectController
    }

    // 未在打印且处理器确认空闲时才允许编辑
    fun isEditAllowed(): Boolean {
        if (!isTakingPhoto) {
            return false
        }
        val processing = importViewModel.editHandler?.isProcessing()
        return processing != null && !processing
    }

    /**
     * Returns the strength from the last completed print rather than the filter's own default.
     */
    fun getDefaultFilterValue(): Float {
        return currentFilterValue
    }

    /**
     * Returns the live map, so callers' changes affect this fragment's back-press checks and edit
     * report.
     */
    fun getFilterValueMap(): MutableMap<String, Float> {
        return filterValueMap
    }

    /**
     * Exposed so callers can run or cancel the same delayed hide that the slider uses.
     */
    fun getShowEditButtonsTask(): ShowEditButtonsTask {
        return showEditButtonsTask
    }

    fun getCurrentItemFragment(): ImportEditPhotoItemFragment? {
        return currentItemFragment
    }

    fun getPrintImageHandler(): PrintImageHandler? {
        return printImageHandler
    }

    /**
     * Writing false blocks all edit actions through isEditAllowed until it is set back to true.
     */
    fun setTakingPhoto(y: Boolean) {
        this.isTakingPhoto = y
    }

    fun setCurrentItemFragment(fragment: ImportEditPhotoItemFragment?) {
        currentItemFragment = fragment
    }
}
