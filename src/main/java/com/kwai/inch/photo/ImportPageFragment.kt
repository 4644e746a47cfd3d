/*
 * Embeds an album picker in a card page and, when the shared import view model signals a save,
 * sends each preview image of the child ImportPreviewFragment in turn to the sibling
 * CaptureFragment for processing. Lifecycle callbacks work with the CaptureFragment found by tag
 * in the parent fragment manager: it is prepared when this page's activity is created, and its
 * handler is released and rebuilt when this page is destroyed. The activity-scoped ImportViewModel
 * carries shared flags (isEnabled, isAutoPlay, isVisible) and LiveData signals in both directions.
 * onViewCreated must create the album host before observeViewModels runs, because the album select
 * listener is attached to that host. On view teardown the album asset state and caches are
 * cleared, and the album view model is taken out of the activity's store so a later visit builds a
 * new one.
 */
package com.kwai.inch.photo

import android.graphics.Bitmap
import android.graphics.RectF
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.airbnb.lottie.LottieDrawable
import com.kwai.common.android.ResourceUtils
import com.kwai.common.android.view.ViewLayoutUtils
import com.kwai.common.android.view.ViewUtils
import com.kwai.common.reflect.ReflectionUtils
import com.kwai.inch.InchApplication
import com.kwai.inch.camera.CaptureFragment
import com.kwai.inch.config.SharePreferenceUtils
import com.kwai.inch.databinding.ImportPageLayoutBinding
import com.kwai.inch.filter.FilterViewModel
import com.kwai.inch.home.CardPage
import com.kwai.inch.home.ChildCardFragment
import com.kwai.inch.home.cell.CellCard
import com.kwai.inch.photo.config.PhotoPatternConfig
import com.kwai.inch.photo.filter.FilterImageLoader
import com.kwai.inch.photo.viewbinder.InchAlbumAssetFragmentViewBinder
import com.kwai.inch.photo.viewbinder.InchAlbumAssetItemViewBinder
import com.kwai.inch.photo.viewbinder.InchAlbumFragmentViewBinder
import com.kwai.inch.photo.viewbinder.InchAlbumHomeFragmentViewBinder
import com.kwai.inch.photo.viewbinder.InchAlbumListFragmentViewBinder
import com.kwai.inch.photo.viewbinder.InchAlbumListItemViewBinder
import com.kwai.inch.photo.viewbinder.InchSelectedContainerViewBinder
import com.kwai.inch.report.BusinessReportHelper
import com.kwai.inch.report.ReportSender
import com.kwai.inch.utils.LoginOrPayChecker
import com.kwai.modules.imageloader.ImageLoader
import com.kwai.modules.log.AppLogger
import com.kwai.modules.middleware.annotation.LayoutID
import com.drarotro.inch.R
import com.velbeno.gifshow.album.AlbumFragmentHost
import com.velbeno.gifshow.album.AlbumUiOption
import com.velbeno.gifshow.album.AlbumExtraParams
import com.velbeno.gifshow.album.AlbumFragmentFactory
import com.velbeno.gifshow.album.AlbumHostConfig
import com.velbeno.gifshow.album.AlbumOptions
import com.velbeno.gifshow.album.AlbumLimitOption
import com.velbeno.gifshow.album.AlbumPickerOptions
import com.velbeno.gifshow.album.util.AlbumTabUtils
import com.velbeno.gifshow.album.viewbinder.AbsAlbumAssetFragmentViewBinder
import com.velbeno.gifshow.album.viewbinder.AbsAlbumAssetItemViewBinder
import com.velbeno.gifshow.album.viewbinder.AbsAlbumFragmentViewBinder
import com.velbeno.gifshow.album.viewbinder.AbsAlbumHomeFragmentViewBinder
import com.velbeno.gifshow.album.viewbinder.AbsAlbumListFragmentViewBinder
import com.velbeno.gifshow.album.viewbinder.AbsAlbumListItemViewBinder
import com.velbeno.gifshow.album.viewbinder.AbsSelectedContainerViewBinder
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel
import com.velbeno.gifshow.base.fragment.ViewBinderRegistry
import com.velbeno.gifshow.models.AlbumModel
import app.concurrent.rx.RxSchedulers
import analytics.config.LogHelper
import kotlinx.android.synthetic.main.import_page_layout.*
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.koin.getViewModel
import org.koin.core.context.KoinContextHandler

