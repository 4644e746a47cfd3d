/*
 * Shows one filter as a ViewPager2 page, with two stacked background images that cycle through
 * numbered frame files every five seconds, and optional tilt offsets on registered child views
 * driven by rotation input. initialize builds the background views and the subclass view, then
 * shows the first frame. transformPage, onPageScrollStateChanged, onResume, onPause and detach
 * track the page position and scroll state, and from them pause or restart the
 * UpdateBackgroundTask, which reposts itself on this view. attachFilter must be called before
 * initialize, because getFilter throws while no filter is attached.
 */
package com.kwai.inch.home.cell

import android.animation.FloatEvaluator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.CallSuper
import androidx.annotation.Keep
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2
import app.concurrent.AppExecutors
import com.kwai.common.android.BitmapUtils
import com.kwai.common.android.ScreenUtils
import com.kwai.common.android.ThreadUtils
import com.kwai.common.io.FileUtils
import com.kwai.common.util.FileUriUtils
import com.kwai.inch.home.PrimitiveBitmapCachePool
import com.kwai.inch.model.FilterModel
import com.kwai.inch.utils.ViewUtils
import com.kwai.module.data.model.NoProguard
import com.kwai.modules.imageloader.BaseImageRequest
import com.kwai.modules.imageloader.Priority
import com.kwai.modules.imageloader.i.LifecycleListener
import com.kwai.modules.imageloader.ImageLoader
import com.kwai.modules.log.AppLogger
import com.drarotro.inch.R
import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.abs

@Keep
abstract class CellCard(context: Context) : FrameLayout(context), NoProguard, IFilterCellCard, ViewPager2.PageTransformer {

    companion object {
        /**
         * Shared by every card: while false, updateBackground leaves the frame unchanged and only
         * reschedules itself five seconds later.
         */
        var mIsRefreshBg: Boolean = true
        private var activityCreated = false
        @JvmStatic fun setActivityCreated(created: Boolean) { activityCreated = created }
        /** Off while a capture runs through the pipeline. */
        var captureEnabled = true
            /**
             * Only setCaptureEnable writes this, so Java callers reach it through a static setter.
             */
            private set
        @JvmStatic fun setCaptureEnable(enable: Boolean) { captureEnabled = enable }
        /** Set when the print's exit animation has ended. */
        var cardAnimEnd = false
            private set
        @JvmStatic fun setCardAnimEnd(end: Boolean) { cardAnimEnd = end }
    }
    /**
     * Two stacked background views; the one with alpha exactly 1 counts as visible, and each frame
     * change swaps the two roles.
     */
    private var mBgView1: ImageView? = null
    private var mBgView2: ImageView? = null
    protected lateinit var mInflater: LayoutInflater
    private var mUpdateBackgroundTask: UpdateBackgroundTask? = null
    private var mFilterModel: FilterModel? = null
    /**
     * Starts at Float.MIN_VALUE, the smallest positive float and not 0, so the card counts as
     * off-centre until transformPage reports position 0.
     */
    private var mPosition: Float = Float.MIN_VALUE
    /**
     * Last ViewPager2 scroll state; 0 is SCROLL_STATE_IDLE.
     */
    private var mState: Int = 0
    /**
     * Makes transformPage start the cycle and call onCellIdleShown only the first time this card
     * settles centred; later returns go through onPageScrollStateChanged.
     */
    private var mIsInitCurrentPage: Boolean = false
    protected var mView: View? = null
    /**
     * Views moved by onRotationVectorChanged; each one carries a TiltEffectData under the
     * R.id.tilt_effect_data tag.
     */
    private var mTiltEffectViews: MutableList<View> = ArrayList()

    /**
     * Stored on every rotation event, even when the tilt itself is skipped, so subclasses can read
     * the latest values.
     */
    protected var mTiltXProgress = 0.0f
    protected var mTiltYProgress = 0.0f

    private var mBitmapPool: PrimitiveBitmapCachePool? = null

    private val mTiltEffectEvaluator = FloatEvaluator()

    protected var mAttached = false

    private var mPaused = false

    open fun onCreate() {}

    @CallSuper
    open fun onResume() {
        mPaused = false
        // Only the centred page with the pager settled restarts its cycle, so pages beside it stay
        // paused after a resume.
        if (mPosition == 0.0f && mState == ViewPager2.SCROLL_STATE_IDLE) {
            resumeBackgroundUpdate()
        }
    }

