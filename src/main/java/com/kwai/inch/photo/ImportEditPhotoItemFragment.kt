/*
 * Shows one photo in a ViewPager2 page, decodes it only when its page is near the center, and
 * renders it through the edit handler with brightness and filter-intensity commands. It implements
 * ViewPager2.PageTransformer, so transformPage receives the page's scroll position and starts
 * loading from there. A load decodes the photo, either plain or clipped, passes the bitmap to
 * PreviewController, then calls refreshVideoFrame, which shows a looping loading animation until
 * the render callback hides it. The firstLoaded flag is shared by transformPage, checkFilterChange
 * and loadPhoto: it is set once the page has loaded on screen and cleared when the page leaves
 * view, so the next visit reloads. Nothing loads until updateData has supplied picData and
 * onViewCreated has bound the views; a drag on the preview shrinks it and either deletes the photo
 * or animates it back.
 */
package com.kwai.inch.photo

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.RectF
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieDrawable
import com.kwai.camerasdk.models.DisplayLayout
import com.kwai.common.android.BitmapUtils
import com.kwai.common.android.ImageSize
import com.kwai.common.android.view.ViewUtils
import com.kwai.inch.databinding.ImportEditPicItemBinding
import com.kwai.inch.filter.FilterViewModel
import com.kwai.inch.model.FilterModel
import com.kwai.inch.photo.adapter.PhotoEditState
import com.kwai.inch.utils.BitmapLoader
import com.kwai.inch.utils.LoadConfig
import com.kwai.inch.widget.PreviewFrameLayout
import com.kwai.modules.log.LogManager
import com.kwai.modules.middleware.annotation.LayoutID as LayoutId
import com.kwai.video.westeros.models.EffectCommand
import com.kwai.video.westeros.models.EffectCommandType
import com.kwai.video.westeros.models.FilterBasicAdjustType
import com.drarotro.inch.R
import com.drarotro.inch.base.BaseFragment
import debug.modules.logging.base.DebugLog
import kotlin.math.abs
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.koin.getViewModel
import org.koin.core.context.KoinContextHandler

@LayoutId(R.layout.import_edit_pic_item)
class ImportEditPhotoItemFragment : BaseFragment(), ViewPager2.PageTransformer {

    /**
     * Created in initViews, so it is null before the view exists and every `?.` call made earlier
     * does nothing.
     */
    var controller: PreviewController? = null
        private set
    var picData: PhotoEditState? = null
        private set
    var binding: ImportEditPicItemBinding? = null
        private set

    val previewViewModel: ImportPreviewViewModel by lazy {
        KoinContextHandler.get().getViewModel(requireActivity(), ImportPreviewViewModel::class, null, null)
    }
    val importViewModel: ImportViewModel by lazy {
        KoinContextHandler.get().getViewModel(requireActivity(), ImportViewModel::class, null, null)
    }
    private val filterViewModel: FilterViewModel by lazy {
        getKoin().getViewModel(requireActivity(), FilterViewModel::class, null, null)
    }

    /**
     * Last filter this page rendered with; checkFilterChange compares it with the view model's
     * current filter to detect a change.
     */
    private var filterModel: FilterModel? = null


    /**
     * Cached decoded bitmap; while it stays valid, loadPhoto re-renders it instead of decoding
     * again.
     */
    var bitmap: Bitmap? = null

