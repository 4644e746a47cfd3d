/*
 * Shows the imported photos in a ViewPager-backed preview that runs in two modes, chosen by
 * importPreviewViewModel.canSubmit: single mode replaces the one page, and multi mode appends a
 * page for a new path or removes it when the path comes again. Paths, filter changes and mode
 * switches arrive through activity-scoped LiveData observers, and each ends in setData, posted
 * onto the pager so it runs after pending layout. Holding the contrast button decodes the
 * unfiltered photo on the IO scheduler into contrastView, which is overlaid on the current page at
 * the same scale and center. Releasing the button copies any zoom back to the page and hides the
 * overlay. The adapter is created in onViewCreated before bindObservers and dropped in
 * onDestroyView, after which setData and the public preview getters return early or null.
 */
package com.kwai.inch.photo

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.kwai.camera.model.nano.Size
import com.kwai.common.android.BitmapUtils
import com.kwai.common.android.ImageSize
import com.kwai.common.android.ScreenUtils
import com.kwai.common.android.view.ViewUtils
import com.kwai.inch.camera.CameraConfigs
import com.kwai.inch.camera.CaptureFragment
import com.kwai.inch.camera.CaptureViewModel
import com.kwai.inch.databinding.ImportPreviewContainerBinding
import com.kwai.inch.filter.FilterViewModel
import com.kwai.inch.photo.adapter.ImportPreviewAdapter
import com.kwai.inch.photo.adapter.ImportPreviewAdapter.PhotoItem
import com.kwai.inch.photo.adapter.ImportPreviewAdapter.PhotoPagerHolder
import com.kwai.inch.photo.filter.FilterImageLoader
import com.kwai.inch.report.BusinessReportHelper
import com.kwai.inch.report.ReportSender
import com.kwai.inch.utils.ViewRectHelper
import com.kwai.inch.widget.PhotoHeaderLayout
import com.kwai.inch.widget.subscale.ImageSource
import com.kwai.inch.widget.subscale.SubsamplingScaleImageView
import com.kwai.modules.log.AppLogger
import com.kwai.modules.middleware.annotation.LayoutID
import com.drarotro.inch.R
import com.drarotro.inch.base.BaseFragment
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel
import app.concurrent.rx.RxSchedulers
import analytics.config.LogHelper
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.import_preview_container.recycler_pager
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.koin.getViewModel
import org.koin.core.context.KoinContextHandler

@LayoutID(R.layout.import_preview_container)
class ImportPreviewFragment : BaseFragment() {
    /**
     * Null before onViewCreated and after onDestroyView, so the methods below check it first; its
     * items list is what decides which photos the pager shows.
     */
    private var adapter: ImportPreviewAdapter? = null
    /**
     * Resolved on first access, so it must only be read while the fragment's view exists.
     */
    val mBinding: ImportPreviewContainerBinding by lazy {
        getBinding<ImportPreviewContainerBinding>()
    }
    /**
     * Path last shown in single mode; setSingleData skips a repeat of it, and switching to multi
     * mode clears it so the same path can be loaded again later.
     */
    private var currentPath: String? = null

    /**
     * These view models are scoped to the activity and shared with other fragments there; the lazy
     * lookups call requireActivity, so first access must come after the fragment is attached.
     */
    private val importPreviewViewModel: ImportPreviewViewModel by lazy {
        KoinContextHandler.get().getViewModel(requireActivity(), ImportPreviewViewModel::class, null, null)
    }
    private val filterViewModel: FilterViewModel by lazy {
        getKoin().getViewModel(requireActivity(), FilterViewModel::class, null, null)
    }
    val captureViewModel: CaptureViewModel by lazy {
        KoinContextHandler.get().getViewModel(requireActivity(), CaptureViewModel::class, null, null)
    }
    private val importViewModel: ImportViewModel by lazy {
        KoinContextHandler.get().getViewModel(requireActivity(), ImportViewModel::class, null, null)
    }

    /**
     * Fetched in onViewCreated; its select-all flag is set to the same value as the single-mode
     * flag from cancelData.
     */
    private var albumViewModel: AlbumAssetViewModel? = null
    /**
     * Hides both overlay views; resetContrast posts it 100 ms late as a second hide, and a touch
     * down removes it so a queued hide cannot undo a comparison that has just been shown.
     */
    val hideContrastRunnable = Runnable {
        mBinding.contrastFrame.visibility = View.GONE
        mBinding.contrastView.visibility = View.GONE
        AppLogger.tag("dana4")
            .debug("mBinding.contrastFrame.visibility " + mBinding.contrastFrame.visibility)
    }