/**
 * Card fragment for the album import page; its layout comes from the annotation rather than from
 * an inflate call here.
 */
@LayoutID(R.layout.import_page_layout)
class ImportPageFragment : ChildCardFragment() {
    private val mBinding: ImportPageLayoutBinding by lazy {
        getBinding<ImportPageLayoutBinding>()
    }
    /**
     * Resolved from the activity through Koin, so this page and anything else asking the same
     * activity share one instance; the lazy delegate means first access must come after attach,
     * since requireActivity throws when detached.
     */
    private val mImportViewModel: ImportViewModel by lazy {
        KoinContextHandler.get().getViewModel(requireActivity(), ImportViewModel::class)
    }
    /**
     * Also activity-scoped; its selected filter value, possibly null, is passed to reports and to
     * the login or pay check.
     */
    private val mFilterViewModel: FilterViewModel by lazy {
        getKoin().getViewModel(requireActivity(), FilterViewModel::class)
    }
    /**
     * Null until initAlbumFragment runs in onViewCreated, so later uses go through safe calls.
     */
    private var albumFragment: AlbumFragmentHost? = null
    /**
     * Cached from preferences in onCreate and set to true once the guide is shown, so onResume
     * does not show it again for this instance.
     */
    private var guideShown = false


    /**
     * The capture fragment is looked up by its class simple name; if none is found the calls below
     * are skipped through the safe calls.
     */
    override fun onDestroy() {
        super.onDestroy()
        LogHelper.info("alex", "${javaClass.simpleName} onDestroy")
        val captureFragment = parentFragmentManager.findFragmentByTag(CaptureFragment::class.java.simpleName)
                as CaptureFragment?
        AppLogger.tagged("alex5").warn("onDestroy  mCaptureFragment $captureFragment")
        // The handler is released before initWesteros runs, so the capture fragment starts again
        // with a new one after this page goes away.
        captureFragment?.releaseWesterosHandler()
        captureFragment?.initWesteros()
    }

    /**
     * Prepares the capture fragment for import printing: it is flagged to restore the camera
     * later, its print handler is reset and its other resources are released.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val captureFragment = parentFragmentManager.findFragmentByTag(CaptureFragment::class.java.simpleName)
                as CaptureFragment?
        AppLogger.tagged("alex5").warn("onActivityCreated  mCaptureFragment $captureFragment")
        captureFragment?.setRestoreCamera(true)
        captureFragment?.resetPrintHandler()
        captureFragment?.releaseAll()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once per fragment instance; showFilterGuide updates both this field and the stored
        // preference.
        guideShown = SharePreferenceUtils.isPopupFilterSwitchGuideShown()
    }

    /**
     * Back handling is enabled before the page view is reported with the current filter, and the
     * album host must exist before observers are attached to it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogHelper.info("alex", "${javaClass.simpleName} onViewCreated")
        setBackPressEnabled(true)
        BusinessReportHelper.getInstance().reportPageView("ALBUM_IMPORT", mFilterViewModel.selectedFilterLiveData.value)
        initAlbumFragment()
        observeViewModels()
    }

    override fun onResume() {
        super.onResume()
        // Deferred through postToView so showFilterGuide reads the preview's recyclerRect after
        // onResume returns instead of inside it.
        if (shouldShowGuide()) {
            postToView(Runnable {
                showFilterGuide()
            })
        }
    }

    /**
     * Builds the host from buildAlbumConfig and adds its fragment into R.id.photo_page;
     * commitAllowingStateLoss keeps the add from throwing if state was already saved. The caller
     * ignores the returned host and uses the field.
     */
    private fun initAlbumFragment(): AlbumFragmentHost {
        val albumConfig = buildAlbumConfig(AlbumHostConfig.Builder())
        albumFragment = AlbumFragmentFactory.create(requireContext(), albumConfig)
        childFragmentManager.beginTransaction()
                .add(R.id.photo_page, albumFragment!!.fragment)
                .commitAllowingStateLoss()
        return albumFragment!!
    }