    /**
     * With force false, a valid cached bitmap is re-sent to the controller only when firstLoaded
     * is false; it is always re-rendered. Placeholders and pages without data or binding are
     * skipped.
     */
    fun loadPhoto(force: Boolean = false) {
        if (picData == null || binding == null) {
            return
        }

        if (!picData!!.isPlaceholder) {
            val data = picData!!
            if (BitmapUtils.isValid(bitmap)) {

                // When firstLoaded is already true and force is false, the controller already
                // holds this bitmap, so only the render is repeated.
                if (force || !firstLoaded) {
                    picData?.updateSize(ImageSize(bitmap!!.width, bitmap!!.height))
                    controller?.setPreviewBitmap(bitmap!!)
                    controller?.setSourceBitmap(bitmap!!)
                }
                refreshBitmap(bitmap, data)

            } else {
                val size = LoadConfig.getLoadSize()
                // A photo counts as clipped only when it has both a clipPath and clipData;
                // otherwise the full source file is decoded at the configured load size with its
                // stored rotation.
                if (data.clipPath.isNullOrEmpty() || data.clipData == null) {
                    DebugLog.info("dev111", " data.srcPath " + data.srcPath)

                    val subscribeDisposable = BitmapLoader.loadBitmap(data.srcPath, size, previewViewModel.getRotation(data.srcPath))
                        .subscribe({
                            // A null result is dropped silently: no size update, no render and no
                            // loading animation.
                            if (it == null) {
                                DebugLog.info("dev111", "bitmap is null $it")

                                return@subscribe
                            }

                            bitmap = it
                            picData?.updateSize(ImageSize(bitmap!!.width, bitmap!!.height))
                            controller?.setPreviewBitmap(it)
                            controller?.setSourceBitmap(bitmap!!)

                            // The loading animation starts before the render is requested; the
                            // callback set in refreshVideoFrame hides it again.
                            startLoadingAnimation()
                            refreshBitmap(it, data)
                        }, ErrorLogger.INSTANCE)

                    // Registering the subscription ties it to the fragment's disposable container.
                    compositeDisposable()?.c(
                        subscribeDisposable
                    )

                } else {

                    DebugLog.info("dev111", " data.clipPath " + data.clipPath)
                    // Clipped photos are decoded from the source path using the clip data and the
                    // render-view size stored in compositionRecord, which must be non-null here.
                    importViewModel.loadClipBitmap(data.srcPath!!,
                        previewViewModel.getRotation(data.srcPath!!),
                        data.clipData!!, data.compositionRecord!!.renderViewWidth, data.compositionRecord!!.renderViewHeight) {
                        if (it == null) {
                            DebugLog.info("dev111", "bitmap is null $it")
                            return@loadClipBitmap
                        }
                        bitmap = it
                        picData?.updateSize(ImageSize(bitmap!!.width, bitmap!!.height))
                        controller?.setPreviewBitmap(it)
                        controller?.setSourceBitmap(bitmap!!)
                        startLoadingAnimation()
                        refreshBitmap(it, data)
                    }

                }

            }
        }


    }

    /**
     * Caches the bitmap and requests renders for it without passing it to the controller or
     * updating the photo size.
     */
    fun setBitmapAndRefresh(bitmap: Bitmap) {
        this.bitmap = bitmap
        picData?.let {
            refreshVideoFrame(bitmap, it)
            refreshVideoFrame(this.bitmap, it)
        }


    }

    /**
     * Re-applies the border frame, then forces loadPhoto so a cached bitmap is pushed to the
     * controller even if firstLoaded is already true.
     */
    fun reloadPhoto() {

        applyBorderFrame()
        loadPhoto(true)
    }

    fun reloadDefaultPhoto() {
        loadPhoto()
    }


    /**
     * Does nothing until a valid bitmap is cached. The preview bitmap is set again after the frame
     * option is applied.
     */
    fun applyFrame(ignorable: Boolean) {

        if (BitmapUtils.isValid(bitmap)) {

            controller?.applyFrameOption(picData, ignorable)
            controller?.setPreviewBitmap(bitmap!!)

        }

    }

    private fun refreshBitmap(bitmap: Bitmap?, data: PhotoEditState) {
        refreshVideoFrame(bitmap, data)
    }


    /**
     * Returns true when there is nothing to render (no data or a placeholder), and callers stop
     * there. Otherwise it records the current filter, so checkFilterChange will not treat it as
     * new, shows the border frame and returns false.
     */
    fun applyBorderFrame(): Boolean {

        if (picData == null) {
            return true
        }

        return run {
            if (picData!!.isPlaceholder) {
                true
            } else {
                filterModel = previewViewModel.currentFilter()
                DebugLog.debug("dev34", "${ImportEditPhotoItemFragment::class.java.getName()} setPreviewBorderFrame ")

                controller?.showBorderFrame(picData)
                false
            }

        }
    }

