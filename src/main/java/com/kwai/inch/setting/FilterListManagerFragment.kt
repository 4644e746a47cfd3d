/*
 * Runs the screen where a user picks favourite filters from a three-column grid and sees them
 * mirrored in a horizontal "collection" strip. The strip is capped by a VIP-dependent limit and is
 * saved to the server. setupContent builds both adapters from the filter list and the user's
 * stored product ids. The listeners then drive manage mode, which snapshots the state on entry,
 * restores it on cancel and saves it on confirm. Two view-model flags carry state across methods:
 * getPhoneBound marks manage mode and getEmailBound marks a save in flight, which blocks back,
 * cancel and the VIP tip. A full-screen preview overlay grows out of a tapped grid cell through
 * ScaleEvaluator.
 */
package com.kwai.inch.setting

import android.animation.Animator
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kwai.common.android.DimenUtils
import com.kwai.common.android.ScreenUtils
import com.kwai.common.android.view.ViewUtils
import com.kwai.common.android.view.toast.ToastUtils
import com.kwai.inch.databinding.FilterListManagerLayoutBinding
import com.kwai.inch.databinding.FilterListManagerPreviewLayoutBinding
import com.kwai.inch.filter.FilterViewModel
import com.kwai.inch.home.HomeActivity
import com.kwai.inch.login.LoginActivity
import com.kwai.inch.report.BusinessReportHelper
import com.kwai.inch.report.ReportTracker
import com.kwai.inch.result.ResultGridLayoutManager
import com.kwai.module.data.dto.StatusDTO
import com.kwai.modules.imageloader.ImageLoader
import analytics.config.LogHelper
import com.kwai.modules.middleware.animator.AnimatorCallback
import com.drarotro.inch.R
import com.drarotro.inch.account.AccountManager
import log.core.Logger2
import common.ui.view.navbar.NavigationBarUtils
import org.koin.androidx.viewmodel.koin.getViewModel
import org.koin.core.context.KoinContextHandler

class FilterListManagerFragment : SettingBaseFragment() {
    /**
     * Content binding, created in createContentView; every access is null-safe so calls after the
     * view is gone do nothing.
     */
    private var binding: FilterListManagerLayoutBinding? = null
    /**
     * Three-column grid manager, created only once, together with filterAdapter.
     */
    private var gridLayoutManager: GridLayoutManager? = null

    /**
     * Preview overlay binding, inflated in setupPreview and added on top of mBinding.rootLayout.
     */
    private var previewBinding: FilterListManagerPreviewLayoutBinding? = null
    /**
     * Scoped to the activity, so it is shared with other fragments of the same activity; it also
     * holds the manage-mode and saving flags.
     */
    private val userInfoViewModel: UserInfoViewModel by lazy {
        KoinContextHandler.get().getViewModel(requireActivity(), UserInfoViewModel::class, null, null)
    }

    private val filterViewModel: FilterViewModel by lazy {
        KoinContextHandler.get().getViewModel(requireActivity(), FilterViewModel::class, null, null)
    }
    /**
     * Grid adapter, built once. A null value means setupContent has not run, and the buttons and
     * removeCollectAt treat that as a no-op.
     */
    var filterAdapter: FilterListManagerAdapter? = null
        private set

    /**
     * Bottom strip adapter. Its last item may be an "add filter" placeholder, which counting and
     * saving code must skip.
     */
    var collectAdapter: FilterCollectAdapter? = null
        private set

    /**
     * Snapshot of the grid items that were selected when manage mode was entered. Cancel uses it
     * to restore the grid, and it is cleared afterwards.
     */
    val selectedFilters: MutableList<FilterListManagerAdapter.FilterMagData> = ArrayList()
    /**
     * Snapshot of the strip items without the add placeholder, taken on entering manage mode and
     * put back on cancel.
     */
    val selectedCollects: MutableList<FilterCollectAdapter.FilterMagData> = ArrayList()