    @CallSuper
    open fun onPause() {
        mPaused = true
        pauseBackgroundUpdate()
    }

    /** The cards read the filter as a property. */
    val filter: FilterModel
        @JvmName("filterModel") get() = getFilter()

    open fun getFilter(): FilterModel {
        // Thrown until attachFilter has run, which initialize and the background task both depend
        // on.
        return mFilterModel ?: throw IllegalArgumentException("CellCard 还未 attachFilter")
    }

    @CallSuper
    override fun attachFilter(filterModel: FilterModel) {
        mFilterModel = filterModel
    }

    override fun updateFilter(filterModel: FilterModel) {
        AppLogger.d("updateFilter =${filterModel.name}; mPosition=$mPosition")
        mFilterModel = filterModel
        // Re-running transformPage at 0 only starts the cycle if it was never started on this
        // card, since mIsInitCurrentPage guards that branch.
        if (mPosition == 0.0f) {
            transformPage(this, mPosition)
        }
    }

    class InstantiationException(msg: String, cause: Exception?) : RuntimeException(msg, cause)

    /**
     * The container is added before the subclass view in initialize, so the backgrounds sit
     * beneath it; mBgView2 is added last and starts on top.
     */
    private fun addBgView() {
        val bgContainer = FrameLayout(context)
        mBgView1 = ImageView(context)
        mBgView1!!.scaleType = ImageView.ScaleType.CENTER_CROP
        mBgView2 = ImageView(context)
        mBgView2!!.scaleType = ImageView.ScaleType.CENTER_CROP
        bgContainer.addView(mBgView1)
        bgContainer.addView(mBgView2)
        addView(bgContainer)
    }


    /**
     * The task must exist and addBgView must run before updateBackground, which dereferences both
     * background views; the filter's selected flag is passed as isFirst, so a selected card
     * decodes bg1 on the main thread.
     */
    open fun initialize(context: Context) {
        mUpdateBackgroundTask = UpdateBackgroundTask(this)
        mInflater = LayoutInflater.from(context)
        addBgView()
        val view = onCreateView(mInflater)
        mView = view
        if (view != null) {
            val parent = view.parent
            (parent as? ViewGroup)?.removeView(view)
            addView(view)
            onViewCreated(view)
            mUpdateBackgroundTask?.updateBackground(getFilter().selected)
        }
    }

    protected open fun onViewCreated(view: View) {

    }

    protected abstract fun onCreateView(inflater: LayoutInflater): View?

    open fun getCardView(): View {
        return this
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mAttached = true
    }

    /**
     * Removing the callback drops a pending tick, and the flag makes run() return if one still
     * fires.
     */
    private fun pauseBackgroundUpdate() {
        mUpdateBackgroundTask?.isPaused = true
        removeCallbacks(mUpdateBackgroundTask)
    }

    private fun resumeBackgroundUpdate() {
        mUpdateBackgroundTask?.isPaused = false
        removeCallbacks(mUpdateBackgroundTask)
        // The first frame change comes five seconds after resuming; earlier pending ticks are
        // removed first so two chains never run.
        postDelayed(mUpdateBackgroundTask, 5000)
    }

    open fun onDestroy() {
        AppLogger.d("CellFragment onDestroy name=${mFilterModel?.name}")
        pauseBackgroundUpdate()
        mTiltEffectViews.clear()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mAttached = false
        AppLogger.d("CellFragment onDetachedFromWindow name=${mFilterModel?.name}")
        pauseBackgroundUpdate()
    }

    @CallSuper
    override fun transformPage(page: View, position: Float) {
        AppLogger.d("transformPage position=$position")
        mPosition = position
        if (position == 0.0f) {
            // Starts the cycle only when a task exists, is paused and the pager is idle.
            if (mUpdateBackgroundTask != null && mUpdateBackgroundTask!!.isPaused && mState == ViewPager2.SCROLL_STATE_IDLE) {
                if (!mIsInitCurrentPage) {
                    mIsInitCurrentPage = true
                    resumeBackgroundUpdate()
                    onCellIdleShown()
                }
            }
        }
    }

