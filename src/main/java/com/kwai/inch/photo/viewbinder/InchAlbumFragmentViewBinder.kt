/*
 * Customizes the album picker screen. It inflates its own layout, connects its buttons to the
 * ImportViewModel and FilterViewModel scoped to the host activity, and adds an
 * ImportPreviewFragment into the preview container. bindView must run before onInterceptUserEvent,
 * because the listeners, observers and notch sizing act on the views that bindView looks up; any
 * view still null is skipped. Button taps post values into ImportViewModel LiveData. Observers on
 * refreshData, errorData, retryData and the selected filter then update the save button, batch
 * mode, the selection and the filter label. onDestroy detaches those observers, removes the
 * preview fragment and clears view references.
 */
package com.kwai.inch.photo.viewbinder

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import common.notch.screen.util.NotchUtils
import com.airbnb.lottie.LottieAnimationView
import com.kwai.common.android.view.ViewUtils
import com.kwai.common.reflect.ReflectionUtils
import com.kwai.inch.config.SharePreferenceUtils
import com.kwai.inch.filter.FilterViewModel
import com.kwai.inch.model.FeeType
import com.kwai.inch.model.FilterModel
import com.kwai.inch.photo.ImportPreviewFragment
import com.kwai.inch.photo.ImportViewModel
import com.kwai.library.widget.viewpager.tabstrip.FragmentAdapter
import com.kwai.library.widget.viewpager.tabstrip.FragmentDelegate
import com.kwai.modules.log.AppLogger
import com.drarotro.inch.R
import com.velbeno.gifshow.album.home.AlbumFragment
import com.velbeno.gifshow.album.viewbinder.AbsAlbumFragmentViewBinder
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class InchAlbumFragmentViewBinder(fragment: Fragment) :
    AbsAlbumFragmentViewBinder(fragment) {

    private var rootView: View? = null
    private var notchView: View? = null
    private var secParentView: View? = null
    private var printButton: TextView? = null
    private var printLoading: View? = null
    private var previewContainer: FrameLayout? = null
    private var batchProcessButton: View? = null
    private var batchProcessCircle: ImageView? = null
    private var batchProcessText: TextView? = null
    private var filterName: TextView? = null
    private var proView: LottieAnimationView? = null
    private var multiTipView: LottieAnimationView? = null

    private var previewFragment: ImportPreviewFragment? = null

    /**
     * Shows the selected filter's display name. MEMBER_PRIVILEGE and PAY_SINGLE play the pro
     * label, FREE cancels and hides it, and a null feeType leaves the label unchanged.
     */
    private val filterObserver = Observer<FilterModel> {
        filterName?.text = it.displayName
        when (it.feeType) {
            FeeType.MEMBER_PRIVILEGE, FeeType.PAY_SINGLE -> {
                playProLabel()
            }
            FeeType.FREE -> {
                stopAndHide(proView)
            }
            null -> {}
        }
    }

    /**
     * Both view models are resolved from the activity rather than the fragment, so they are scoped
     * to the host activity. The first access needs the fragment to be attached, or requireActivity
     * throws.
     */
    private val importViewModelLazy: Lazy<ImportViewModel> =
        lazy { fragment.requireActivity().getViewModel<ImportViewModel>() }

    private val filterViewModelLazy: Lazy<FilterViewModel> =
        lazy { fragment.requireActivity().getViewModel<FilterViewModel>() }

    private val importViewModel: ImportViewModel by importViewModelLazy

    private val filterViewModel: FilterViewModel by filterViewModelLazy

    /**
     * True is the starting state. toggleBatchMode flips it, and completeObserver only acts while
     * it is false, so an error signal can only bring the screen back to batch mode.
     */
    private var batchMode: Boolean = true
    private var assetViewModel: AlbumAssetViewModel? = null

    /**
     * Driven by refreshData. True blanks the save button and shows the loading view; false
     * restores the save label and hides the loader.
     */
    private val saveStateObserver: Observer<Boolean> = Observer<Boolean> {
        if (it) {
            printButton?.text = ""
            ViewUtils.setVisibility(printLoading, View.VISIBLE)

        } else {
            printButton?.text = fragment.resources.getString(R.string.photo_save)
            ViewUtils.setVisibility(printLoading, View.GONE)
        }
    }

    /**
     * Any value posted to retryData, true or false, clears the current selection.
     */
    private val refreshObserver = Observer<Boolean> {
        assetViewModel?.clearSelection()
    }

    private val completeObserver = Observer<Boolean> {
        if (it && !batchMode) {
            assetViewModel?.let {
                toggleBatchMode(it)
            }
        }
    }

    /**
     * Returns false when no AlbumAssetViewModel is given, which also covers null; the smart cast
     * below depends on this check. Otherwise it wires listeners, observers and the preview, then
     * returns true.
     */
    override fun onInterceptUserEvent(assetViewModel: AlbumAssetViewModel?): Boolean {
        if (assetViewModel !is AlbumAssetViewModel) return false
        AppLogger.tag("ray4").log("InchAlbumFragmentViewBinder")
        this.assetViewModel = assetViewModel
        // Tapping the top view drops the selection and posts true to progressData.
        topView?.setOnClickListener {
            assetViewModel.clearSelection()
            importViewModel.progressData.postValue(true)
        }
        printButton?.setOnClickListener {
            importViewModel.savingData.postValue(true)
        }
        batchProcessButton?.setOnClickListener {
            // Taps are ignored unless isAutoPlay is set.
            if (!importViewModel.isAutoPlay) return@setOnClickListener
            toggleBatchMode(assetViewModel)
        }

        // Hooks the first tab so that tapping it runs AlbumFragment's onMainTabClick via reflection.
        viewPager?.post {
            // mDelegates is read reflectively from FragmentAdapter. Any failure here, such as a
            // missing field, is caught and logged, and the tab then keeps its default click
            // behavior.
            try {
                AppLogger.tag("ray13").log("mTabsCon?.setOnKeyListener    23")
                if (viewPager?.adapter is FragmentAdapter) {
                    val mDelegates =
                        ReflectionUtils.into(FragmentAdapter::class.java)
                            .field("mDelegates")
                            .get((viewPager?.adapter) as FragmentAdapter) as? ArrayList<*>
                    if (mDelegates != null && mDelegates.isNotEmpty()) {
                        val firstDelegate = mDelegates[0]
                        if (firstDelegate is FragmentDelegate<*>) {
                            AppLogger.tag("ray13").log("mTabsCon?.setOnKeyListener    33")
                            // The replacement listener casts fragment to AlbumFragment when
                            // tapped, runs its onMainTabClick, then sets isEnabled to false.
                            firstDelegate.tab.setTabClickListener {
                                ReflectionUtils.into(AlbumFragment::class.java)
                                    .method("onMainTabClick").getMethod()
                                    .invoke(fragment as AlbumFragment)
                                AppLogger.tag("ray13").log("mTabsCon?.setOnKeyListener  ${mDelegates.size}")
                                importViewModel.isEnabled = false
                            }
                        }
                    }
                }

            } catch (e: Exception) {
                AppLogger.logThrowable(e)
            }
        }
        // Each observer is removed before it is observed again, so repeated calls re-register it
        // under the current viewLifecycleOwner. This avoids LiveData rejecting the same observer
        // bound to a different owner.
        filterViewModel.selectedFilterLiveData.removeObserver(filterObserver)
        filterViewModel.selectedFilterLiveData.observe(fragment.viewLifecycleOwner, filterObserver)
        importViewModel.refreshData.removeObserver(saveStateObserver)
        importViewModel.refreshData.observe(fragment.viewLifecycleOwner, saveStateObserver)
        importViewModel.errorData.removeObserver(completeObserver)
        importViewModel.errorData.observe(fragment.viewLifecycleOwner, completeObserver)
        importViewModel.retryData.removeObserver(refreshObserver)
        importViewModel.retryData.observe(fragment.viewLifecycleOwner, refreshObserver)
        // On notched screens, the spacer view's height is set to the notch height so the content
        // starts below the notch.
        if (fragment.activity != null && NotchUtils.hasNotch(fragment.requireActivity())) {
            val notchHeight = NotchUtils.getNotchHeight(fragment.requireActivity())
            notchView?.layoutParams = notchView?.layoutParams?.apply {
                height = notchHeight
            }
            AppLogger.tag("ray13").log("notchScreennotchScreen   $notchHeight")
        }
        // These background changes are posted to run after the current message, so they override
        // backgrounds set earlier in the same pass.
        rootView?.post {
            rootView?.setBackgroundColor(0)
        }
        secParentView?.post {
            secParentView?.setBackgroundColor(Color.parseColor("#141414"))
        }

        AppLogger.tag("ray13").log("fragment.parentFragment   ${fragment.parentFragment}")
        // A new preview fragment is added into preview_con on every call. commitAllowingStateLoss
        // lets the commit go through even after the state has been saved, but the transaction may
        // then be lost on restore.
        previewFragment = ImportPreviewFragment()
        fragment.parentFragmentManager.beginTransaction()
            .add(R.id.preview_con, previewFragment!!, "${ImportPreviewFragment::class.java.simpleName}")
            .commitAllowingStateLoss()

        return true
    }

    /**
     * Flips batchMode, swaps the button background and shows or hides the tip, then posts the new
     * mode to cancelData. When returning to batch mode with, say, three items selected, only the
     * first is kept: the selection is cleared and that item is reselected, leaving one.
     */
    private fun toggleBatchMode(assetViewModel: AlbumAssetViewModel) {
        if (batchMode) {
            batchMode = false
            batchProcessButton?.setBackgroundResource(R.drawable.bg_album_batch_cancel_btn)
            playMultiTipAnimation()
        } else {
            stopAndHide(multiTipView)
            batchMode = true
            batchProcessButton?.setBackgroundResource(R.drawable.bg_album_batch_btn)
        }
        importViewModel.cancelData.postValue(batchMode)
        if (batchMode) {
            assetViewModel.getSelectedItems()?.let {
                if (!it.isNullOrEmpty() && it.size > 1) {
                    val keep = it[0]
                    assetViewModel.clearSelection()
                    assetViewModel.selectMedia(keep)
                }
            }
        }
    }

    /**
     * Cancels a running Lottie animation before hiding the view, so it does not keep animating
     * while gone.
     */
    private fun stopAndHide(view: LottieAnimationView?) {
        view?.let {
            if (it.isAnimating) it.cancelAnimation()
            ViewUtils.setVisibility(view, View.GONE)
        }
    }

    /**
     * A repeatCount of 3 plays the pro label four times in total, then it stops on its last frame.
     */
    private fun playProLabel() {
        proView?.let {
            ViewUtils.setVisibility(proView, View.VISIBLE)
            proView?.apply {
                imageAssetsFolder = "pro_label_lottie"
                setAnimation("pro_label_lottie/prodata.json")
                repeatCount = 3
                playAnimation()
            }
        }
    }

    /**
     * The text hint is always hidden. The tip itself plays only while isVisible is still true, and
     * that flag is cleared on first use. A stored counter also limits it across launches: counts
     * 0, 1 and 2 play it and increment the counter, and from 3 onward it never plays.
     */
    private fun playMultiTipAnimation() {
        multiTipView?.let { lottieView ->
            ViewUtils.setVisibility(batchProcessText, View.GONE)
            if (importViewModel.isVisible) {
                importViewModel.isVisible = false
                val currentTipTimes = SharePreferenceUtils.getImportAlbumMultipleChoiceNumTip()
                if (currentTipTimes < 3) {
                    SharePreferenceUtils.setImportAlbumMultipleChoiceNumTip(currentTipTimes + 1)
                    multiTipView?.let {
                        ViewUtils.setVisibility(multiTipView, View.VISIBLE)
                        it.imageAssetsFolder = "multi_tip_lottie"
                        it.setAnimation("multi_tip_lottie/photo_batching_tips_data.json")
                        it.repeatCount = 0
                        it.addAnimatorListener(MultiTipAnimatorListener(lottieView, this))
                        AppLogger.tag("ray13").log("playAnimation $currentTipTimes  ")
                        it.playAnimation()
                    }
                }
            }
        }
    }

    /**
     * Hides the tip view once its single play ends. It keeps a reference to the binder so it can
     * call stopAndHide.
     */
    private class MultiTipAnimatorListener(
        private val lottieView: LottieAnimationView,
        private val binder: InchAlbumFragmentViewBinder
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            AppLogger.tag("ray13").log("onAnimationEnd   ")
            binder.stopAndHide(lottieView)
        }
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(R.layout.inch_photo_picker_v4, container, false)
    }

    /**
     * Looks up this layout's views and assigns the base-class fields that onInterceptUserEvent and
     * onDestroy use.
     */
    override fun bindView(rootView: View) {
        super.bindView(rootView)
        this.rootView = rootView
        notchView = rootView.findViewById(R.id.notch_view)
        secParentView = rootView.findViewById(R.id.sec_parent_view)
        topView = rootView.findViewById(R.id.left_btn)
        viewPager = rootView.findViewById(R.id.view_pager)
        bottomView = rootView.findViewById(R.id.album_list_container)
        rootLayout = rootView.findViewById(R.id.photo_picker_title_bar)
        emptyView = rootView.findViewById(R.id.album_list_divider)
        toolbarView = rootView.findViewById(R.id.bottom_container)
        footerView = rootView.findViewById(R.id.tabs)
        printButton = rootView.findViewById(R.id.print)
        printLoading = rootView.findViewById(R.id.print_loading)
        previewContainer = rootView.findViewById(R.id.preview_con)
        batchProcessButton = rootView.findViewById(R.id.batch_process_btn)
        batchProcessCircle = rootView.findViewById(R.id.batch_process_circle)
        batchProcessText = rootView.findViewById(R.id.batch_process_txt)
        filterName = rootView.findViewById(R.id.filter_name)
        proView = rootView.findViewById(R.id.pro_view)
        multiTipView = rootView.findViewById(R.id.multi_tip_view)
        rootView?.setBackgroundColor(0)
        // Same gate as playMultiTipAnimation: the text hint shows only while isVisible is true and
        // the tip has been shown fewer than three times.
        if (importViewModel.isVisible && SharePreferenceUtils.getImportAlbumMultipleChoiceNumTip() < 3) {
            ViewUtils.setVisibility(batchProcessText, View.VISIBLE)
        } else {
            ViewUtils.setVisibility(batchProcessText, View.GONE)
        }
    }

    /**
     * Observers are removed first so no callback touches views after teardown. The preview
     * fragment is then removed, and view references are nulled so the destroyed view hierarchy is
     * not held.
     */
    override fun onDestroy() {
        super.onDestroy()
        removeObservers()
        previewFragment?.let {
            fragment.parentFragmentManager
                .beginTransaction().remove(it).commitAllowingStateLoss()
        }
        previewContainer?.removeAllViews()
        previewFragment = null
        topView = null
        viewPager = null
        emptyView = null
        rootLayout = null
        bottomView = null
        bottomBarView = null
    }

    private fun removeObservers() {
        filterViewModel.selectedFilterLiveData.removeObserver(filterObserver)
        importViewModel.refreshData.removeObserver(saveStateObserver)
        importViewModel.errorData.removeObserver(completeObserver)
        importViewModel.retryData.removeObserver(refreshObserver)
    }
}