    private fun observeViewModels() {
        // A save signal only reaches takePhotoIfReady through LoginOrPayChecker, which decides
        // from the current filter whether to run the callback.
        mImportViewModel.savingData.observe(viewLifecycleOwner, Observer {
            LoginOrPayChecker.check(this, mFilterViewModel.selectedFilterLiveData.value) {
                takePhotoIfReady()
            }
        })
        // A progress signal closes the page through the activity's back handling, then reports the
        // close and the filter panel switch.
        mImportViewModel.progressData.observe(viewLifecycleOwner, Observer {
            activity?.onBackPressed()
            ReportSender.reportAction("CLOSE_ALBUM")
            BusinessReportHelper.getInstance().reportFilterSwitch("click_panel", mFilterViewModel.selectedFilterLiveData.value, "home", null)
        })

        albumFragment?.setOnAlbumSelectListener(object : AlbumFragmentHost.OnAlbumSelectListener {
            override fun onAlbumSelected(album: AlbumModel) {
                AppLogger.tagged("alex13").info("setOnAlbumSelectListener $album")
                // Picking an album is what sets isEnabled, which unlocks next_page_btn and changes
                // how onBackPressed behaves.
                mImportViewModel.isEnabled = true
                BusinessReportHelper.getInstance().reportSelectAlbum(album.name)
            }
        })
        // Reported once per view creation with a fixed default album name, before the user has
        // picked anything.
        BusinessReportHelper.getInstance().reportSelectAlbum("所有照片")
        next_page_btn.setOnClickListener {
            // Clicks are ignored until an album has been selected.
            if (mImportViewModel.isEnabled) {
                notifyPageChanged(CardPage.RESULT, true)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Static flag on CellCard, set so the card code knows its background needs refreshing.
        CellCard.mIsRefreshBg = true
        if (mImportViewModel != null) {
            mImportViewModel.isVisible = true
        }
        AppLogger.tagged("alex5").info("ImportPageFragment onDestroyView")
        try {
            // ViewModelProviders.of returns the activity's existing AlbumAssetViewModel or creates
            // one; its caches are cleared, its repository reset and every selected item
            // deselected.
            val albumAssetViewModel = ViewModelProviders.of(requireActivity())[AlbumAssetViewModel::class.java]
            albumAssetViewModel?.let {
                it.getRepository().imageCache.clear()
                it.getRepository().videoCache.clear()
                it.getRepository().allCache.clear()
                it.getRepository().reset()
                if (it.getSelectedItems().isNullOrEmpty().not()) {
                    it.getSelectedItems()?.forEach { media ->
                        it.deselectMedia(media)
                    }
                }
            }
            // The default ViewModelProvider stores instances under the default key, a colon and
            // the class's canonical name, so removing that entry from the store's private map by
            // reflection makes the next lookup build a new AlbumAssetViewModel.
            val viewModelStore = (activity as ViewModelStoreOwner).viewModelStore
            val DEFAULT_KEY = "androidx.lifecycle.ViewModelProvider.DefaultKey"
            val mMapField = ReflectionUtils.forClass(ViewModelStore::class.java).field("mMap")
            mMapField.setType(HashMap::class.java)
            val mMap = mMapField.get(viewModelStore) as MutableMap<String, ViewModel>?
            val key: String = DEFAULT_KEY + ":" + AlbumAssetViewModel::class.java.canonicalName
            mMap!!.remove(key)
        } catch (e: Exception) {
            AppLogger.tagged("alex5").error(e)
        }
        // The listener is detached so the album host no longer calls back into this fragment after
        // its view is gone.
        albumFragment?.setOnAlbumSelectListener(null)
        setBackPressEnabled(false)
        removeLiveDataObservers()
        // Frees the image loader's memory cache through the application context.
        ImageLoader.clearMemory(InchApplication.getInstance().applicationContext)
    }

    /**
     * viewLifecycleOwner throws when there is no view, so observer removal is skipped in that
     * case.
     */
    private fun removeLiveDataObservers() {
        if (null == view) {
            return
        }
        mImportViewModel.savingData.removeObservers(viewLifecycleOwner)
        mImportViewModel.progressData.removeObservers(viewLifecycleOwner)
    }

    /**
     * Exposes the activity-scoped import view model to callers outside this fragment.
     */
    val importViewModel: ImportViewModel get() {
        return mImportViewModel
    }

    override val defaultPage: CardPage get() {
        return CardPage.ALBUM
    }

    /**
     * isNew and isLocked both report the same gesture rule from isGestureForbidden.
     */
    override fun isNew(): Boolean {
        return isGestureForbidden()
    }

    override fun isLocked(): Boolean {
        return isGestureForbidden()
    }

    override fun isSelected(): Boolean {
        return true
    }

    /**
     * Returns the area from the bottom of the preview list down to the measured height of the
     * content view, or null without a preview fragment. Example: recyclerRect left 0, bottom 600,
     * right 1080 and content height 1800 give RectF(0, 600, 1080, 1800).
     */
    override fun getBounds(): RectF? {
        val importPreviewFragment = childFragmentManager.findFragmentByTag(ImportPreviewFragment::class.java.simpleName)
        if (importPreviewFragment is ImportPreviewFragment) {
            importPreviewFragment.recyclerRect.apply {
                val contentHeight = import_page_content_view.measuredHeight
                return RectF(left.toFloat(), bottom.toFloat(), right.toFloat(), contentHeight.toFloat())
            }
        } else {
            AppLogger.tagged("alex5").warn(" getFilterGestureBounds ImportPreviewFragment is null")
        }
        return null
    }

    /**
     * Full-size layout params whose top margin equals the preview list's bottom, so content placed
     * with them starts just below the list; null without a preview fragment.
     */
    override fun getMarginParams(): ViewGroup.MarginLayoutParams? {
        val importPreviewFragment = childFragmentManager.findFragmentByTag(ImportPreviewFragment::class.java.simpleName)
        if (importPreviewFragment is ImportPreviewFragment) {
            importPreviewFragment.recyclerRect.apply {
                return ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT).apply {
                    topMargin = bottom
                }
            }
        } else {
            AppLogger.tagged("alex5").warn(" doPrint ImportPreviewFragment is null")
        }
        return null
    }

    /**
     * Three cases: with no album selected a dismiss signal is posted and the press is consumed;
     * while isAutoPlay is false (a print chain is running) the press is consumed and ignored;
     * otherwise a cancel signal is posted and the parent class decides.
     */
    override fun onBackPressed(isActivityRootCard: Boolean): Boolean {
        if (mImportViewModel.isEnabled.not()) {
            mImportViewModel.dismissData.postValue(true)
            return true
        } else if (mImportViewModel.isAutoPlay.not()) {
            return true
        }
        mImportViewModel.cancelData.postValue(true)
        return super.onBackPressed(isActivityRootCard)
    }

    /**
     * True only when the preview fragment exists, is in single-select mode and isEnabled is true;
     * every other case gives false.
     */
    private fun isGestureForbidden(): Boolean {
        val importPreviewFragment = childFragmentManager.findFragmentByTag(ImportPreviewFragment::class.java.simpleName)
        if (importPreviewFragment is ImportPreviewFragment) {
            val singleSelect = importPreviewFragment.isSingleSelect
            if (singleSelect) {
                return mImportViewModel.isEnabled
            }
            return singleSelect
        } else {
            AppLogger.tagged("alex5").warn(" isForbidGesture ImportPreviewFragment is null")
        }
        return false
    }

    /**
     * Starts a print only when the preview fragment exists, the filter image loader is idle and
     * isAutoPlay is true; isAutoPlay then serves as the busy flag until the chain ends or fails.
     */
    private fun takePhotoIfReady() {
        val fragment = childFragmentManager.findFragmentByTag(ImportPreviewFragment::class.java.simpleName)
        if (fragment is ImportPreviewFragment) {
            AppLogger.tagged("alex30").info("开始打印1 mIsTakePhoto ${mImportViewModel.isAutoPlay} p: ${FilterImageLoader.getInstance().isLoading()}")
            if (FilterImageLoader.getInstance().isLoading())
                return
            if (!mImportViewModel.isAutoPlay) {
                return
            }
            AppLogger.tagged("alex30").info("开始打印2  mImportPreviewViewModel.mHandlePath ${FilterImageLoader.getInstance().isLoading()}")
            //停止自动播放
            mImportViewModel.isAutoPlay = false
            mImportViewModel.refreshData.postValue(true)
            // With no preview items nothing is printed, and auto-play is turned back on.
            if (fragment.getPreviewCount() != 0) {
                // Memory is cleared before the first full bitmap is decoded.
                ImageLoader.clearMemory(requireContext())
                printAlbumBitmap(fragment, 0)
            } else {
                mImportViewModel.isAutoPlay = true
                mImportViewModel.refreshData.postValue(false)
            }
        } else {
            AppLogger.tagged("alex5").warn(" doPrint ImportPreviewFragment is null")
        }
    }

    /**
     * Processes one preview image and, from the capture fragment's third callback, starts the next
     * index, so images are handled strictly one after another. Example with three previews: 0,
     * then 1, then 2; after 2, nextIndex 3 is not below 3, so auto-play is restored and
     * updatePageCount(3) runs.
     */
    private fun printAlbumBitmap(fragment: ImportPreviewFragment, i: Int) {
        LogHelper.info("alex", "${javaClass.simpleName} printAlbumBitmap index $i")
        Log.d("alex111", "${javaClass.simpleName} printAlbumBitmap")
        val captureFragment = parentFragmentManager.findFragmentByTag(CaptureFragment::class.java.simpleName)
                as CaptureFragment?

        val bitmapSource = fragment.getPreviewBitmap(i)
        val nextIndex = i + 1
        if (bitmapSource != null) {
            // The bitmap is loaded on the io scheduler and delivered on the main thread, where the
            // views and view model are touched.
            val subscribe = bitmapSource.subscribeOn(RxSchedulers.ioScheduler()).observeOn(RxSchedulers.mainThreadScheduler())
                    .subscribe({ bitmap: Bitmap? ->
                        if (bitmap == null) return@subscribe
                        AppLogger.tagged("alex71").info("111 w ${bitmap.width} h ${bitmap.height} bitmap size ${bitmap.byteCount.toFloat() / 1024 / 1024} M")
                        // The preview rect is in preview-size coordinates and is scaled into
                        // bitmap pixels. Example: a 3000x2000 bitmap with preview size 300x200
                        // gives scales of 10, so rect (10, 20, 110, 120) becomes (100, 200, 1100,
                        // 1200). A null or empty rect is passed on as null; a null size leaves the
                        // rect unscaled.
                        var rectF = fragment.getPreviewRect(i)
                        if (rectF != null && rectF.isEmpty.not()) {
                            val valueTrans = fragment.getPreviewSize(i)
                            valueTrans?.let { size ->
                                val xScale = bitmap.width * 1.0F / size.width
                                val yScale = bitmap.height * 1.0F / size.height
                                rectF = RectF(rectF!!.left * xScale, rectF!!.top * yScale, rectF!!.right * xScale, rectF!!.bottom * yScale)
                            }
                        } else {
                            rectF = null
                        }
                        // The first callback only logs completion, the second restores auto-play
                        // after an error, and the third either continues with the next index or
                        // ends the chain.
                        captureFragment?.processCaptureBitmap(bitmap, null,
                                rectF,
                                {
                                    LogHelper.info("alex", "${javaClass.simpleName} 打印图片完成 $i")
                                    AppLogger.tagged("alex30").info("打印图片完成 $i")
                                }, {
                            LogHelper.info("alex", "${javaClass.simpleName} 打印出错 $i $it")
                            AppLogger.tagged("alex30").info("打印出错 $i")
                            mImportViewModel.isAutoPlay = true
                            mImportViewModel.refreshData.postValue(false)
                        }, {
                            if (fragment == null) {
                                return@processCaptureBitmap
                            }
                            if (nextIndex < fragment.getPreviewCount()) {
                                LogHelper.info("alex", "${javaClass.simpleName}  有任务继续打印 i $nextIndex c ${fragment.getPreviewCount()}")
                                AppLogger.tagged("alex30").info("有任务继续打印 \$")
                                printAlbumBitmap(fragment, nextIndex)
                            } else {
                                LogHelper.info("alex", "${javaClass.simpleName}  全部打印动画结束 $i c ${fragment.getPreviewCount()}")
                                AppLogger.tagged("alex30").info("全部打印动画结束 $i")
                                mImportViewModel.isAutoPlay = true
                                mImportViewModel.refreshData.postValue(false)
                                updatePageCount(fragment.getPreviewCount())
                            }
                        })
                    }, {
                        // A load error also restores auto-play and posts the refresh flag as
                        // false, so a later save can start again.
                        mImportViewModel.isAutoPlay = true
                        mImportViewModel.refreshData.postValue(false)
                        AppLogger.error(it)
                    })
            // The subscription is kept in compositeDisposable() so it is disposed along with the
            // fragment's other subscriptions.
            compositeDisposable().add(subscribe)
        }
    }

    private fun updatePageCount(pageCount: Int) {
        // An error signal is posted only after more than one image was processed; a single image
        // posts nothing.
        if (pageCount > 1) {
            mImportViewModel.errorData.postValue(true)
        }
    }

    private fun shouldShowGuide(): Boolean {
        return !guideShown
    }

    private fun showFilterGuide() {
        // Shows the guide overlay, places its content dp_44 below the preview list's bottom with a
        // height of dp_92, and loops the Lottie animation indefinitely.
        ViewUtils.show(guide_ll)
        val fragment = childFragmentManager.findFragmentByTag(ImportPreviewFragment::class.java.simpleName)
        if (fragment is ImportPreviewFragment) {
            fragment.recyclerRect.apply {
                val marginTop = this.bottom + ResourceUtils.getDimensionPixelSize(com.drarotro.inch.R.dimen.dp_44)
                val height = ResourceUtils.getDimensionPixelSize(com.drarotro.inch.R.dimen.dp_92)
                ViewLayoutUtils.setMarginTop(guide_content_LL, marginTop)
                ViewLayoutUtils.setHeight(guide_content_LL, height)
            }

            guide_lottie_view.setAnimation("filter_switch_guide.json")
            guide_lottie_view.repeatCount = LottieDrawable.INFINITE
            guide_lottie_view.playAnimation()
            // Any touch hides the overlay, but returning false leaves the touch unconsumed.
            guide_ll.setOnTouchListener { _, _ ->
                ViewUtils.hide(guide_ll)
                false
            }
            // The shown state is stored both in preferences and in the field, so the guide does
            // not appear again in later instances either.
            SharePreferenceUtils.setPopupFilterSwitchGuideShown(true)
            guideShown = true
        } else {
            AppLogger.tagged("alex5").warn(" popupGuideLayout ImportPreviewFragment is null")
        }
    }

    /**
     * Configures the album host: default album options, the default tabs in nested mode, a
     * 4-column grid with directory selection and a background color of 0 (fully transparent),
     * image and asset patterns from PhotoPatternConfig, and ImportBannerProvider as the extra
     * filter.
     */
    private fun buildAlbumConfig(builder: AlbumHostConfig.Builder): AlbumHostConfig {
        val albumOptions = AlbumOptions.Builder().build()
        val albumPickerOptions = AlbumPickerOptions.Builder().apply {
            withTabList(AlbumTabUtils.DEFAULT_TABS)
            withNestFragment(true)
        }.build()

        val uiOption = AlbumUiOption.Builder().apply {
            setListColumnCount(4)
            setTitleText(this@ImportPageFragment.resources.getString(R.string.recent_project_title))
            setEnableSelectDirectory(true)
            setContentViewBackgroundColor(0)
        }.build()

        val limitOption = AlbumLimitOption.Builder().apply {
            setImagePatterns(PhotoPatternConfig.instance.imagePatterns)
            setAssetPatterns(PhotoPatternConfig.instance.assetPatterns)
        }.build()

        val albumParam = AlbumExtraParams.createBuilder().withFilter(ImportBannerProvider()).build()

        // Maps each of the seven abstract album view binders to this app's implementation, so the
        // album library builds its views with these classes.
        val viewBinderRegistry = ViewBinderRegistry()
        viewBinderRegistry.registerBinder(AbsAlbumListFragmentViewBinder::class.java, InchAlbumListFragmentViewBinder::class.java)
        viewBinderRegistry.registerBinder(AbsAlbumListItemViewBinder::class.java, InchAlbumListItemViewBinder::class.java)
        viewBinderRegistry.registerBinder(AbsAlbumHomeFragmentViewBinder::class.java, InchAlbumHomeFragmentViewBinder::class.java)
        viewBinderRegistry.registerBinder(AbsAlbumFragmentViewBinder::class.java, InchAlbumFragmentViewBinder::class.java)
        viewBinderRegistry.registerBinder(AbsSelectedContainerViewBinder::class.java, InchSelectedContainerViewBinder::class.java)
        viewBinderRegistry.registerBinder(AbsAlbumAssetFragmentViewBinder::class.java, InchAlbumAssetFragmentViewBinder::class.java)
        viewBinderRegistry.registerBinder(AbsAlbumAssetItemViewBinder::class.java, InchAlbumAssetItemViewBinder::class.java)

        // All parts are set on the builder passed in, and the built config is returned to
        // initAlbumFragment.
        builder.setAlbumOptions(albumOptions)
        builder.setPickerOptions(albumPickerOptions)
        builder.uiOption = uiOption
        builder.extraParams = albumParam
        builder.limitOption = limitOption
        builder.binderRegistry = viewBinderRegistry
        return builder.build()
    }
}