    /**
     * position 为0时进行的操作
     */
    protected open fun onCellIdleShown() {
        AppLogger.d("onCellIdleShown name=${mFilterModel?.name}")
    }

    protected open fun onCellIdleHide() {

    }

    @CallSuper
    open fun onPageScrollStateChanged(state: Int) {
        mState = state
        AppLogger.d("onPageScrollStateChanged state=$state")
        // With no task this counts as paused, so nothing is removed below.
        val wasPaused = mUpdateBackgroundTask?.isPaused ?: true

        // The cycle may run only when the pager is idle and this card is exactly centred; for
        // example, while dragging it is paused.
        mUpdateBackgroundTask?.isPaused = !(state == ViewPager2.SCROLL_STATE_IDLE && mPosition == 0f)

        // Only a change to paused cancels the pending tick; a change to running posts nothing
        // here, because the updateBackground call below reschedules.
        if (mUpdateBackgroundTask?.isPaused != wasPaused) {
            if (mUpdateBackgroundTask?.isPaused == true) {
                removeCallbacks(mUpdateBackgroundTask)
            }
        }
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            if (mPosition == 0f) {
                onCellIdleShown()
            }
            // A position of 1 or more in either direction means the card is fully off-screen.
            if (abs(mPosition) >= 1) {
                onCellIdleHide()
            }
            if (mUpdateBackgroundTask?.isPaused != true) {
                // Uses the default isFirst = true, so bg1 is shown at once from the pool or
                // decoded in place; the call then posts the next tick.
                mUpdateBackgroundTask?.updateBackground()
            }
        }
    }

    @CallSuper
    open fun onRotationVectorChanged(tiltXProgress: Float, tiltYProgress: Float) {
        mTiltXProgress = tiltXProgress
        mTiltYProgress = tiltYProgress
        // Tilt is skipped while off-screen, while the pager moves and while paused.
        if (abs(mPosition) >= 1 || mState != ViewPager2.SCROLL_STATE_IDLE || mPaused) {
            return
        }
        mTiltEffectViews.forEach {
            // Views whose tag is missing or of another type are skipped.
            val tiltEffect = it.getTag(R.id.tilt_effect_data) as? TiltEffectData ?: return@forEach
            ensureFrame(it, tiltEffect)
            if (!tiltEffect.isReady) {
                return@forEach
            }
            // Positive progress uses the max bound and negative progress uses the min bound;
            // FloatEvaluator returns progress × |bound|, so progress -0.5 with a min of -20 gives
            // -10 px, and 0.5 with a max of 30 gives +15 px.
            val minTiltX = if (tiltXProgress > 0) tiltEffect.maxTiltX else tiltEffect.minTiltX
            val minTiltY = if (tiltYProgress > 0) tiltEffect.maxTiltY else tiltEffect.minTiltY

            val deltaX = mTiltEffectEvaluator.evaluate(tiltXProgress, 0f, abs(minTiltX).toFloat())
            // Bounds go back to the captured origin before each offset, so offsets never add up
            // over successive events.
            restoreFrame(it, tiltEffect)

            // toInt truncates toward zero, so offsets smaller than one pixel are dropped.
            it.offsetLeftAndRight(deltaX.toInt())

            val deltaY = mTiltEffectEvaluator.evaluate(tiltYProgress, 0f, abs(minTiltY).toFloat())

            it.offsetTopAndBottom(deltaY.toInt())
        }
    }

    private fun ensureFrame(view: View, tiltEffectData: TiltEffectData) {
        // Int.MIN_VALUE marks origin not yet captured; it is captured once after the first layout,
        // so later layout changes are not recorded.
        if (ViewCompat.isLaidOut(view) && tiltEffectData.originLeft == Int.MIN_VALUE) {
            tiltEffectData.originLeft = view.left
            tiltEffectData.originTop = view.top
            tiltEffectData.originRight = view.right
            tiltEffectData.originBottom = view.bottom
        }
    }

    /**
     * Passes the captured origin bounds to ViewUtils.setViewBounds.
     */
    private fun restoreFrame(view: View, tiltEffectData: TiltEffectData) {
        ViewUtils.setViewBounds(view,
            tiltEffectData.originLeft,
            tiltEffectData.originTop,
            tiltEffectData.originRight,
            tiltEffectData.originBottom)
    }

    /**
     * Registering again replaces the tag, which also resets the captured origin; the list never
     * holds the same view twice.
     */
    protected fun registerTiltEffect(view: View, minX: Int, maxX: Int, minY: Int, maxY: Int) {
        view.setTag(R.id.tilt_effect_data,
            TiltEffectData(
                minX,
                maxX,
                minY,
                maxY)
        )
        if (!mTiltEffectViews.contains(view)) {
            mTiltEffectViews.add(view)
        }
    }

    protected fun registerTiltEffect(view: View, tiltX: Int, tiltY: Int) {
        // Symmetric range: tiltX 20 gives -20..20.
        registerTiltEffect(view, -tiltX, tiltX, -tiltY, tiltY)
    }

    /**
     * The tag stays on the view; dropping it from the list is what stops the offsets.
     */
    protected fun unregisterTiltEffect(view: View) {
        mTiltEffectViews.remove(view)
    }

    /**
     * The pool caches the decoded bg1 by the filter's materialId; with null, bg1 is decoded from
     * its file each time it is needed.
     */
    fun setPrimitiveBitmapPool(bitmapPool: PrimitiveBitmapCachePool?) {
        this.mBitmapPool = bitmapPool
    }

    /**
     * As a data class its equality covers only the four bounds, not the mutable origin fields.
     */
    private data class TiltEffectData(val minTiltX: Int, val maxTiltX: Int,
                                      val minTiltY: Int, val maxTiltY: Int) : NoProguard {
        var originLeft = Int.MIN_VALUE
        var originTop = Int.MIN_VALUE
        var originRight = Int.MIN_VALUE
        var originBottom = Int.MIN_VALUE

        /**
         * Checks only originLeft because ensureFrame sets all four origin fields together.
         */
        val isReady
            get() = originLeft != Int.MIN_VALUE
    }

    /**
     * Holds the card weakly, so every method returns early once the card has been collected.
     */
    class UpdateBackgroundTask(cellCard: CellCard) : Runnable {

        private var mCardRef = WeakReference(cellCard)

        private val mBgIndex = AtomicInteger(1)

        /**
         * Starts paused, so run() does nothing until a scroll, resume or transformPage unpauses
         * it.
         */
        var isPaused = true

        private fun nextBgIndex(): Int {
            return mBgIndex.getAndIncrement()
        }

        private fun getCachedBitmap(): Bitmap? {
            val card = mCardRef.get() ?: return null
            return card.mBitmapPool?.get(card.getFilter().materialId)
        }

        private fun hasCachedBitmap(): Boolean {
            return getCachedBitmap() != null
        }

        private fun getBitmapOrLoad(): Bitmap? {
            val card = mCardRef.get() ?: return null
            // Tries the pool first, otherwise decodes bg1 on the calling thread.
            return card.mBitmapPool?.get(card.getFilter().materialId) ?: loadBitmapFile()
        }

        /**
         * Decodes on AppExecutors and hands the bitmap back on the main thread, where the views
         * are touched.
         */
        private fun loadAndDeliver(block: (Bitmap?) -> Unit) {
            AppExecutors.execute({
                val bitmap = loadBitmapFile()
                ThreadUtils.runOnMainThread { block.invoke(bitmap) }
            })
        }

        /**
         * Runs after a frame is shown, when the index already points at the next one; if that file
         * is missing it wraps to 1. With bg1..bg3 on disk, showing bg3 leaves index 4, bg4 is
         * missing, and the next tick shows bg1.
         */
        private fun resetBgIndex() {
            val card = mCardRef.get() ?: return
            val index = mBgIndex.get()
            val bgFile = "${card.getFilter().animResourcePath}${File.separator}bg$index@3x.jpg"
            if (!FileUtils.exists(bgFile)) {
                mBgIndex.set(1)
            }
        }

        @SuppressLint("WrongThread")
        private fun loadBitmapFile(): Bitmap? {
            val card = mCardRef.get() ?: return null
            try {
                val bgFile = "${card.getFilter().animResourcePath}${File.separator}bg1@3x.jpg"
                val exist = FileUtils.exists(bgFile)
                if (exist) {
                    val bitmap = BitmapUtils.decodeScaledBitmap(bgFile,
                        ScreenUtils.getScreenWidth(),
                        ScreenUtils.getScreenHeight(),
                        false)
                    if (bitmap != null) {
                        card.mBitmapPool?.put(card.getFilter().materialId, bitmap)
                    }
                    return bitmap
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        /**
         * isFirst true shows bg1 right away from the pool or a decode on this thread; false, as
         * run() passes, uses the pool if cached and otherwise decodes in the background.
         */
        fun updateBackground(isFirst: Boolean = true) {
            val card = mCardRef.get() ?: return
            // This repost does not check isPaused, but run() returns at once while the task is
            // paused.
            if (!mIsRefreshBg) {
                card.removeCallbacks(this)
                card.postDelayed(this, 5000)
                return
            }
            // The index advances before the file check, and a missing file resets it to 1.
            val bgIndex = nextBgIndex()
            val bgFile = "${card.getFilter().animResourcePath}${File.separator}bg$bgIndex@3x.jpg"
            val exist = FileUtils.exists(bgFile)

            AppLogger.d("updateBackground bgFile =$bgFile  exist=$exist")
            // A missing frame starts the cycle again from bg1 at the next tick.
            if (!exist) {
                AppLogger.e("updateBackground bgFile no exists =$bgFile")
                mBgIndex.set(1)
                if (!isPaused) {
                    card.removeCallbacks(this)
                    card.postDelayed(this, 5000)
                }
                return
            }
            // Both views start at alpha 1, so the first change treats mBgView1 as the old view.
            val oldVisibleBgView = if (card.mBgView1!!.alpha == 1.0f) {
                card.mBgView1!!
            } else {
                card.mBgView2!!
            }
            val newBgView = if (oldVisibleBgView == card.mBgView1!!) {
                card.mBgView2!!
            } else {
                card.mBgView1!!
            }
            // Cross-fade: the new view sits fully opaque behind the old one, which fades out on top
            val blendTransition = {
                newBgView.animate().cancel()
                newBgView.alpha = 1f
                if (oldVisibleBgView.drawable == null) {
                    AppLogger.w("oldBgView current drawable is null !!!")
                }
                oldVisibleBgView.bringToFront()
                oldVisibleBgView.animate().apply {
                    // Stops any running fade and makes the old view opaque again, so an
                    // interrupted fade restarts from full alpha.
                    cancel()
                    alpha(1.0f)
                }
                oldVisibleBgView.animate().setDuration(1000).alpha(0f).start()
            }

            // Only bg1 goes through the bitmap path; every other frame falls through to
            // ImageLoader.
            val handled = when (bgIndex) {
                1 -> {
                    // The synchronous path shows nothing if neither the pool nor the file yields a
                    // bitmap.
                    if (isFirst || hasCachedBitmap()) {
                        getBitmapOrLoad()?.let { bitmap ->
                            newBgView.setImageBitmap(bitmap)
                            blendTransition()
                        }
                    } else {
                        loadAndDeliver { bitmap ->
                            newBgView.setImageBitmap(bitmap)
                            blendTransition()
                        }
                    }
                    true
                }
                else -> {
                    false
                }
            }
            if (!handled) {
                // Frames from bg2 on load with caching off and the cached bg1 as placeholder; the
                // cross-fade starts from onRequestRemoved.
                ImageLoader.loadView(newBgView, BaseImageRequest.builder()
                    .setUri(FileUriUtils.fromFile(File(bgFile)))
                    .setCacheEnabled(false)
                    .setPriority(Priority.IMMEDIATE)
                    .setPlaceholder(if (getCachedBitmap() != null) BitmapDrawable(getCachedBitmap()) else null)
                    .setDisplayListener(object : LifecycleListener {
                        override fun onRequestRemoved(request: Any?) {
                            blendTransition()
                        }

                        override fun onRequestAdded(request: Any?) {}
                        override fun onStart() {}
                        override fun onStop() {}
                    })
                    .build())
            }
            // Wraps early when the next frame is missing, so the next tick does not spend itself
            // on a missing file.
            resetBgIndex()
            // While paused, nothing is posted, which ends the five-second chain until a resume
            // posts it again.
            if (!isPaused) {
                card.removeCallbacks(this)
                card.postDelayed(this, 5000)
            }
        }

        override fun run() {
            if (isPaused) {
                return
            }
            // Passes false, so a bg1 that is not cached is decoded in the background instead of on
            // the main thread.
            updateBackground(false)
        }
    }
}
