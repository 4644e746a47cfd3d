/*
 * Shows the filter cards in a ViewPager2 and keeps the pager in step with an activity-wide
 * FilterViewModel. It also reports user actions as the card page moves between home, capture,
 * album and result. The view model's filter list fills HomeFilterCellAdapter, its selected filter
 * drives the pager, and page selection posts back into it. Its card page sets the title offset,
 * arrow visibility and whether tilt sensing runs. Click handlers set one-shot flags (camera, back,
 * arrow, pending position) that the observers read and clear to pick a report label or scroll
 * mode. HomeFilterStyler is created before observers are attached and updates the title and footer
 * buttons.
 */
package com.kwai.inch.home

import android.Manifest
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.kwai.common.android.ResourceUtils
import com.kwai.common.android.view.AutoTextViewUtils
import com.kwai.common.android.view.ViewUtils
import com.kwai.inch.camera.CaptureFragment
import com.kwai.inch.filter.FilterViewModel
import com.kwai.inch.home.cell.CellCard
import com.kwai.inch.home.cell.CellFragment
import com.kwai.inch.launch.LaunchCallback
import com.kwai.inch.launch.PermissionRequestFragment
import com.kwai.inch.model.SourceType
import com.kwai.inch.report.BusinessReportHelper
import com.kwai.modules.log.AppLogger
import com.kwai.modules.middleware.annotation.LayoutID
import com.tbruyelle.rxpermissions2.RxPermissions
import com.drarotro.inch.R
import com.drarotro.inch.base.BaseFragment
import analytics.config.LogHelper
import kotlinx.android.synthetic.main.frg_home_filter_layout.*
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.koin.getViewModel

@LayoutID(R.layout.frg_home_filter_layout)
class HomeFilterFragment : BaseFragment(), CellFragment.CellClickListener, LaunchCallback {
    private var listLoaded = false
    /**
     * Scoped to the activity, so other fragments of the same activity share this instance; lazy,
     * so it resolves only once the fragment is attached.
     */
    private val filterViewModel by lazy {
        getKoin().getViewModel(requireActivity(), FilterViewModel::class, null, null)
    }
    private var cellAdapter: HomeFilterCellAdapter? = null
    private var sensorManager: SensorManager? = null
    private var rotationSensor: Sensor? = null

    /**
     * Set by the camera button so the card page observer does not also log the HOME to CAPTURE
     * move as a pull; the observer clears it.
     */
    private var cameraClicked = false
    private var nameAnimator: ValueAnimator? = null
    /**
     * Two vertical offsets for the filter title, one per page; animateFilterText moves between
     * them, and the card page observer compares the current offset with them to skip a redundant
     * animation.
     */
    private val homeTitleMarginBottom = ResourceUtils.getDimensionPixelSize(R.dimen.home_filter_title_margin_bottom)
    private val captureTitleMarginBottom =
        ResourceUtils.getDimensionPixelSize(R.dimen.capture_filter_title_margin_bottom)
    /**
     * Last page seen by the card page observer; compared with the new page before it is
     * overwritten, to detect HOME to CAPTURE and CAPTURE to HOME moves.
     */
    private var currentPage = CardPage.HOME
    /**
     * Sentinel for no pending jump. The gallery handler stores the current item here, and the next
     * selected-filter update jumps without animation, then resets it to the same expression.
     */
    private var pendingPosition = -Int.MIN_VALUE

    private lateinit var mHomeFooterModel: HomeFilterStyler
    /**
     * One-shot flags like cameraClicked: backClicked marks a return home through a card tap, and
     * arrowClicked marks a title-arrow switch whose report was already sent.
     */
    private var backClicked = false
    private var backListener: FilterBackListener? = null
    private var arrowClicked = false

    /**
     * Set only when the parent is a HomeFragment. Every use is null-safe, so the card page checks
     * and reports are skipped otherwise; it is cleared in onDestroyView.
     */
    private var homeFragment: HomeFragment? = null

    /**
     * Returns true when write storage is already granted. Otherwise it removes any earlier child
     * tagged "permission", adds a fresh PermissionRequestFragment and returns false, so the
     * gallery handler stops there. The commits allow state loss, so they do not throw if state was
     * already saved.
     */
    private fun requestStoragePermission(): Boolean {
        val rxPermissions = RxPermissions(this)
        return if (!rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            val bundle = PermissionRequestFragment.buildArguments(PermissionRequestFragment.getStorageRequest())
            val fragment = childFragmentManager.findFragmentByTag("permission")
            if (fragment != null) {
                childFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
            }
            childFragmentManager.beginTransaction().add(PermissionRequestFragment::class.java, bundle, "permission")
                .commitAllowingStateLoss()
            false
        } else {
            true
        }
    }

