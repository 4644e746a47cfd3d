/*
 * Base ViewPager2 card that layers two background ImageViews under a subclass-built content view,
 * cycles background images from the filter's animResourcePath on a timer, and shifts registered
 * views by device tilt. initialize builds the views and shows the first background. transformPage,
 * onPageScrollStateChanged, onPageChange and onPause/onResume flip UpdateBackgroundTask.isPaused
 * and add or remove its posted callback, so the timer only runs while the card sits at position 0
 * with scrolling idle. The task cross-fades between the two ImageViews and caches the first image
 * per materialId in a pool that may be shared. Tilt offsets are measured from each view's first
 * laid-out frame, which is kept in a view tag.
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
import androidx.collection.LruCache
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2
import background.BackgroundTaskRunner
import com.kwai.common.android.DebugLog
import com.kwai.common.io.FileUtils
import com.kwai.common.util.UriUtils
import com.kwai.inch.home.CardPage
import com.kwai.inch.model.FilterModel
import com.kwai.inch.utils.DeviceLevelDetector
import com.kwai.inch.utils.ViewFrameUtils
import com.kwai.module.data.model.NoProguard
import com.kwai.modules.imageloader.ImageLoader
import com.kwai.modules.imageloader.ImageRequest
import com.kwai.modules.imageloader.Priority
import com.kwai.modules.imageloader.listener.ImageLoadListener
import com.kwai.modules.log.LogManager
import com.drarotro.inch.R
import java.io.File
import java.io.File.separator
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.abs

@Keep
abstract class AnimCellCard (context: Context): FrameLayout(context), IFilterCellCard, NoProguard {

    /**
     * Offset from the last transformPage call. Float.MIN_VALUE is a tiny positive number, so
     * before the first call every check against 0f fails, yet abs(mPosition) < 1 lets tilt offsets
     * through.
     */
    private var mPosition: Float = Float.MIN_VALUE

    private var mFilterModel:FilterModel?=null

    /**
     * This ImageView and the next are cross-fade layers; whichever has alpha 1 is treated as the
     * one currently shown.
     */
    private var mBgView1: ImageView? = null
    private var mBgView2: ImageView? = null

    /**
     * Caches only the decoded bg1 image, keyed by filter.materialId; onPageChange changes its
     * capacity.
     */
    private var mBitmapPool: LruCache<String, Bitmap>? = null
    
    private var mUpdateBackgroundTask: UpdateBackgroundTask? = null

    protected lateinit var mInflater: LayoutInflater

    protected var mView: View? = null

    /**
     * Views moved by tilt; each carries a TiltEffectData tag under R.id.tilt_effect_data.
     */
    private var mTiltEffectViews: MutableList<View> = mutableListOf()
    private val mTiltEffectEvaluator = FloatEvaluator()
    /**
     * Stored even when onRotationVectorChanged skips the offset, so subclasses can read the latest
     * tilt.
     */
    protected var mTiltXProgress = 0f
    protected var mTiltYProgress = 0f

    /**
     * Set by onPause; while true, tilt offsets are ignored.
     */
    private var mPaused = false
    @Suppress("MemberVisibilityCanBePrivate")
    protected var mAttached = false

    /**
     * Chooses the timer interval in resumeBackgroundUpdate.
     */
    var mCurCardPage: CardPage = CardPage.HOME

    /**
     * Both layers share one FrameLayout that is added before the content view in initialize, so
     * they stay underneath it; mBgView2 starts above mBgView1.
     */
    private fun addBgView() {
        val parent = FrameLayout(context)
        mBgView1 = ImageView(context)
        mBgView1!!.scaleType = ImageView.ScaleType.CENTER_CROP
        mBgView2 = ImageView(context)
        mBgView2!!.scaleType = ImageView.ScaleType.CENTER_CROP
        parent.addView(mBgView1)
        parent.addView(mBgView2)
        this.addView(parent)
    }

    /**
     * Records the frame only once, the first time the view is laid out, so later offsets never
     * build on earlier ones; until then isReady stays false and the view is skipped.
     */
    private fun ensureFrame(view: View, tiltEffectData: TiltEffectData) {
        val isLaidOut = ViewCompat.isLaidOut(view)
        if (isLaidOut) {
            if (tiltEffectData.originLeft == Int.MIN_VALUE) {
                tiltEffectData.originLeft = view.left
                tiltEffectData.originTop = view.top
                tiltEffectData.originRight = view.right
                tiltEffectData.originBottom = view.bottom
            }
        }
    }

    /**
     * Removing the queued callback stops the pending run; the flag also makes any run that still
     * fires return at once.
     */
    private fun pauseBackgroundUpdate() {
        mUpdateBackgroundTask?.isPaused = true
        removeCallbacks(mUpdateBackgroundTask)
    }

    /**
     * Restoring before each offset makes every offset absolute from the recorded origin, because
     * offsetLeftAndRight is relative.
     */
    private fun restoreFrame(view: View, tiltEffectData: TiltEffectData) {
        ViewFrameUtils.setFrame(view, tiltEffectData.originLeft, tiltEffectData.originTop, tiltEffectData.originRight, tiltEffectData.originBottom)
    }

    /**
     * Interval is 5000 ms on HOME and 10000 ms on CAPTURE; on any other page it returns without
     * touching the task. Removing before posting keeps at most one callback queued.
     */
    private fun resumeBackgroundUpdate() {
        val delay = when (mCurCardPage) {
            CardPage.HOME -> 5000L
            CardPage.CAPTURE -> 10000L
            else -> return
        }
        mUpdateBgTime = delay
        mUpdateBackgroundTask?.isPaused = false
        removeCallbacks(mUpdateBackgroundTask)
        postDelayed(mUpdateBackgroundTask, mUpdateBgTime)
    }

    /**
     * Must run before initialize, because initialize reads filter and getFilter throws when no
     * model is attached.
     */
    @CallSuper
    override fun attachFilter(filterModel: FilterModel) {
        mFilterModel = filterModel
    }

    /**
     * Order matters: the task must exist before updateBackground, and mInflater before
     * onCreateView. The content view is detached from any earlier parent and added above the
     * background layers. The task starts paused, so this call shows one image but does not start
     * the timer.
     */
    open fun initialize(context: Context) {
        mUpdateBackgroundTask = UpdateBackgroundTask(this)
        mInflater = LayoutInflater.from(context)
        addBgView()
        mView = onCreateView(mInflater)
        mView?.apply {
            val parent = parent
            if (parent is ViewGroup) {
                parent.removeView(this)
            }
            this@AnimCellCard.addView(this)
            onViewCreated(this)
            // filter.selected is passed as isInitial, so a selected card decodes bg1 on this
            // thread, and an unselected card with no cached bitmap loads it asynchronously.
            mUpdateBackgroundTask?.updateBackground(filter.selected)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mAttached = true
    }

    /**
     * Called when scrolling settles with the card fully off screen, i.e. abs(position) >= 1.
     */
    protected open fun onCellIdleHide() {}

    /**
     * Called when scrolling settles at position 0, and the first time transformPage reaches 0.
     */
    protected open fun onCellIdleShown(){
        LogManager.LogHelper.debug("onCellIdleShown name=${mFilterModel?.productName}")
    }

    /**
     * Stops the timer and forgets the tilt views; their tags stay set.
     */
    open fun onDestroy() {
        LogManager.LogHelper.debug("CellFragment onDestroy name=${mFilterModel?.productName}")
        pauseBackgroundUpdate()
        mTiltEffectViews.clear()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mAttached = false
        LogManager.LogHelper.debug("CellFragment onDetachedFromWindow name=${mFilterModel?.productName}")
        pauseBackgroundUpdate()
    }

    /**
     * HOME gives the pool a capacity of 2; CAPTURE evicts everything and shrinks it to 1; RESULT
     * and ALBUM only pause the timer.
     */
    override fun onPageChange(cardPage: CardPage) {
        mCurCardPage = cardPage
        when (cardPage) {
            CardPage.HOME -> {
                resumeBackgroundUpdate()
                mBitmapPool?.resize(2)
            }
            CardPage.CAPTURE -> {
                resumeBackgroundUpdate()
                mBitmapPool?.evictAll()
                mBitmapPool?.resize(1)
            }
            CardPage.RESULT -> pauseBackgroundUpdate()
            CardPage.ALBUM -> pauseBackgroundUpdate()
            else -> {}
        }
    }

    /**
     * May return null, in which case no content is added and initialize shows no background.
     */
    protected abstract fun onCreateView(inflater: LayoutInflater): View?

    protected open fun onViewCreated(view: View) {

    }

    open fun onCreate() {

    }

    @CallSuper
    open fun onPause() {
        mPaused = true
        pauseBackgroundUpdate()
    }

    @CallSuper
    open fun onResume() {
        mPaused = false
        // The timer restarts only when the card is exactly the current page and scrolling is idle.
        if (mPosition == 0f && mState == ViewPager2.SCROLL_STATE_IDLE) resumeBackgroundUpdate()
    }

    @CallSuper
    open fun onStart() {}

    @CallSuper
    open fun onStop() {}

    @CallSuper
    override fun transformPage(page: View, position: Float) {
        // Kept for the idle checks in onResume, onPageScrollStateChanged, updateFilter and tilt.
        mPosition = position
        if(position == 0f)
        {
            // Runs at most once per card, because mIsInitCurrentPage is never cleared; later
            // returns to position 0 are handled by onPageScrollStateChanged.
            if (mUpdateBackgroundTask != null
                    && mUpdateBackgroundTask!!.isPaused
                    && mState == ViewPager2.SCROLL_STATE_IDLE
                    && !mIsInitCurrentPage) {
                mIsInitCurrentPage = true
                resumeBackgroundUpdate()
                onCellIdleShown()
            }
        }
    }

    override fun getFilter(): FilterModel {
        // Throws when attachFilter has not been called yet.
        return mFilterModel?:throw IllegalArgumentException("CellCard 还未 attachFilter")
    }

    @Suppress("SameParameterValue")
    protected fun registerTiltEffect(view: View, tiltX: Int, tiltY: Int) {
        // Symmetric range: tiltX 20 gives minTiltX -20 and maxTiltX 20. A new tag object also
        // drops any recorded origin, so the frame is captured again; the list keeps a single
        // entry.
        view.setTag(R.id.tilt_effect_data, TiltEffectData(-tiltX, tiltX, -tiltY, tiltY))
        if (!mTiltEffectViews.contains(view)) {
            mTiltEffectViews.add(view)
        }
    }

    /**
     * The pool may be shared between cards; with null, nothing is cached and bg1 is decoded again
     * every time.
     */
    fun setPrimitiveBitmapPool(bitmapPool: LruCache<String, Bitmap>?) {
        mBitmapPool = bitmapPool
    }

    @Suppress("SameParameterValue")
    protected fun registerTiltEffect(view: View, minTiltX: Int, maxTiltX: Int, minTiltY: Int, maxTiltY: Int) {
        view.setTag(R.id.tilt_effect_data, TiltEffectData(minTiltX, maxTiltX, minTiltY, maxTiltY))
        if (!mTiltEffectViews.contains(view)) {
            mTiltEffectViews.add(view)
        }
    }

    protected fun unregisterTiltEffect(view: View) {
        mTiltEffectViews.remove(view)
    }

    /**
     * 更新滤镜；位于当前页时重新触发 transformPage
     */
    @Suppress("unused")
    override fun updateFilter(filterModel: FilterModel) {
        // Replaces the model; at position 0 it reruns transformPage, which only resumes the timer
        // if the card has not yet been shown once.
        LogManager.LogHelper.debug("updateFilter =${filterModel.productName}; mPosition=${mPosition}")
        mFilterModel = filterModel
        if (mPosition == 0f) transformPage(this, mPosition)
    }

    /**
     * 根据倾斜进度偏移已注册的视图
     */
    @CallSuper
    override fun onRotationVectorChanged(tiltXProgress: Float, tiltYProgress: Float) {
        // Positive progress uses the max bound and negative progress the min bound, taking its
        // absolute value; evaluate(p, 0, m) returns p*m. Example: X progress 0.5 with maxTiltX 20
        // moves the view 10 px right, and -0.5 with minTiltX -20 gives -10, so 10 px left. Results
        // are truncated by toInt.
        mTiltXProgress = tiltXProgress
        mTiltYProgress = tiltYProgress
        // Tilt applies only near the current page, while idle and not paused.
        if (abs(mPosition) >= 1f) return
        if(mState != ViewPager2.SCROLL_STATE_IDLE) return
        if(mPaused) return
        //重置View的初始位置
        for (view in mTiltEffectViews) {
            val tiltEffectData = view.getTag(R.id.tilt_effect_data) as? TiltEffectData ?: continue
            ensureFrame(view, tiltEffectData)
            if (!tiltEffectData.isReady) continue

            val maxX = if (tiltXProgress > 0f) tiltEffectData.maxTiltX else tiltEffectData.minTiltX
            val maxY = if (tiltYProgress > 0f) tiltEffectData.maxTiltY  else tiltEffectData.minTiltY

            val tiltEffectX = mTiltEffectEvaluator.evaluate(tiltXProgress, 0f, abs(maxX).toFloat())
            restoreFrame(view, tiltEffectData)
            view.offsetLeftAndRight(tiltEffectX.toInt())

            val tiltEffectY = mTiltEffectEvaluator.evaluate(tiltYProgress, 0f, abs(maxY).toFloat())
            view.offsetTopAndBottom(tiltEffectY.toInt())
        }
    }

    // ---------------------------- state scroll 控制台 begin ----------------------------

    private var mState = ViewPager2.SCROLL_STATE_IDLE

    /**
     * Set once in transformPage so that the first show at position 0 fires only once.
     */
    private var mIsInitCurrentPage = false

    @CallSuper
    override fun onPageScrollStateChanged(state: Int) {
        mState = state
        val prevShouldPause = mUpdateBackgroundTask?.isPaused ?: true
        val shouldPause = state != ViewPager2.SCROLL_STATE_IDLE || mPosition != 0f
        mUpdateBackgroundTask?.isPaused = shouldPause
        if (prevShouldPause != mUpdateBackgroundTask?.isPaused) {
            if (mUpdateBackgroundTask?.isPaused == true) removeCallbacks(mUpdateBackgroundTask)
        }

        // 0 equals ViewPager2.SCROLL_STATE_IDLE.
        if (state == 0) {
            if (mPosition == 0f) onCellIdleShown()
            if (abs(mPosition) >= 1f) onCellIdleHide()

            if (mUpdateBackgroundTask?.isPaused != true) {
                // The default isInitial=true means that, if the next index is 1, bg1 is taken from
                // the cache or decoded synchronously.
                mUpdateBackgroundTask?.updateBackground()
            }
        }
    }

    override fun getCardView(): View = this

    // ---------------------------- state scroll 控制台 end ----------------------------

    inner class UpdateBackgroundTask(card: AnimCellCard) : Runnable {

        private var cardRef = WeakReference<AnimCellCard>(card)

        /**
         * Starts true, so nothing is scheduled until a resume path or onPageScrollStateChanged
         * clears it.
         */
        var isPaused = true

        @Suppress("PrivatePropertyName", "PropertyName")
        private val bgIndex = AtomicInteger(1)

        /**
         * Decodes bg1 on BackgroundTaskRunner and delivers the result, possibly null, on the UI
         * thread.
         */
        private fun loadBitmapAsync(b: (bitmap: Bitmap?) -> Unit) {
            BackgroundTaskRunner.execute {
                val bitmap = loadBitmapFromFile()
                DebugLog.runOnUiThread {
                    b(bitmap)
                }
            }
        }

        fun updateBackground(isInitial: Boolean = true) {
            val card = cardRef.get() ?: return

            if(!mIsRefreshBg) {
                card.removeCallbacks(this)
                card.postDelayed(this,mUpdateBgTime)
                return
            }

            val bgIndex = nextBgIndex()
            val bgFile = "${card.filter.animResourcePath}$separator${"bg${bgIndex}@3x.jpg"}"
            val exists = FileUtils.exists(bgFile)
            LogManager.LogHelper.debug("updateBackground bgFile ="+bgFile + "  exist="+exists)
            if (!exists) {
                LogManager.LogHelper.error("updateBackground bgFile no exists ="+bgFile)
                this.bgIndex.set(1)
                if (!isPaused) {
                    card.removeCallbacks(this)
                    card.postDelayed(this, mUpdateBgTime)
                }
                return
            }

            // Both ImageViews start with alpha 1, so the first call treats mBgView1 as old and
            // mBgView2 as new.
            val oldBgView = (if (card.mBgView1!!.alpha == 1f) card.mBgView1 else card.mBgView2)!!
            val newBgView = (if (oldBgView == card.mBgView1!!) card.mBgView2 else card.mBgView1)!!

            // The new layer is set fully visible, then the old one is brought to the front at
            // alpha 1 and faded to 0 over 1000 ms, revealing the new image underneath; the next
            // call then picks the other layer as old.
            val swapAction = {
                newBgView.animate().cancel()
                newBgView.alpha = 1f

                oldBgView.apply {
                    if (drawable == null){
                        LogManager.LogHelper.warn("oldBgView current drawable is null !!!")
                    }
                    bringToFront()
                    animate().also { it.cancel() }.alpha(1f)
                    animate().setDuration(1000).alpha(0f).start()
                }
            }

            // Index 1 uses the cached or decoded bg1 bitmap; other indices go through ImageLoader
            // with the cached bg1 as placeholder and swap only on success, leaving both layers
            // untouched on failure.
            if (bgIndex == 1) {
                if (!isInitial && !hasCachedBitmap()) {
                    loadBitmapAsync {bitmap->
                        newBgView.setImageBitmap(bitmap)
                        swapAction()
                    }
                } else {
                    val bitmap = getCachedOrLoadBitmap()
                    if (bitmap != null) {
                        newBgView.setImageBitmap(bitmap)
                        swapAction()
                    }
                }
            } else {
                val bltViewModelUri = UriUtils.fromFile(File(bgFile))
                @Suppress("DEPRECATION")
                val placeHolder = if (getCachedBitmap() != null) BitmapDrawable(getCachedBitmap()) else null
                ImageLoader.load(newBgView, ImageRequest.newBuilder()
                        .uri(bltViewModelUri)
                        .fadeIn(false)
                        .priority(Priority.IMMEDIATE)
                        .placeholder(placeHolder)
                        .listener(object : ImageLoadListener {
                            override fun onLoadFailed() {}

                            override fun onLoadSuccess() {
                                swapAction()
                            }

                        })
                        .build())
            }

            // 下一张背景图不存在时从第一张重新开始
            resetBgIndexIfMissing()

            // Reschedules only while unpaused, so a paused card shows this one image and stops.
            if (!isPaused) {
                card.removeCallbacks(this)
                card.postDelayed(this, mUpdateBgTime)
            }
        }

        private fun getCachedBitmap(): Bitmap? {
            val card = cardRef.get() ?: return null
            return card.mBitmapPool?.get(card.filter.materialId)
        }

        private fun hasCachedBitmap() = getCachedBitmap() != null

        /**
         * Falls back to decoding on the calling thread when the pool has no entry.
         */
        private fun getCachedOrLoadBitmap(): Bitmap? {
            val card = cardRef.get() ?: return null
            card.mBitmapPool?.get(card.filter.materialId)?.let { return it }
            return loadBitmapFromFile()
        }

        private fun resetBgIndexIfMissing() {
            val card = cardRef.get() ?: return
            val prevBgIndex = bgIndex.get()
            val prevBitmapFileName = "${card.filter.animResourcePath}$separator${"bg${prevBgIndex}@3x.jpg"}"
            val exists = FileUtils.exists(prevBitmapFileName)
            if (!exists) bgIndex.set(1)
        }

        @SuppressLint("WrongThread")
        private fun loadBitmapFromFile(): Bitmap? {
            val card = cardRef.get() ?: return null
            return try {
                val bgFile = "${card.filter.animResourcePath}$separator${"bg1@3x.jpg"}"
                val exists = FileUtils.exists(bgFile)
                if (exists) {
                    @Suppress("LocalVariableName")
                    val _bitmap = try {
                        DeviceLevelDetector.decodeFile(bgFile)
                    } catch (e: Exception) {
                        LogManager.LogHelper.error("fetchFromFile error", e)
                        null
                    }
                    _bitmap?.let { card.mBitmapPool?.put(card.filter.materialId, it) }
                    _bitmap
                } else null
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        private fun nextBgIndex(): Int {
            return bgIndex.getAndIncrement()
        }

        override fun run() {
            // A callback that still fires after pausing does nothing.
            if (isPaused) return
            updateBackground()
        }
    }

    class InstantiationException(msg: String, e: Exception?) : RuntimeException(msg, e)

    ///////////////////////// data class  /////////////////////////

    private data class TiltEffectData(
            val minTiltX: Int,
            val maxTiltX: Int,
            val minTiltY: Int,
            val maxTiltY: Int) : NoProguard {
        /**
         * Origin fields stay Int.MIN_VALUE until ensureFrame records them; isReady checks only
         * originLeft.
         */
        var originLeft: Int = Int.MIN_VALUE
        var originTop: Int = Int.MIN_VALUE
        var originRight: Int = Int.MIN_VALUE
        var originBottom: Int = Int.MIN_VALUE
        val isReady get() = originLeft != Int.MIN_VALUE
    }

    companion object {
        /**
         * Shared by every card; false freezes background changes while the timers keep
         * rescheduling.
         */
        var mIsRefreshBg = true
    }

    /**
     * Timer interval in milliseconds, overwritten by resumeBackgroundUpdate.
     */
    private var mUpdateBgTime = 5000L
}