    /**
     * Before the view is bound, only the references are stored; the page loads later through
     * transformPage.
     */
    fun updateData(picData: PhotoEditState, editPhotoFragment: ImportEditPhotoFragment) {
        DebugLog.debug("dev111", "ImportEditPhotoItemFragment updateData ${hashCode()}")
        this.picData = picData
        this.editPhotoFragment = editPhotoFragment

        if (this.binding == null) {
            return
        }


        checkFilterChange()


    }

    // Reloads the current photo once the selected filter has changed
    private fun checkFilterChange() {

        // Runs only when the parent fragment is known and the filter differs from the one last
        // recorded.
        editPhotoFragment?.let { fragment ->

            if (filterModel != previewViewModel.currentFilter()) {
                filterModel = previewViewModel.currentFilter()
                // Only the photo currently shown is reloaded right away; other pages clear
                // firstLoaded so transformPage reloads them when they come into view.
                if (picData == fragment.getCurrentPhotoItem()) {
                    if (applyBorderFrame()) {
                        return
                    }



                    // Dropping the cache makes loadPhoto decode again instead of re-rendering the
                    // old bitmap.
                    bitmap = null

                    DebugLog.debug("dev111", " setFilter setPhotoBitmap")

                    if (picData != null) {
                        loadPhoto()
                    }

                } else {
                    firstLoaded = false
                }



            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // binding must be set before initViews and setupListeners, which read it.
        binding = DataBindingUtil.bind(view)
        initViews()
        setupListeners()

        DebugLog.debug("dev111", "ImportEditPhotoItemFragment onViewCreated ${hashCode()}")

    }

    fun bindPicData(it: PhotoEditState, editPhotoFragment: ImportEditPhotoFragment) {


    }


    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * Controller layout params captured when a drag starts; onDrag uses them to locate the
     * shrunken preview.
     */
    var layoutParams: FrameLayout.LayoutParams? = null

    fun setPreviewEnabled(it: Boolean) {

    }
    /**
     * Parent pager fragment; it supplies the current item, the adapter size and the default filter
     * value, and receives delete and layout-restore calls.
     */
    var editPhotoFragment: ImportEditPhotoFragment? = null
        private set


    private var pagePosition: Float = -1.0f


    /**
     * True once this page has loaded while visible; it keeps transformPage from reloading on every
     * scroll step.
     */
    private var firstLoaded: Boolean = false


    /**
     * Pages at or beyond |position| 0.99 count as off screen and clear firstLoaded. A page
     * entering view applies the border frame and loads once.
     */
    override fun transformPage(page: View, position: Float) {
        pagePosition = position

        if (position > 1.0f || position < -1.0f) {
            if (firstLoaded) {
                firstLoaded = false
            }
            return
        }

        if (abs(position) > 0.99f) {
            LogManager.tag("dev111").log("abs(position) > 0.99f")
            if (firstLoaded) {
                firstLoaded = false
            }
            return
        }

        if (firstLoaded) {
            return
        }
        LogManager.tag("dev111").log("first load  " + this.sourcePath)
        if (applyBorderFrame()) {
            return
        }

        if (picData != null) {
            loadPhoto()
        }


        firstLoaded = true
    }


    @SuppressLint("ClickableViewAccessibility")
    private fun setupListeners() {

        binding?.previewCon?.setOnDragCallback(object : PreviewFrameLayout.DragCallback {
            override fun canStartDrag(): Boolean {
                // Dragging is allowed only when the adapter holds at most one photo; a missing
                // parent, adapter or list blocks it.
                return editPhotoFragment?.photoAdapter?.items?.let { it.size <= 1 } ?: false
            }

            // Hides the album slide, shows the delete target, snapshots the preview's layout
            // params and starts the shrink animation.
            override fun onStartDrag2(view: View) {

                (editPhotoFragment?.parentFragment as? ImportContentGroupFragment)?.openAlbumSlide(false)
                binding?.deleteBtn?.visibility = View.VISIBLE
                editPhotoFragment?.restoreEditLayout()
                layoutParams = controller?.layoutParams

                animateShrink()
            }

            // Marks the delete button as selected while the shrunken preview overlaps it
            override fun onDrag(v: View, event: MotionEvent) {

                // 0.84 matches the scale in animateShrink, so the margins and size describe the
                // shrunken preview. Example: a 500 px wide preview at margin 100 becomes 420 px
                // wide at offset 84.
                val params = layoutParams
                var left = 0f
                var top = 0f
                var width: Float = 0f
                var height = 0f
                if (params != null) {
                    left = params.leftMargin * 0.84f
                    top = params.topMargin * 0.84f
                    width = params.width * 0.84f
                    height = params.height * 0.84f
                }

                // leftOffset and topOffset add the inset left by scaling around the container's
                // center, so the rectangle follows the drawn preview.
                val f1 = v.x + leftOffset + left
                val f2 = v.y + topOffset + top

                val rect1 = RectF(
                    f1,
                    f2,
                    f1 + width,
                    f2 + height
                )

                val deleteRectF = binding!!.deleteBtn.run {
                    RectF(
                        x,
                        y,
                        x + this.width,
                        y + this.height
                    )

                }

                // RectF.intersect returns true only when the rectangles overlap; setDeleteState
                // ignores repeats of the same state.
                setDeleteState(rect1.intersect(deleteRectF))
            }

            override fun onDragEnd(v: View, event: MotionEvent) {
                binding?.deleteBtn?.visibility = View.GONE

                // A drop on the delete target removes the photo and resets the selected state for
                // the next drag; any other drop animates the preview back.
                if (deleteSelected) {
                    LogManager.tag("dev17").log("删除")
                    editPhotoFragment?.removeCurrentPhoto()
                    setDeleteState(false)

                    (editPhotoFragment?.parentFragment as? ImportContentGroupFragment)?.openAlbumSlide(true)
                } else {
                    LogManager.tag("dev17").log("回复")
                    animateRestore()
                }
                // Layout is restored in both cases.
                editPhotoFragment?.restoreLayout()

            }
        })



        binding?.deleteBtn?.setOnClickListener {
            editPhotoFragment?.restoreLayout()
            binding?.deleteBtn?.visibility = View.GONE
        }
    }


    private fun initViews() {
        controller = PreviewController(this)
        binding?.previewView?.setDisplayLayout(DisplayLayout.FIX_WIDTH_HEIGHT)
        setPreviewEnabled(false)

        // Lets code holding the root view reach this fragment through its tag.
        binding?.rootLayout?.tag = this
    }

    private fun startLoadingAnimation() {
        // Posting runs the setup on the UI thread, as loader callbacks may arrive elsewhere.
        binding?.progressView?.post {
            ViewUtils.setVisibility(binding?.progressCon, View.VISIBLE)
            binding?.progressView?.setAnimation("import_prevew_loading.json")
            // Repeats until the render callback in refreshVideoFrame cancels it.
            binding?.progressView?.repeatCount = LottieDrawable.INFINITE
            binding?.progressView?.playAnimation()
        }

    }

    /**
     * The frame is tagged with sourcePath and drawn into previewView. The callback, posted to the
     * texture view, reveals it and stops the loading animation. Nothing renders if the view model
     * has no edit handler.
     */
    private fun refreshVideoFrame(bitmap: Bitmap?, data: PhotoEditState) {
        val builder = buildEffectCommands(data)
        DebugLog.info("dev44", "refreshVideoFrame refreshVideoFrame  ")


        val frameOption = PublishProcessor.PublishFrameOption()
        frameOption.run {
            setBitmap(bitmap)
            setTag(sourcePath)
            setCommands(builder)
            setCallback {

                DebugLog.info("dev44", "videoTextureView xuan ran11111  ")

                controller?.textureView?.postDelayed({
                    controller?.textureView?.visibility = View.VISIBLE
                    binding?.progressView?.cancelAnimation()
                    ViewUtils.setVisibility(binding?.progressCon, View.GONE)

                }, 0)
            }
            setTextureView(binding?.previewView)
        }


        importViewModel.getEditHandler()?.configureFrameOption(frameOption)

    }

    private fun animateShrink() {
        // Scaling to 0.84 around the center leaves 8% empty on each side; for a 1000 px wide
        // container, leftOffset is 1000 × 0.16 / 2 = 80.
        leftOffset = (binding!!.previewCon.width * 0.16f / 2).toInt()
        topOffset = (binding!!.previewCon.height * 0.16f / 2).toInt()

        binding?.previewCon?.animate()
            ?.scaleX(0.84f)
            ?.scaleY(0.84f)
            ?.setDuration(500)
            ?.start()

    }
    var leftOffset: Int = 0
        private set
    var topOffset: Int = 0
        private set

    var deleteSelected = false
        private set

    fun setDeleteState(selected: Boolean) {
        if (deleteSelected == selected) {
            return
        }

        deleteSelected = selected
        if (selected) {
            binding?.deleteBtn?.setCardBackgroundColor(resources.getColor(R.color.color_CCE55137))
            binding?.deleteIcon?.setImageResource(R.drawable.photo_delete_done)
        } else {
            binding?.deleteBtn?.setCardBackgroundColor(resources.getColor(R.color.color_1AFFFFFF))
            binding?.deleteIcon?.setImageResource(R.drawable.photo_delete)
        }

    }

    private fun animateRestore() {
        val from2 = binding!!.previewCon.translationX
        val to2 = 0
        // The animated value runs from the current translationY to 0. translationX follows the
        // same fraction from its start to 0, so both end together; for example, 200 at fraction
        // 0.5 gives 100.
        val animator2 = ObjectAnimator.ofFloat(binding!!.previewCon.translationY,
            to2.toFloat()).apply {
            addUpdateListener {
                val value = it.getAnimatedFraction()
                LogManager.tag("dev17").log(
                    "update " +
                            it.animatedFraction
                            + " - " + it.animatedValue
                )

                binding!!.previewCon.translationX = from2 + (value) * (to2 - from2)
                binding!!.previewCon.translationY = it.animatedValue as Float

            }
            duration = 500
        }
        animator2.start()

        // Scale returns to 1 over the same 500 ms, in parallel with the translation.
        binding?.previewCon?.animate()
            ?.scaleX(1f)
            ?.scaleY(1f)
            ?.setDuration(500)
            ?.start()

    }


    /**
     * Brightness is always first. The lookup-intensity command is added only when the parent
     * fragment is set, and uses its defaultFilterValue.
     */
    private fun buildEffectCommands(data: PhotoEditState): MutableList<EffectCommand> {

        val builder: MutableList<EffectCommand> = ArrayList<EffectCommand>()

        EffectCommand.newBuilder()
            .setCommandType(EffectCommandType.kFilterBasicAdjust)
            .setFilterBasicAdjustType(FilterBasicAdjustType.kBrightness)
            .setBasicAdjustIntensity(data.brightness)
            .build().apply {
                builder.add(this)
            }

        editPhotoFragment?.apply {

            EffectCommand.newBuilder()
                .setCommandType(EffectCommandType.kAdjustConfigLookupIntensity)
                .setLookupIntensity(defaultFilterValue)
                .build().run {
                    builder.add(this@run)
                }
        }

        return builder
    }

    /**
     * Prefers the clip path when it is non-empty and falls back to the source path; null without
     * picData.
     */
    val sourcePath: String?
        get() {
            return if (picData?.clipPath.isNullOrEmpty()) {
                picData?.srcPath
            } else {
                picData?.clipPath
            }
        }

}