    /**
     * Looks the fragment up by its simple class name in the manager that holds the parent
     * fragment; returns null when there is no parent or no fragment with that tag.
     */
    fun getCaptureFragment(): CaptureFragment? {
        return parentFragment?.parentFragmentManager?.findFragmentByTag(CaptureFragment::class.java.simpleName) as CaptureFragment?
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so removeObservers can detach all of them
     * with the same owner.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun bindObservers() {
        filterViewModel.selectedFilterLiveData.observe(viewLifecycleOwner) { filterModel ->
            AppLogger.tag("dana111")
                .debug("导入预览滤镜切换 filterModel " + filterModel)
            // Stores the filter on the shared view model, which is also handed to the adapter,
            // before the pages are redrawn.
            importPreviewViewModel.selectedFilter = filterModel
            importPreviewViewModel.messageData.postValue(filterModel!!.name)
            // A null path tells setData that only the filter changed: multi mode redraws all
            // pages, and single mode rebinds page 0.
            mBinding.recyclerPager.post { this@ImportPreviewFragment.setData(null) }
            // The switch is reported as "click_panel" when the user tapped the panel and as "pull"
            // otherwise; the flag is then cleared so the next change not started by a tap is
            // reported as "pull".
            BusinessReportHelper.getInstance().reportFilterSwitch(
                if (filterViewModel.userSelected) "click_panel" else "pull",
                filterViewModel.selectedFilterLiveData.getValue(), "album",
                filterViewModel.requestId
            )
            if (filterViewModel.userSelected) {
                filterViewModel.userSelected = false
            }
        }
        importPreviewViewModel.pathData.observe(viewLifecycleOwner, object : Observer<String?> {
            override fun onChanged(s: String?) {
                AppLogger.tag("dana111")
                    .debug("mPhotoBitmap " + s + "  " + importViewModel.cancelData.value)
                // Empty paths are dropped here, so the null path that setData receives stays
                // reserved for filter changes.
                if (s == null || s.isEmpty()) {
                    return
                }
                LogHelper.info(
                    "dana", this@ImportPreviewFragment.javaClass.simpleName + "  mPhotoBitmap.observe " + s
                            + " mIsSingleSelect " + importPreviewViewModel.canSubmit
                )
                mBinding.recyclerPager.post { this@ImportPreviewFragment.setData(s) }
            }
        })
        // true selects single mode, and false selects multi mode with select-all turned off.
        importViewModel.cancelData.observe(
            viewLifecycleOwner
        ) { aBoolean: Boolean ->
            importPreviewViewModel.canSubmit = aBoolean
            if (aBoolean) {
                if (adapter != null) {
                    // Example: with three pages, only the first is kept and the pager is refreshed
                    // to show a single page.
                    if (adapter!!.items.size > 1) {
                        val item = adapter!!.items[0]
                        adapter!!.items.clear()
                        adapter!!.items.add(item)
                        mBinding.recyclerPager.adapter?.notifyDataSetChanged()
                    }
                    if (albumViewModel != null) {
                        albumViewModel!!.setSelectAllEnabled(aBoolean)
                    }
                    ViewUtils.setVisibility(
                        mBinding.recyclerPagerBar, View.INVISIBLE
                    )
                }
            } else {
                currentPath = null
                if (albumViewModel != null) {
                    albumViewModel!!.setSelectAllEnabled(aBoolean)
                }
                ReportSender.reportAction("BATCHING")
            }
        }

        // Down shows the comparison and up or cancel hides it; returning true consumes the down
        // event so the matching up event is delivered to this listener.
        mBinding.photoContrast.setOnTouchListener { v, event ->
            var mPhotoPagerHolder: PhotoPagerHolder? = null
            if (event != null && event.action == MotionEvent.ACTION_DOWN) {
                if (adapter != null) {
                    mPhotoPagerHolder = adapter!!.getViewHolder(mBinding.recyclerPager.currentItem)
                }
                AppLogger.tag("dana4").debug("event?.action down ")
                removeFromView(hideContrastRunnable)
                onContrastChanged(true)
                showContrast(mPhotoPagerHolder, true)
                ReportSender.reportAction("CONTRAST")
            } else if (event != null && (event.action == MotionEvent.ACTION_UP
                        || event.action == MotionEvent.ACTION_CANCEL)
            ) {
                if (adapter != null) {
                    mPhotoPagerHolder = adapter!!.getViewHolder(mBinding.recyclerPager.currentItem)
                }
                AppLogger.tag("dana4").debug("event?.action  up")
                onContrastChanged(false)
                showContrast(mPhotoPagerHolder, false)
            }
            true
        }

        // Any scroll or page change calls resetContrast with reset true, because a decoded
        // original belongs to the page it was made for.
        mBinding.recyclerPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                resetContrast(true)
                updateScrollBar(positionOffset, positionOffsetPixels, position)
            }

            override fun onPageSelected(position: Int) {
                resetContrast(true)
            }

            override fun onPageScrollStateChanged(state: Int) {
                // The indicator bar is shown only in multi mode, and only once the user starts
                // dragging.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    if (!importPreviewViewModel.canSubmit) {
                        ViewUtils.setVisibility(
                            mBinding.recyclerPagerBar, View.VISIBLE
                        )
                    }
                }
            }
        })

        // Shows the tip for 1000 ms; while it is still visible, further events are ignored so the
        // hide timer is not restarted.
        importPreviewViewModel.statusData.observe(viewLifecycleOwner) { status: Boolean? ->
            if (mBinding.picNumTip.getVisibility() == View.VISIBLE) {
                return@observe
            }
            ViewUtils.setVisibility(mBinding.picNumTip, View.VISIBLE)
            postToViewDelayed(Runnable {
                ViewUtils.setVisibility(
                    mBinding.picNumTip,
                    View.GONE
                )
            }, 1000)
        }
    }

    /**
     * Shows the overlay only when the current page has a path and a valid bitmap in its photo
     * view. A valid bitmap already in contrastView is reused, and otherwise the original is
     * decoded first.
     */
    private fun showContrast(currentHolder: PhotoPagerHolder?, show: Boolean) {
        if (show) {
            val item = currentHolder?.getCurrentData()
            val currentPath = if (item != null) item.path else null
            if (currentPath == null || currentPath.isEmpty()) {
                resetContrast(true)
                return
            }
            val photoView: SubsamplingScaleImageView? = currentHolder?.headerLayout?.mPhotoView
            if (currentHolder == null || photoView == null || !BitmapUtils.isBitmapValid(photoView.srcBitmap)) {
                return
            }
            if (!BitmapUtils.isBitmapValid(mBinding.contrastView.srcBitmap)) {
                // Decode the original photo off the main thread for the before/after comparison
                val subscribe = Observable.create(
                    BitmapDecoder(
                        currentPath,
                        currentHolder
                    )
                )
                    .subscribeOn(RxSchedulers.ioScheduler())
                    .observeOn(RxSchedulers.mainThreadScheduler())
                    .subscribe({ bitmap: Bitmap? ->
                        if (bitmap == null) {
                            return@subscribe
                        }
                        // The decode is asynchronous, so the current page's path is read again
                        // here; if the user swiped meanwhile, the paths differ and the bitmap is
                        // dropped instead of overlaying another photo's original.
                        var mCurrentPath: String? = null
                        if (adapter != null) {
                            val holder: PhotoPagerHolder? = adapter!!.getViewHolder(
                                mBinding.recyclerPager.currentItem
                            )
                            if (holder != null) {
                                mCurrentPath = holder.getCurrentData()?.path
                            }
                        }
                        if (mCurrentPath == null || mCurrentPath.isEmpty()) {
                            return@subscribe
                        }
                        if (currentPath != mCurrentPath) {
                            return@subscribe
                        }
                        applyContrastBitmap(currentHolder, bitmap)
                    }, ErrorLogger)
                // Registered with the fragment's composite disposable rather than left running
                // unowned.
                compositeDisposable().add(subscribe)
            } else {
                applyContrastBitmap(currentHolder, null)
            }
        } else {
            resetContrast(false)
        }
    }

    /**
     * Copies the page's layout params and scale limits onto contrastView so the original lines up
     * with the filtered image. A null bitmap keeps contrastView's current image and only updates
     * its geometry and visibility. The work is posted to the photo view so it runs after that
     * view's layout.
     */
    private fun applyContrastBitmap(holder: PhotoPagerHolder, bitmap: Bitmap?) {
        val headerLayout: PhotoHeaderLayout? = holder.headerLayout
        if (headerLayout == null) {
            return
        }
        val photoView = headerLayout.mPhotoView
        if (photoView == null || !BitmapUtils.isBitmapValid(photoView.srcBitmap)) {
            return
        }

        photoView.post {
            val params = photoView.layoutParams as FrameLayout.LayoutParams
            mBinding.contrastView.layoutParams = params
            mBinding.contrastView.maxScale = photoView.maxScale
            mBinding.contrastView.minScale = photoView.minScale
            if (bitmap != null) {
                mBinding.contrastView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_START)
                mBinding.contrastView.setImage(ImageSource.of(bitmap))
                // The tag records which path the overlay shows; resetContrast compares it with the
                // current page's path.
                mBinding.contrastView.tag = holder.getCurrentData()?.path
                // The page's frame drawable is copied too, so the overlay shows the same border as
                // the page.
                val src = headerLayout.mPhotoFrame
                if (src.drawable != null) {
                    mBinding.contrastFrame.layoutParams = src?.layoutParams as FrameLayout.LayoutParams
                    mBinding.contrastFrame.setImageDrawable(src.drawable)
                }
            }

            // Scale and center are copied only when the page item has both values set.
            if (holder.getCurrentData()?.center != null && holder.getCurrentData()?.scale != null) {
                mBinding.contrastView.setScaleAndCenter(photoView.scale, photoView.center)
            }

            mBinding.contrastView.visibility = View.VISIBLE
            if (headerLayout.mPhotoFrame.drawable != null) {
                mBinding.contrastFrame.visibility = View.VISIBLE
            }
        }
    }

    /**
     * getViewLifecycleOwner throws when there is no view, so this returns early in that case.
     */
    private fun removeObservers() {
        if (view == null) {
            return
        }
        filterViewModel.selectedFilterLiveData.removeObservers(viewLifecycleOwner)
        importPreviewViewModel.pathData.removeObservers(viewLifecycleOwner)
        importViewModel.cancelData.removeObservers(viewLifecycleOwner)
        importPreviewViewModel.statusData.removeObservers(viewLifecycleOwner)
    }

    // Moves the page indicator bar along with the pager scroll
    private fun updateScrollBar(positionOffset: Float, positionOffsetPixels: Int, position: Int) {
        AppLogger.tag("dana111").debug(
            "updateScrollBara " + positionOffset + "  " + positionOffsetPixels
                    + " " + position
        )
        if (adapter == null) {
            return
        }
        val mList = adapter!!.items
        val size = if (mList != null) mList.size else 0
        if (positionOffset == 0f || positionOffsetPixels == 0 || size <= 1) {
            return
        }
        val quotient = positionOffsetPixels / size
        val screenWidth = ScreenUtils.getScreenWidth()
        val dx = (screenWidth / size * position + quotient).toFloat()
        if (Math.abs(dx - mBinding.recyclerPagerBar.x) > 0.1f) {
            mBinding.recyclerPagerBar.x = dx
        }
    }

    /**
     * The returned Observable is cold: decoding runs when it is subscribed, on the subscriber's
     * scheduler. Photos are decoded at the capture size, or at the 1280 square size for listed
     * models. An empty path leaves bitmap null, so the non-null assertion throws and the catch
     * turns that into onError, as it does for decode failures.
     */
    private fun createPreviewObservable(path: String?): Observable<Bitmap> {
        return Observable.create<Bitmap> { emitter ->
            if (emitter.isDisposed()) {
                return@create
            }
            try {
                var bitmap: Bitmap? = null
                if (!TextUtils.isEmpty(path)) {
                    val math = adapter?.items?.size
                    val phone = Build.MODEL
                    var pictureSize = CameraConfigs.getCaptureSize()
                    AppLogger.tag("dana5").debug("size $math phone  $phone")
                    // Devices listed in CaptureViewModel decode at the 1280 size
                    if (!TextUtils.isEmpty(phone)) {
                        // The model names are matched as case-insensitive substrings of
                        // Build.MODEL, and the first match ends the search.
                        for (i in CaptureViewModel.getModelNames().indices) {
                            if (phone!!.contains(CaptureViewModel.getModelNames()[i], ignoreCase = true)) {
                                AppLogger.tag("dana5").debug("phone is is is  " + phone)
                                pictureSize = CameraConfigs.getSquareSize1280()
                                break
                            }
                        }
                    }
                    AppLogger.tag("dana5").debug("size $math pictureSize  $pictureSize")
                    bitmap = BitmapUtils.decodeScaledBitmap(
                        path!!, pictureSize.width,
                        pictureSize.height, true
                    )
                }
                emitter.onNext(bitmap!!)
                emitter.onComplete()
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
    }

    /**
     * In single mode the list always holds the one photo being shown. An empty path rebinds page 0
     * with its current data, or refreshes the pager if page 0 has no data yet. clearPending drops
     * queued filter loads meant for the previous image.
     */
    private fun setSingleData(path: String?) {
        if (adapter == null) {
            return
        }
        FilterImageLoader.getInstance().clearPending()
        if (TextUtils.isEmpty(path)) {
            val holder: PhotoPagerHolder? = adapter!!.getViewHolder(0)
            if (holder?.getCurrentData() == null) {
                mBinding.recyclerPager.adapter?.notifyDataSetChanged()
            } else {
                holder.bindData(holder.getCurrentData()!!)
            }
            return
        }
        if (!TextUtils.isEmpty(currentPath) && currentPath == path) {
            return
        }
        currentPath = path
        val mList: List<PhotoItem>? = adapter?.items
        // More than one item is logged as an error, and the list is cleared regardless.
        if (mList!!.size > 1) {
            AppLogger.tag("dana111").error("error single mList.size = " + adapter!!.items.size)
        }
        adapter!!.items.clear()
        val photoItem: PhotoItem = PhotoItem()
        photoItem.path = path
        adapter!!.items.add(photoItem)
        // If page 0's holder already exists, it is updated directly without rebuilding the pages;
        // otherwise a refresh lets the adapter create it.
        val holder: PhotoPagerHolder? = adapter!!.getViewHolder(0)
        if (holder == null) {
            mBinding.recyclerPager.getAdapter()?.notifyDataSetChanged()
        } else {
            holder.setCurrentData(photoItem)
            holder.displayPhoto(photoItem)
        }
    }

    /**
     * If the overlay holds the current page's original, any zoom made while comparing is copied
     * back to the page so it is kept. Both views are then hidden at once and again 100 ms later.
     * reset true clears the tag and recycles the overlay bitmap so the next show decodes again;
     * reset false keeps it for reuse by showContrast.
     */
    private fun resetContrast(reset: Boolean) {
        val currentHolder: PhotoPagerHolder? =
            if (adapter != null) adapter!!.getViewHolder(
                mBinding.recyclerPager.currentItem
            ) else null
        val holderPath: String? = currentHolder?.getCurrentData()?.path
        val holderPhotoView: SubsamplingScaleImageView? = currentHolder?.headerLayout?.mPhotoView
        val contrastPath = mBinding.contrastView.tag as? String
        if (!TextUtils.isEmpty(holderPath) && !TextUtils.isEmpty(contrastPath) && holderPath == contrastPath) {
            if (BitmapUtils.isBitmapValid(mBinding.contrastView.srcBitmap) && BitmapUtils.isBitmapValid(
                    holderPhotoView?.srcBitmap
                )
            ) {
                if (holderPhotoView == null
                    || holderPhotoView.scale != mBinding.contrastView.scale
                    || holderPhotoView.center != mBinding.contrastView.center
                ) {
                    currentHolder?.headerLayout!!.mPhotoView.setScaleAndCenter(
                        mBinding.contrastView.scale,
                        mBinding.contrastView.center
                    )
                }
            }
        }
        if (reset) {
            mBinding.contrastView.tag = null
            mBinding.contrastView.recycle()
        }
        mBinding.contrastFrame.visibility = View.GONE
        mBinding.contrastView.visibility = View.GONE
        postToViewDelayed(hideContrastRunnable, 100)
    }

    /**
     * Gives the root layout a fixed height equal to 36% of the screen, full width.
     */
    private fun initView() {
        // Example: screen height 2000 gives 720.
        val screenHeight =
            (ScreenUtils.getScreenHeight() * 0.36f).toInt()
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight)
        AppLogger.tag("dana111").debug(
            "initView initView getScreenHeight " + ScreenUtils.getScreenHeight()
        )
        mBinding.rootLayout.layoutParams = params
    }

    /**
     * In multi mode, adds, removes or redraws pages and then resizes and moves the indicator bar.
     * In single mode, replaces the page and hides the bar. Each call first resets the overlay,
     * because the pages may change under it.
     */
    private fun setData(data: String?) {
        if (adapter == null) {
            return
        }
        Log.d(
            "dana111",
            ImportPreviewFragment::class.java.simpleName + " setData " + data + " single " + importPreviewViewModel.canSubmit
        )
        resetContrast(true)
        if (!importPreviewViewModel.canSubmit) {
            // Tapping a selected photo again removes it, otherwise it is appended
            var remove = false
            for (i in adapter!!.items.indices) {
                if (adapter!!.items[i].path == data) {
                    FilterImageLoader.getInstance().clearPending()
                    adapter!!.items.removeAt(i)
                    remove = true
                    adapter!!.notifyDataSetChanged()
                    break
                }
            }
            if (!remove && !TextUtils.isEmpty(data)) {
                FilterImageLoader.getInstance().clearPending()

                val photoItem: PhotoItem = PhotoItem()
                photoItem.path = data
                adapter!!.items.add(photoItem)
                adapter!!.notifyDataSetChanged()
                // Smooth-scrolls to the newly added last page.
                mBinding.recyclerPager.setCurrentItem(adapter!!.getCount() - 1, true)
                // The guide is shown when a second page appears while isLoading is false; setting
                // isLoading keeps it from being shown again.
                if (adapter!!.items.size > 1 && !importPreviewViewModel.isLoading) {
                    importPreviewViewModel.isLoading = true
                    if (mBinding.guideView != null) {
                        mBinding.guideView!!.show()
                    }
                }
            } else if (!remove) {
                // No path means the filter changed: every page is drawn again with it.
                FilterImageLoader.getInstance().clearPending()
                adapter!!.notifyDataSetChanged()
            }
            val layoutParams: ViewGroup.LayoutParams = mBinding.recyclerPagerBar.layoutParams
            if (adapter!!.items.size > 0) {
                // Example: width 1080 with 4 items gives a 270 px bar; with no items the old width
                // is kept.
                layoutParams.width = ScreenUtils.getScreenWidth() / adapter!!.items.size
            }
            mBinding.recyclerPagerBar.layoutParams = layoutParams
            AppLogger.tag("dana111").debug(
                "layoutParams.width " + mBinding.recyclerPagerBar.layoutParams.width + "  " + mBinding.recyclerPager.currentItem
            )
            if (remove) {
                if (adapter!!.items.size > 1) {
                    val screenWidth = ScreenUtils.getScreenWidth()
                    // With the offset equal to the screen width, the bar lands on the current
                    // page's segment. Example: width 1080, 3 items, current page 2 gives 360 * 1 +
                    // 360 = 720.
                    updateScrollBar(1f, screenWidth, mBinding.recyclerPager.currentItem - 1)
                } else {
                    // With one page or none left, the bar goes back to the left edge.
                    mBinding.recyclerPagerBar.x = 0f
                }
            }
        } else {
            setSingleData(data)
            ViewUtils.setVisibility(mBinding.recyclerPagerBar, View.INVISIBLE)
        }
    }

    /**
     * The adapter must exist before bindObservers, because LiveData can deliver a stored value as
     * soon as it is observed, and setData ignores calls while the adapter is null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLogger.tag("dana111").debug("ImportPreviewFragmentl onViewCreated")
        initView()
        albumViewModel = ViewModelProviders.of(requireActivity()).get(
            AlbumAssetViewModel::class.java
        )
        albumViewModel!!.setSelectAllEnabled(true)
        adapter = ImportPreviewAdapter(this, importPreviewViewModel)
        mBinding.recyclerPager.setAdapter(adapter)
        bindObservers()
    }

    /**
     * Detaches the pager, clears the adapter's references to this fragment and the view model,
     * resets shared preview state and destroys the filter loader. Later setData calls and the
     * preview getters then return early or null.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        AppLogger.tag("dana5").debug("ImportPreviewFragment onDestroy")
        mBinding.recyclerPager.setAdapter(null)
        if (adapter != null) {
            adapter!!.fragment = null
        }
        if (adapter != null) {
            adapter!!.viewModel = null
        }
        adapter = null
        importPreviewViewModel.reset()
        FilterImageLoader.getInstance().destroy()
        removeObservers()
    }

    /**
     * Same flag as canSubmit; true means single mode.
     */
    val isSingleSelect: Boolean
        get() = importPreviewViewModel.canSubmit

    fun onContrastChanged(show: Boolean) {
    }

    /**
     * Returns null when there is no adapter or no item. A position outside the list makes List.get
     * throw. Each subscription decodes the photo afresh.
     */
    fun getPreviewBitmap(position: Int): Observable<Bitmap>? {
        val photoItem = adapter?.items?.get(position)
        if (photoItem == null) {
            AppLogger.tag("dana5").debug("getPreviewBitmap $position  is null")
            return null
        }
        val path = photoItem.path!!
        return createPreviewObservable(path)
    }

    /**
     * Returns 0 when the adapter is gone or has no items.
     */
    fun getPreviewCount(): Int {
        if (adapter != null) {
            val items = adapter!!.items
            if (items != null && !items.isEmpty()) {
                return items.size
            }
        }
        return 0
    }

    /**
     * Multi mode returns the rect stored on the item. Single mode prefers the live rect from the
     * page's holder and falls back to the stored one when no holder exists.
     */
    fun getPreviewRect(position: Int): RectF? {
        if (!importPreviewViewModel.canSubmit) {
            return adapter?.items?.get(position)?.visibleRect
        }
        val holder: PhotoPagerHolder? = adapter?.getViewHolder(position)
        if (holder != null) {
            return holder.getVisibleRect()
        }
        return adapter?.items?.get(position)?.visibleRect
    }

    /**
     * Without a holder the size comes from the item, and otherwise from the holder's current data;
     * it is null when either dimension is missing.
     */
    fun getPreviewSize(position: Int): ImageSize? {
        val holder: PhotoPagerHolder? = adapter?.getViewHolder(position)
        val photoItem = adapter?.items?.get(position)
        if (holder == null) {
            if (photoItem?.height != null && photoItem.width != null) {
                return ImageSize(photoItem.width!!, photoItem.height!!)
            }
            return null
        }
        if (holder.getCurrentData() != null) {
            if (holder.getCurrentData()!!.width != null) {
                if (holder.getCurrentData()!!.height != null) {
                    return ImageSize(holder.getCurrentData()!!.width!!, holder.getCurrentData()!!.height!!)
                }
            }
        }
        return null
    }

    /**
     * Reads the pager through the synthetic view accessor, so it is only valid while the view
     * exists.
     */
    val recyclerRect: Rect
        get() {
            return ViewRectHelper.getViewRectInWindow(recycler_pager)
        }

    /**
     * Decodes at the 960 square size for the comparison overlay; the holder is used only to log
     * the path when decoding returns null. A null result fails the non-null assertion, which is
     * caught and passed to onError.
     */
    private class BitmapDecoder(
        private val path: String?,
        private val holder: PhotoPagerHolder?
    ) : ObservableOnSubscribe<Bitmap> {
        override fun subscribe(emitter: ObservableEmitter<Bitmap>) {
            if (emitter.isDisposed()) {
                return
            }
            try {
                val size: Size = CameraConfigs.getSquareSize960()
                val width = size.width
                val height = size.height
                val bitmap: Bitmap? =
                    BitmapUtils.decodeScaledBitmap(path!!, width, height, true)
                if (bitmap == null) {
                    AppLogger.tag("dana5")
                        .error(
                            "ImportPreviewFragment decodeBitmap is null , file path : " + holder?.getCurrentData()?.path
                        )
                }
                emitter.onNext(bitmap!!)
                emitter.onComplete()
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
    }

    /**
     * Passed as the error callback so a failed decode is logged instead of reaching RxJava's
     * default handler for missing onError callbacks.
     */
    private object ErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            AppLogger.tag("dana").error(t)
        }
    }
}