    private fun initSensor() {
        // Both stay null if the service or sensor is missing; registerSensor and unregisterSensor
        // then do nothing through the safe calls.
        sensorManager = requireContext().getSystemService(Context.SENSOR_SERVICE) as? SensorManager
        rotationSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ORIENTATION)
    }

    /**
     * Animates the title's offset from start to end over 200 ms. A running animator is cancelled
     * first, which snaps it to its old end, and then the offset is set to start so the new run
     * begins from a known value. For HOME to CAPTURE, start is homeTitleMarginBottom and end is
     * captureTitleMarginBottom.
     */
    private fun animateFilterText(start: Int, end: Int) {
        if (nameAnimator?.isStarted == true) {
            nameAnimator?.cancel()
        }
        AutoTextViewUtils.setOffset(ae_filter_name, start)
        nameAnimator = ValueAnimator.ofInt(start, end)
        nameAnimator?.duration = 200L
        nameAnimator?.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator?) {
                AutoTextViewUtils.setOffset(ae_filter_name, animation?.animatedValue as Int)
            }
        })
        nameAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {

            }

            // Both end and cancel snap to end, so the title never stays at a partial offset.
            override fun onAnimationEnd(animation: Animator?) {
                AutoTextViewUtils.setOffset(ae_filter_name, end)
            }

            override fun onAnimationCancel(animation: Animator?) {
                AutoTextViewUtils.setOffset(ae_filter_name, end)
            }

            override fun onAnimationStart(animation: Animator?) {
            }
        })
        nameAnimator?.start()
    }

    private fun registerSensor() {
        // SENSOR_DELAY_GAME gives frequent updates, so card tilt follows the device smoothly.
        sensorManager?.registerListener(sensorListener, rotationSensor, SensorManager.SENSOR_DELAY_GAME)
    }

    private val sensorListener = object : SensorEventListener {
        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        }

        // Sends the device tilt to every card attached to the pager's RecyclerView, including the
        // neighbour pages kept by offscreenPageLimit. Each page root's first child is expected to
        // be a CellCard; any other page is skipped by the safe cast.
        override fun onSensorChanged(event: SensorEvent) {
            val recyclerView = cellAdapter?.recyclerView
            val lm = recyclerView?.layoutManager
            if (lm != null) {
                for (i in 0 until lm.childCount) {
                    val holder = lm.getChildAt(i)
                    if (holder != null) {
                        val card = (holder as ViewGroup).getChildAt(0) as? CellCard
                        // Normalize the orientation angles to [-1, 1]
                        val pitch = event.values[SensorManager.DATA_Z] / 90
                        // Roll is clamped to [-90, 90] before scaling: a reading of 120 becomes 90
                        // and gives 1.0, while -45 gives -0.5. Pitch is divided by 90 directly, so
                        // 45 gives 0.5.
                        val roll =
                            if (event.values[SensorManager.DATA_Y] > 90) 90f else if (event.values[SensorManager.DATA_Y] < -90) -90f else event.values[SensorManager.DATA_Y]
                        val rollNormalizer = roll / 90
                        card?.onRotationVectorChanged(pitch, rollNormalizer)
                    }
                }

            }
        }
    }

    /**
     * Guarded by view because viewLifecycleOwner is only available while the view exists.
     */
    private fun removeViewModelObservers() {
        if (view != null) {
            filterViewModel.filterList.removeObservers(viewLifecycleOwner)
            filterViewModel.selectedFilterLiveData.removeObservers(viewLifecycleOwner)
            filterViewModel.cardPageLiveData.removeObservers(viewLifecycleOwner)
        }
    }

    /**
     * Wires the three LiveData observers, the pager callbacks, the page transformer and the title
     * and footer click handlers. It must run after cellAdapter and mHomeFooterModel are set.
     */
    private fun observeViewModel() {
        filterViewModel.filterList.observe(viewLifecycleOwner, Observer { it ->
            val sourceType = if (it.isNotEmpty()) it.first().sourceType else SourceType.REMOTE
            AppLogger.log("HomeFragment setListener==> $sourceType")
            // When a remote list replaces existing items, the recycled pool is cleared and the
            // adapter is detached and reattached. Pages are then rebuilt instead of rebinding
            // pooled views from the old list. An empty list is treated as remote.
            if (sourceType == SourceType.REMOTE && cellAdapter?.hasItems() == true) {
                (viewPager.getChildAt(0) as? RecyclerView)?.recycledViewPool?.clear()
                viewPager.adapter = null
                cellAdapter?.setItems(it)
                viewPager.adapter = cellAdapter
            } else {
                cellAdapter?.setItems(it)
            }
            // A restored index jumps without animation; the sentinel means there is nothing to
            // restore.
            val index = filterViewModel.restoreSelectedIndex(it)
            if (index != -Int.MIN_VALUE) {
                viewPager.setCurrentItem(index, false)
            }
            listLoaded = false

            // The footer is refreshed for whatever page is current after the list changes, with a
            // scroll offset of 0.
            cellAdapter?.getFilterModel(viewPager.currentItem)?.let { model ->
                mHomeFooterModel.updateFootButtons(model, 0f)
            }
        })
        // Moves the pager to the selected filter. A pending gallery position forces a jump without
        // animation, without checking the index. Otherwise only a found index (above -1) scrolls,
        // with animation. The reports below use one-shot flags: a panel click is reported once,
        // and the arrow flag suppresses a second report because the arrow handler already sent
        // one.
        filterViewModel.selectedFilterLiveData.observe(viewLifecycleOwner, Observer {
            cellAdapter?.let { adapter ->
                val index = adapter.indexOfModel(it)
                if (pendingPosition != -Int.MIN_VALUE) {
                    viewPager.setCurrentItem(index, false)
                    pendingPosition = -Int.MIN_VALUE
                } else if (index > -1) {
                    viewPager.setCurrentItem(index, true)
                }
                if (homeFragment?.isPanelClicked == true) {
                    homeFragment?.isPanelClicked = false
                    BusinessReportHelper.getInstance()
                        .reportFilterSwitch("click_panel", filterViewModel.selectedFilterLiveData.value, "home", null)
                    BusinessReportHelper.getInstance().reportPageView("FILTER_HOME", filterViewModel.selectedFilterLiveData.value)
                }
                if (homeFragment?.getCurrentCardPage() == CardPage.HOME) {
                    // The arrow handlers set arrowClicked after setCurrentItem. onPageSelected
                    // uses postValue, so this observer runs later and still sees the flag.
                    if (!arrowClicked) {
                        BusinessReportHelper.getInstance().reportFilterSwitch(
                            if (filterViewModel.userSelected) "click_panel" else "pull",
                            filterViewModel.selectedFilterLiveData.value, "home", null
                        )
                        if (filterViewModel.userSelected) filterViewModel.userSelected = false

                    } else {
                        arrowClicked = false
                    }
                }
                if (homeFragment?.getCurrentCardPage() == CardPage.CAPTURE) {
                    if (!arrowClicked) {
                        BusinessReportHelper.getInstance().reportFilterSwitch(
                            if (filterViewModel.userSelected) "click_panel" else "pull",
                            filterViewModel.selectedFilterLiveData.value, "shoot", filterViewModel.requestId
                        )
                        if (filterViewModel.userSelected) filterViewModel.userSelected = false
                    } else {
                        arrowClicked = false
                    }
                }
            }
        })
        // The transition checks read currentPage before it is updated further down, so their order
        // matters. A camera or back click has already reported itself, so only a drag is reported
        // as "pull" here.
        filterViewModel.cardPageLiveData.observe(viewLifecycleOwner, Observer {
            AppLogger.withTag("ray11").debug("pagechage $it")
            if (currentPage == CardPage.HOME && it == CardPage.CAPTURE) {
                if (cameraClicked) {
                    cameraClicked = false
                } else {
                    BusinessReportHelper.getInstance()
                        .reportEnterShoot("camera", "pull", filterViewModel.selectedFilterLiveData.value)
                }
                BusinessReportHelper.getInstance()
                    .reportFilterSwitch("click_panel", filterViewModel.selectedFilterLiveData.value, "shoot", null)
            } else if (currentPage == CardPage.CAPTURE && it == CardPage.HOME) {
                BusinessReportHelper.getInstance()
                    .reportFilterHomeAction(if (backClicked) "click" else "pull", "BACK_HOME")
                if (backClicked) {
                    backClicked = false
                }
                BusinessReportHelper.getInstance()
                    .reportFilterSwitch("click_panel", filterViewModel.selectedFilterLiveData.value, "home", null)
            }
            // On HOME the arrows are refreshed from the selected index and the title moves to the
            // home offset. On CAPTURE the arrows are hidden and the title moves to the capture
            // offset. On other pages the title is hidden.
            if (it == CardPage.HOME) {
                ViewUtils.show(ae_filter_name)
                val pos = filterViewModel.selectedIndex
                if (pos >= 0) {
                    mHomeFooterModel.updateArrowVisibility(pos, cellAdapter?.itemCount ?: 0, filterViewModel.currentPage)
                }
                if (AutoTextViewUtils.getOffset(ae_filter_name) != homeTitleMarginBottom) {
                    animateFilterText(captureTitleMarginBottom, homeTitleMarginBottom)
                }
            } else if (it == CardPage.CAPTURE) {
                ViewUtils.show(ae_filter_name)
                ae_filter_name?.setLeftVisibility(View.GONE)
                ae_filter_name?.setRightVisibility(View.GONE)
                if (AutoTextViewUtils.getOffset(ae_filter_name) != captureTitleMarginBottom) {
                    animateFilterText(homeTitleMarginBottom, captureTitleMarginBottom)
                }
            } else {
                ViewUtils.hide(ae_filter_name)
            }
            currentPage = it
            // Tilt is only sensed on the home page.
            if (it != CardPage.HOME) {
                unregisterSensor()
            } else {
                registerSensor()
            }
            // The when covers all four CardPage values, so each page maps to one page-view name.
            BusinessReportHelper.getInstance().reportPageView(
                when (it) {
                    CardPage.HOME -> "FILTER_HOME"
                    CardPage.CAPTURE -> "FILTER_SHOOT"
                    CardPage.RESULT -> "FILTER_ALBUM"
                    CardPage.ALBUM -> "ALBUM_IMPORT"
                }, filterViewModel.selectedFilterLiveData.value
            )
        })

        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Passes each scroll state to every attached card, as the sensor listener does.
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                cellAdapter?.recyclerView?.let { recyclerView ->
                    val lm = recyclerView?.layoutManager
                    if (lm != null) {
                        for (i in 0 until lm.childCount) {
                            val holder = lm.getChildAt(i)
                            if (holder != null) {
                                val card = (holder as ViewGroup).getChildAt(0) as? CellCard
                                card?.onPageScrollStateChanged(state)
                            }
                        }
                    }
                }
            }

            // Posts the page's filter only when it differs from the current one, so the
            // selected-filter observer scrolling to the same item does not loop back. The footer
            // binding is deferred through postToView.
            override fun onPageSelected(position: Int) {
                cellAdapter?.getFilterModel(position)?.let {
                    if (it != filterViewModel.selectedFilterLiveData.value) {
                        filterViewModel.selectedFilterLiveData.postValue(it)
                    }
                    postToView(object : Runnable {
                        override fun run() {
                            mHomeFooterModel.bindFilter(
                                cellAdapter?.itemCount,
                                position,
                                it,
                                filterViewModel.currentPage
                            )
                        }
                    })
                }
            }
        })
        // Runs for each visible page on every scroll frame, letting the card animate itself and
        // the footer follow the same offset.
        viewPager.setPageTransformer { page, position ->
            if (page is ViewGroup && page.getChildAt(0) != null) {
                run {
                    val container = page.getChildAt(0) as CellCard
                    container.transformPage(container, position)
                    mHomeFooterModel.onScrollOffset(container, position)
                }
            }
        }
        // At the first or last page ViewPager2 clamps the target, so the item does not change.
        ae_filter_name.setLeftOnClickListener {
            viewPager.setCurrentItem(viewPager.currentItem - 1)
            arrowClicked = true
            BusinessReportHelper.getInstance()
                .reportFilterSwitch("click_arrow", filterViewModel.selectedFilterLiveData.value, "home", null)
        }
        ae_filter_name.setRightOnClickListener {
            viewPager.setCurrentItem(viewPager.currentItem + 1)
            arrowClicked = true
            BusinessReportHelper.getInstance()
                .reportFilterSwitch("click_arrow", filterViewModel.selectedFilterLiveData.value, "home", null)
        }
        foot_btn.setOnCameraClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                homeFragment?.selectCardPage(CardPage.CAPTURE, true)
                cameraClicked = true
                BusinessReportHelper.getInstance()
                    .reportEnterShoot("camera", "click", filterViewModel.selectedFilterLiveData.value)
            }
        })
        foot_btn.setOnGalleryClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Stops here when permission is missing, since the request fragment is shown
                // instead. The album switch only proceeds when a CaptureFragment is registered
                // under its class name in the manager that holds the parent fragment.
                // pendingPosition makes the next selected-filter update jump straight back to this
                // page.
                if (!requestStoragePermission()) return
                val captureFragment =
                    parentFragment?.parentFragmentManager?.findFragmentByTag(CaptureFragment::class.java.simpleName) as CaptureFragment?
                if (captureFragment != null) {
                    AppLogger.withTag("ray5").error("setOnGalleryClickListener  mCaptureFragment $captureFragment")
                    pendingPosition = viewPager.currentItem
                    postToView(object : Runnable {
                        override fun run() {
                            ViewUtils.hide(ae_filter_name)
                        }
                    })

                    homeFragment?.selectCardPage(CardPage.ALBUM, true)
                    BusinessReportHelper.getInstance()
                        .reportEnterImport(filterViewModel.selectedFilterLiveData.value)
                }
            }
        })
    }

    private fun unregisterSensor() {
        sensorManager?.unregisterListener(sensorListener)
    }

    /**
     * On the home page a card tap goes back through backListener. On the capture page it returns
     * home and sets backClicked, so the card page observer reports a click instead of a pull.
     * Other pages ignore the tap.
     */
    override fun onCellClick() {
        if (homeFragment?.getCurrentCardPage() == CardPage.HOME) {
            backListener?.onFilterBack()
        } else if (homeFragment?.getCurrentCardPage() == CardPage.CAPTURE) {
            homeFragment?.selectCardPage(CardPage.HOME, true)
            backClicked = true
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        AppLogger.withTag("ray41").debug("onActivityCreated  ")
        if (parentFragment is HomeFragment) {
            homeFragment = (parentFragment as HomeFragment)
        }
        // One page is kept on each side of the current one. Disabling prefetch and the view cache
        // sends detached pages straight to the recycled pool.
        viewPager.isUserInputEnabled = true
        viewPager.offscreenPageLimit = 1
        (viewPager.getChildAt(0) as RecyclerView).layoutManager?.isItemPrefetchEnabled = false
        (viewPager.getChildAt(0) as RecyclerView).setItemViewCacheSize(0)
        cellAdapter = HomeFilterCellAdapter(this)
        viewPager.adapter = cellAdapter
        // The styler must be assigned before observeViewModel, since the observers and callbacks
        // registered there read the lateinit mHomeFooterModel.
        val animationModule = HomeFilterStyler(ae_filter_name, foot_btn)
        mHomeFooterModel = animationModule
        observeViewModel()
        initSensor()
    }

    /**
     * The host context takes priority as back listener; the parent fragment is used only when the
     * context is not one.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FilterBackListener) {
            backListener = context
        }
        if (backListener == null && parentFragment is FilterBackListener) {
            backListener = parentFragment as FilterBackListener
        }
    }

    /**
     * Observers are removed, the adapter is detached and emptied, and homeFragment is dropped, so
     * a recreated view gets fresh ones in onActivityCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        removeViewModelObservers()

        // Detach the adapter and release its items
        viewPager.adapter = null
        cellAdapter?.clearItems()
        cellAdapter = null

        homeFragment = null
    }

    override fun onRelease() {

    }

    override fun onLaunch() {
    }

    /**
     * The sensor listener is registered in onResume and unregistered here, tying tilt updates to
     * the resumed state.
     */
    override fun onPause() {
        super.onPause()
        unregisterSensor()
    }

    override fun onResume() {
        super.onResume()
        registerSensor()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogHelper.info("ray", "${HomeFilterFragment::class.java.simpleName} onViewCreated")
    }

    /**
     * Receives back requests from card taps on the home page; supplied by the host context or
     * parent fragment in onAttach.
     */
    interface FilterBackListener {
        fun onFilterBack()
    }
}