    /**
     * Shows the download overlay only while a batch is unfinished. For example, 3 of 10 gives the
     * text "3/10" and progress 0.3, while a total of 0 or 10 of 10 hides it.
     */
    private fun updateProgress() {
        if (filterViewModel.downloadTotal == 0 || filterViewModel.downloadTotal == filterViewModel.downloadedCount) {
            binding?.updateLoadingView?.visibility = View.GONE
        } else {
            binding?.updateLoadingView?.visibility = View.VISIBLE
            binding?.filterUpdateNum?.text =
                "${filterViewModel.downloadedCount}/${filterViewModel.downloadTotal}"
            binding?.progressBar?.setProgress(filterViewModel.downloadedCount * 1.0f / filterViewModel.downloadTotal)
        }
    }

    /**
     * The overlay fills the root but starts hidden. Its root gets a do-nothing listener so taps on
     * it don't reach the list underneath. Tapping the inner container starts hidePreview. When the
     * device has a navigation bar, the container gets a bottom margin of that height so its
     * content stays above the bar.
     */
    private fun setupPreview() {
        previewBinding = FilterListManagerPreviewLayoutBinding
            .inflate(LayoutInflater.from(context), mBinding.rootLayout, false)
        val previewParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT)
        previewBinding?.rootLayout?.setOnClickListener(EmptyPreviewClickListener)
        mBinding.rootLayout.addView(
            previewBinding!!.rootLayout, previewParams)
        if (NavigationBarUtils.hasNavigationBar(requireActivity())) {
            ViewUtils.setBottomMargin(previewBinding?.previewContainer,
                NavigationBarUtils.getNavigationBarHeight(requireActivity()))
        }
        previewBinding?.lottieView?.apply {
            setImageAssetsFolder("down_load_progress")
            setAnimation("down_load_progress/data.json")
        }
        // The loading animation loops until hidePreview cancels it.
        previewBinding?.lottieView?.repeatCount = ValueAnimator.INFINITE
        previewBinding?.rootLayout?.visibility = View.GONE
        previewBinding?.previewContainer?.setOnClickListener {
            hidePreview()
        }
    }

    /**
     * Must run after createContentView, because every binding access here depends on it. The
     * adapters and layout managers are created only on the first call, while the item lists are
     * rebuilt on every call. A cellIds value of null leaves the grid with nothing selected and the
     * strip holding only the add placeholder, provided the limit is above zero.
     */
    private fun setupContent() {
        BusinessReportHelper.getInstance().reportPageView("FILTER_MANAGEMENT", filterViewModel.currentFilterData.value)
        setupPreview()
        mBinding.titleName.setText(R.string.all_filter_txt)
        mBinding.rightBtn.setText(R.string.manager_txt)
        mBinding.cancelButton.text = resources.getString(R.string.dialog_btn_cancel_text)

        binding?.progressBar?.apply {
            setImageAssetsFolder("down_load_progress")
            setAnimation("down_load_progress/data.json")
        }
        updateProgress()
        // Sets the initial VIP look; observeLoginState refreshes it later.
        updateVipState()
        val cellIds = AccountManager.getInstance().getUser()?.productIds
        if (filterAdapter == null) {
            gridLayoutManager =
                ResultGridLayoutManager(context, 3)
            binding?.recyclerView?.layoutManager = gridLayoutManager
            val leftMargin = DimenUtils.dp2px(11F)
            val vMargin = DimenUtils.dp2px(16f)

            binding?.recyclerView?.addItemDecoration(GridMarginItemDecoration(3,
                leftMargin,
                vMargin,
                0, vMargin, vMargin))
            filterAdapter = FilterListManagerAdapter(userInfoViewModel, this)
            binding?.recyclerView?.adapter = filterAdapter
        }
        // Each grid item is marked selected when its materialId appears among the user's stored
        // product ids.
        val filterMagData = ArrayList<FilterListManagerAdapter.FilterMagData>()
        val models = filterViewModel.filterList.value
        // When the filter list is not loaded yet, the previous grid and strip contents stay in
        // place.
        if (models != null) {
            models.forEach { filterModel ->
                val filterItem = FilterListManagerAdapter.FilterMagData().apply {
                    this.filterModel = filterModel
                }
                cellIds?.forEach {
                    if (it == filterModel.materialId) {
                        filterItem.isSelected = true
                    }
                }
                filterMagData.add(filterItem)
            }
            filterAdapter?.replaceItems(filterMagData)

            if (collectAdapter == null) {
                val layoutManager = LinearLayoutManager(requireContext())
                layoutManager.orientation = RecyclerView.HORIZONTAL
                binding?.bottomRecyclerView?.layoutManager = layoutManager
                collectAdapter = FilterCollectAdapter(userInfoViewModel, this)
                binding?.bottomRecyclerView?.adapter = collectAdapter
            }
            // Builds the strip in the order of the stored ids, not the grid order. Empty ids and
            // ids without a matching model are dropped. For each id only the first matching model
            // is used, and its cover falls back to mvResInfo.iconUrl when blank.
            val collectMagData = ArrayList<FilterCollectAdapter.FilterMagData>()
            cellIds?.forEach {
                if (it.isNullOrEmpty()) {
                    return@forEach
                }
                for (i in models.indices) {
                    if (it == models[i].materialId) {
                        val item = FilterCollectAdapter.FilterMagData()
                        if (models[i].cover.isNullOrEmpty()) {
                            item.cover = models[i].mvResInfo?.iconUrl
                        } else {
                            item.cover = models[i].cover
                        }
                        item.name = models[i].displayName
                        item.filterId = models[i].materialId
                        collectMagData.add(item)
                        break
                    }
                }
            }
            // The placeholder is appended only while there is room. With limit 5 and 5 saved ids,
            // none is added.
            if (collectMagData.size < userInfoViewModel.vipLimit) {
                addAddFilterEntry(collectMagData)
            }
            collectAdapter?.replaceItems(collectMagData)
            updateCountText()
        }
    }

    /**
     * Opens the buy screen only when the host is HomeActivity; in any other host the call does
     * nothing.
     */
    private fun openBuyVipFragment() {
        if (context is HomeActivity) {
            SettingBaseFragment.addFragment(
                this.childFragmentManager,
                R.id.user_config_frame, BuyVipFragment::class.java)
        }
    }

    /**
     * Writes the ids to the local user first, so they change even when the request fails. Both
     * outcomes hide the loading view, bring back the confirm button and clear the saving flag set
     * by the confirm click. A status of 0 counts as success: it refreshes the current filter and
     * leaves the screen through the activity's back handling.
     */
    private fun saveCollect(collect: List<String>) {
        AccountManager.getInstance().getUser()?.productIds = collect
        val disposable = userInfoViewModel.collectProducts(collect)
            .subscribe({ baseDTO ->
                if (!isAdded) {
                    return@subscribe
                }
                Logger2.debug("ray2",
                    "saveMyCollect status " + (baseDTO as StatusDTO).getStatus() + "  data" + baseDTO.getMessage())
                if (mBinding != null) {
                    mBinding.loadingView?.visibility = View.GONE
                    mBinding.rightBtn?.visibility = View.VISIBLE
                }
                userInfoViewModel.emailBound = false
                if (baseDTO.getStatus() == 0) {
                    filterViewModel.loadFilterDataAndSelect(filterViewModel.currentFilterData.value)
                    activity?.onBackPressed()
                } else {
                    ToastUtils.showToast(R.string.save_cellect_fail_txt)
                }
            }
            ) { e ->
                if (mBinding != null) {
                    mBinding.loadingView?.visibility = View.GONE
                    mBinding.rightBtn?.visibility = View.VISIBLE
                }
                userInfoViewModel.emailBound = false
                ToastUtils.showToast(R.string.save_cellect_fail_txt)
                Logger2.error("ray2", "saveMyCollect error $e")
            }
        disposables.add(disposable)
    }

    /**
     * Wires the overlay close button, the download progress callback, the VIP tip and the confirm
     * and cancel buttons. Call it after setupContent so the adapters those handlers use already
     * exist.
     */
    private fun setupListeners() {
        binding?.loadingClose?.setOnClickListener {
            binding?.updateLoadingView?.visibility = View.GONE
        }

        // The empty listener makes the overlay absorb taps, so the list behind it can't be used
        // while a download runs.
        binding?.updateLoadingView?.setOnClickListener(EmptyMaskClickListener)

        LogHelper.tag("ray_dn").debug("${filterViewModel.downloadedCount}/${filterViewModel.downloadTotal}")
        // The callback receives the done count and the total, and the UI update is posted through
        // postRunnable. When done equals total it hides the overlay and unregisters itself, so
        // later callbacks don't touch this screen.
        filterViewModel.downloadListener = { done, total, updated ->
            postToView {
                binding?.filterUpdateNum?.text = "$done/$total"
                binding?.progressBar?.setProgress(done * 1.0f / total)
                if (done == total) {
                    binding?.updateLoadingView?.visibility = View.GONE
                    filterViewModel.downloadListener = null
                }
            }
        }

        // Ignored while a save runs. A logged-in non-VIP user goes to the buy screen, a logged-in
        // VIP gets no action, and a logged-out user goes to login with LoginCheckAction.
        binding?.vipTip?.setOnClickListener {
            if (userInfoViewModel.emailBound) {
                return@setOnClickListener
            }
            if (AccountManager.getInstance().isLogin()) {
                if (!AccountManager.getInstance().isVIP()) {
                    openBuyVipFragment()
                }
            } else {
                LoginActivity.start(context as Activity, LoginCheckAction)
            }
        }

        // Works as a toggle. Outside manage mode it enters manage mode. Inside manage mode it
        // saves, unless a filter download batch is unfinished; in that case it only shows the
        // download overlay and keeps the user in manage mode.
        mBinding.rightBtn.setOnClickListener {
            if (collectAdapter == null || filterAdapter == null) {
                return@setOnClickListener
            }
            if (!userInfoViewModel.phoneBound) {
                enterManageMode()
            } else {
                if (filterViewModel.downloadTotal != 0 &&
                    filterViewModel.downloadTotal != filterViewModel.downloadedCount) {
                    binding?.updateLoadingView?.visibility = View.VISIBLE
                    return@setOnClickListener
                }
                mBinding?.loadingView?.visibility = View.VISIBLE
                mBinding?.rightBtn?.visibility = View.GONE
                // Marks the save as running, which blocks back, cancel and the VIP tip until
                // saveCollect finishes.
                userInfoViewModel.emailBound = true
                val collect = ArrayList<String>()
                // The add placeholder has no filter id, so this null-or-empty check keeps it out
                // of the saved list.
                collectAdapter!!.getItems()?.forEach { item ->
                    if (!item.filterId.isNullOrEmpty()) {
                        collect.add(item.filterId!!)
                    }
                }
                ReportTracker.reportEvent("FILITER_MGT_FINISH")
                saveCollect(collect)
            }
        }
        // Undoes manage mode. It first clears every grid selection and then re-selects items whose
        // materialId matches the snapshot, so additions and removals made in manage mode are both
        // reverted. The strip is refilled from its snapshot, and the placeholder comes back only
        // when there is room. The snapshots are cleared last, so entering manage mode again starts
        // fresh.
        mBinding.cancelButton.setOnClickListener {
            if (userInfoViewModel.emailBound) {
                return@setOnClickListener
            }
            if (collectAdapter == null || filterAdapter == null) {
                return@setOnClickListener
            }
            filterAdapter?.getItems()?.forEach {
                it.isSelected = false
            }
            selectedFilters.forEach { filterMag ->
                filterAdapter?.getItems()?.forEach {
                    if (it.filterModel != null && filterMag.filterModel != null) {
                        if (it.filterModel?.materialId == filterMag.filterModel
                                ?.materialId) {
                            it.isSelected = true
                        }
                    }
                }
            }
            collectAdapter?.getItems()?.clear()
            collectAdapter?.getItems()?.addAll(selectedCollects)
            val limit = userInfoViewModel.vipLimit
            if (collectAdapter!!.getItems().size < limit) {
                appendAddFilterItem(collectAdapter!!)
            }
            exitManageMode()
            selectedFilters.clear()
            selectedCollects.clear()
            updateCountText()
        }
    }

    /**
     * nickLive is used only as a signal: every change re-applies the VIP look, which covers login
     * and VIP changes made in other screens.
     */
    private fun observeLoginState() {
        val loadingData = userInfoViewModel.nickLive
        loadingData.observe(viewLifecycleOwner, { updateVipState() })
    }

    /**
     * Switches between the VIP look (pro badge, no tip) and the non-VIP look (tip shown), each
     * with its own header background.
     */
    private fun updateVipState() {
        if (AccountManager.getInstance().isVIP()) {
            binding?.vipTip?.visibility = View.GONE
            binding?.proView?.visibility = View.VISIBLE
            binding?.bottomTitleContainer?.setBackgroundResource(R.drawable.bg_c7a780_14_top_radius14)
        } else {
            binding?.bottomTitleContainer?.setBackgroundResource(R.drawable.bg_black90_top_radius14)
            binding?.vipTip?.visibility = View.VISIBLE
            binding?.proView?.visibility = View.GONE
        }
    }

    /**
     * Adds the placeholder to a list before the list is handed to the adapter.
     */
    private fun addAddFilterEntry(data: ArrayList<FilterCollectAdapter.FilterMagData>) {
        val addItem = FilterCollectAdapter.FilterMagData()
        addItem.isAddFilter = true
        addItem.name = resources.getString(R.string.add_filter_txt)
        data.add(addItem)
    }

    /**
     * Adds the placeholder straight into the adapter's items only when the last item is not
     * already one, so calling it twice never doubles it. It does not notify the adapter;
     * exitManageMode, which runs after it on cancel, refreshes the whole strip.
     */
    private fun appendAddFilterItem(data: FilterCollectAdapter) {
        val lastItem = data.getItem(data.itemCount - 1)
        if (lastItem == null || !lastItem.isAddFilter) {
            val addItem = FilterCollectAdapter.FilterMagData()
            addItem.isAddFilter = true
            addItem.name = resources.getString(R.string.add_filter_txt)
            data.getItems().add(addItem)
        }
    }

    /**
     * Removes the strip item at position i. Then it un-marks the first grid item with the same
     * materialId and refreshes just that row with the "updateItem" payload.
     */
    fun removeCollectAt(i: Int) {
        if (filterAdapter == null || collectAdapter == null) return
        val item = collectAdapter!!.getItem(i)
        collectAdapter!!.removeItem(i)
        updateCountText()
        if (item != null) {
            for (j in filterAdapter!!.getItems().indices) {
                val filterModel = filterAdapter!!.getItems()[j].filterModel
                if (filterModel!!.materialId == item.filterId) {
                    filterAdapter!!.getItems()[j].isSelected = false
                    filterAdapter!!.updateItem(j, "updateItem")
                    break
                }
            }
        }
    }

    /**
     * While a save runs, back is consumed and ignored so the user stays on the screen until the
     * result arrives.
     */
    override fun onBackPressed(force: Boolean): Boolean {
        if (userInfoViewModel.emailBound) {
            return true
        }
        return super.onBackPressed(force)
    }

    override fun createContentView(inflater: LayoutInflater,
        container: ViewGroup): View {
        binding = FilterListManagerLayoutBinding
            .inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * setupContent runs first because it creates the adapters and the preview overlay that the
     * listeners and the later preview calls need.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupContent()
        setupListeners()
        observeLoginState()
    }
    /**
     * Returns true when there is no strip adapter. Otherwise it returns true once the item count,
     * including any placeholder, reaches the limit. For example, with limit 5, four filters plus
     * the placeholder give 5 >= 5, so the result is true.
     */
    fun canAddCollect(): Boolean {
        if (collectAdapter == null) {
            return true
        }
        val limit = userInfoViewModel.vipLimit
        return collectAdapter!!.itemCount >= limit
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Does nothing unless manage mode is on. It turns the flag off, brings back the back button,
     * restores the "manage" label and redraws both lists so item views can change to their normal
     * look.
     */
    fun exitManageMode() {
        if (!userInfoViewModel.phoneBound) {
            return
        }
        userInfoViewModel.phoneBound = false
        mBinding.cancelButton.visibility = View.GONE
        mBinding.leftBtn.visibility = View.VISIBLE
        mBinding.rightBtn.text = resources.getString(R.string.manager_txt)
        filterAdapter?.notifyDataSetChanged()
        collectAdapter?.notifyDataSetChanged()
    }

    /**
     * The overlay is first placed exactly over the tapped cell, using the cell's on-screen
     * position and size. It then grows to full screen in 300 ms. The evaluator runs from the
     * variable named end (the cell) to the one named start (the screen). For example, for a cell
     * at x=100 and 300 wide on a screen 1080 wide, halfway through gives x=50 and width 690.
     */
    fun playPreviewAnimation(view: View, filterMagData: FilterListManagerAdapter.FilterMagData) {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        // Returns early if setupPreview has not created the overlay. The cell's location has
        // already been read by then.
        val previewRootView = previewBinding?.rootLayout ?: return
        previewBinding?.lottieView?.playAnimation()
        val coverUrl = filterMagData.filterModel?.backgroundIntroUrl
        if (coverUrl != null) {
            ImageLoader.loadUri(previewBinding!!.imagePreview!!, Uri.parse(coverUrl))
        }
        val icon = filterMagData.filterModel?.contentIntroUrl
        if (icon != null) {
            ImageLoader.loadUri(previewBinding!!.filterIcon, Uri.parse(icon))
        }
        val layoutParams = previewRootView.layoutParams
        layoutParams.width = view.width
        layoutParams.height = view.height
        previewRootView.layoutParams = layoutParams
        previewRootView.x = location[0].toFloat()
        previewRootView.y = location[1].toFloat()
        previewBinding?.rootLayout?.visibility = View.VISIBLE
        val start = ScaleData()
        start.x = 0F
        start.y = 0F
        start.width = ScreenUtils.getScreenWidth()
        start.height = ScreenUtils.getScreenHeight()
        val end = ScaleData()
        end.x = location[0].toFloat()
        end.y = location[1].toFloat()
        end.width = view.width
        end.height = view.height
        val valueAnimator: ValueAnimator? = ValueAnimator.ofObject(ScaleEvaluator(), end, start)
        valueAnimator?.duration = 300
        valueAnimator?.addUpdateListener { animation ->
            val showValue = animation.animatedValue as ScaleData
            val lp = previewRootView.layoutParams
            lp.width = showValue.width
            lp.height = showValue.height
            previewRootView.layoutParams = lp
            previewRootView.x = showValue.x
            previewRootView.y = showValue.y

            // Redraws the images on each frame so they follow the changing size.
            previewBinding?.imagePreview?.invalidate()
            previewBinding?.filterIcon?.invalidate()
        }
        valueAnimator?.addListener(object : AnimatorCallback() {
            override fun onAnimationEnd(animation: Animator?) {
            }
        })
        valueAnimator?.start()

    }

    /**
     * The text is always replaced, but the one-second hide timer starts only when the tip was
     * hidden. A second call within that second therefore changes the text without extending the
     * display time. The timer does not hide the tip once the fragment is detached.
     */
    fun showFilterTip(str: String) {
        binding?.let {
            it.filterTip.text = str
            if (it.filterTip.visibility == View.VISIBLE) {
                return
            }
            it.filterTip.visibility = View.VISIBLE
            it.filterTip.postDelayed({
                if (!isAdded) {
                    return@postDelayed
                }
                it.filterTip.visibility = View.GONE
            }, 1000)
        }
    }

    /**
     * Does nothing if manage mode is already on. Selected grid items are copied into new wrappers
     * that share the filter model, so the snapshot keeps its selected state while the grid items
     * change. The strip snapshot is taken after the trailing placeholder is removed, so cancel
     * restores only real filters.
     */
    fun enterManageMode() {
        if (userInfoViewModel.phoneBound) {
            return
        }
        filterAdapter!!.getItems().forEach { entity ->
            if (entity.isSelected) {
                val filterMagData = FilterListManagerAdapter.FilterMagData()
                filterMagData.isSelected = entity.isSelected
                filterMagData.filterModel = entity.filterModel
                selectedFilters.add(filterMagData)

            }
        }
        userInfoViewModel.phoneBound = true
        mBinding.cancelButton.visibility = View.VISIBLE
        mBinding.leftBtn.visibility = View.GONE
        mBinding.rightBtn.text = resources.getString(R.string.filter_manager_confrim_txt)
        filterAdapter?.notifyDataSetChanged()
        if (collectAdapter == null) {
            return
        }
        // The placeholder can only be last, so only the final item is checked.
        val addItem = collectAdapter!!.getItem(collectAdapter!!.itemCount - 1)
        if (addItem != null && addItem.isAddFilter) {
            collectAdapter!!.getItems().removeAt(collectAdapter!!.itemCount - 1)
        }
        collectAdapter?.notifyDataSetChanged()
        // These are the same item objects the strip holds, not copies.
        selectedCollects.addAll(collectAdapter!!.getItems())
    }

    /**
     * Mirrors a grid toggle into the strip. A selected item is appended, with its cover falling
     * back to mvResInfo.iconUrl, and the strip scrolls to the end to show it. A deselected item's
     * id is passed to the adapter's selectFilterById. The count text is refreshed in both cases,
     * and also when the strip adapter doesn't exist.
     */
    fun syncCollectItem(filterItem: FilterListManagerAdapter.FilterMagData?) {
        if (filterItem == null) {
            return
        }
        if (collectAdapter != null) {
            if (filterItem.isSelected) {
                val collectAddItem = FilterCollectAdapter.FilterMagData()
                if (filterItem.filterModel?.cover.isNullOrEmpty()) {
                    collectAddItem.cover = filterItem.filterModel?.mvResInfo?.iconUrl
                } else {
                    collectAddItem.cover = filterItem.filterModel?.cover
                }
                collectAddItem.name = filterItem.filterModel?.displayName
                collectAddItem.filterId = filterItem.filterModel?.materialId
                collectAdapter!!.addItem(collectAddItem)
                binding?.bottomRecyclerView?.scrollToPosition(collectAdapter!!.itemCount - 1)
            } else {
                collectAdapter!!.selectFilterById(filterItem.filterModel?.materialId)
            }
        }
        updateCountText()
    }

    /**
     * Cancels the looping animation and slides the overlay down by its own height. It is hidden
     * only when the slide ends, and the listener then removes itself so it doesn't fire again on
     * later animations.
     */
    fun hidePreview() {
        val previewRootView = previewBinding?.rootLayout
        if (previewRootView != null) {
            previewBinding?.lottieView?.cancelAnimation()
            previewRootView.animate().y(previewRootView.height.toFloat())
                .setDuration(300)
                .setListener(object : AnimatorCallback() {
                    override fun onAnimationEnd(animation: Animator?) {
                        previewBinding?.rootLayout?.visibility = View.GONE
                        animation?.removeListener(this)
                    }
                })
                .start()
        }
    }

    /**
     * Counts only real filters, so a trailing placeholder is left out of the count. For example,
     * three items ending in the placeholder with limit 5 show "2/5".
     */
    fun updateCountText() {
        val collect = collectAdapter ?: return
        val limit = userInfoViewModel.vipLimit
        val addItem = collect.getItem(collect.itemCount - 1)
        val selectNum = if (addItem != null && addItem.isAddFilter) {
            collect.itemCount - 1
        } else {
            collect.itemCount
        }
        binding?.selectFilterNum?.text = "$selectNum/$limit"
    }

    /**
     * Exits manage mode so the activity-scoped flag isn't left on for the next screen. It drops
     * the nickLive observer and the download callback so neither touches the released view, and it
     * clears the saving flag in case a save result never reached the UI.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        exitManageMode()
        userInfoViewModel.nickLive.removeObservers(viewLifecycleOwner)
        filterViewModel.downloadListener = null
        userInfoViewModel.emailBound = false
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger2.debug("ray5", "${FilterListManagerFragment::class.java.simpleName} onDestroy")
    }

    /**
     * Interpolates each field linearly as start + (end − start) × fraction, truncating width and
     * height to whole pixels. If either end is null it returns an all-zero ScaleData.
     */
    class ScaleEvaluator : TypeEvaluator<ScaleData> {
        override fun evaluate(fraction: Float,
            startValue: ScaleData?,
            endValue: ScaleData?): ScaleData {
            val retData = ScaleData()
            if (startValue == null || endValue == null) {
                return retData
            }
            retData.x = startValue.x + (endValue.x - startValue.x) * fraction
            retData.y = startValue.y + (endValue.y - startValue.y) * fraction
            retData.width = (startValue.width + (endValue.width - startValue.width) * fraction).toInt()
            retData.height = (startValue.height + (endValue.height - startValue.height) * fraction).toInt()
            return retData
        }
    }

    /**
     * One animation frame of the overlay: screen position as floats, size in whole pixels.
     */
    class ScaleData {
        var x: Float = 0F
        var y: Float = 0F
        var width: Int = 0
        var height: Int = 0
    }
}
