/*
 * Shows a home card made of static artwork plus a cycling stack of sample pictures that fly in
 * every five seconds. onViewCreated resolves the asset folder, binds the static images and caches
 * the views. Lifecycle and paging callbacks all funnel into onCellIdleShown or onCellIdleHide.
 * Showing starts SampleLoadTask, which holds the cell weakly. Each tick it adds one tagged
 * ImageView to containerEffectView, animates it in, returns earlier cards to their recorded
 * resting pose and fades out cards whose tag was marked negative. Hiding cancels the pending tick,
 * resets the index and empties the container.
 */
package com.kwai.inch.home.cell.card

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnticipateOvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import com.kwai.common.android.DebugLog
import com.kwai.common.android.DimenUtils
import com.kwai.common.android.ScreenUtils
import com.kwai.inch.config.CachePaths
import com.kwai.inch.home.CardPage
import com.kwai.inch.home.cell.AnimCellCard
import com.kwai.modules.imageloader.ImageLoader
import com.kwai.modules.log.LogManager
import com.kwai.modules.middleware.animator.AnimatorCallback
import com.drarotro.inch.R
import java.io.File
import java.lang.ref.WeakReference

class InsectDiaryCell(context: Context) : AnimCellCard(context) {

    companion object {

        const val TAG = "InsectDiaryCell"
        /**
         * File names are joined onto resourcePath, and the sample images sit in a samples
         * subfolder, numbered up to SIMPLE_IMAGE_COUNTS.
         */
        const val VERSION_NAME = "d@3x.png"
        const val BG_IMG_NAME = "bg1@3x.jpg"
        const val FONT_NAME = "t@3x.png"
        const val SHADOW_IMG_NAME = "shadow@3x.png"
        const val SIMPLE_IMAGE_COUNTS = 4
    }

    /**
     * Guards onCellIdleShown so repeated show events start the task only once. It is set only when
     * the current page is HOME and is cleared by onCellIdleHide or when a swipe cancels the tick.
     */
    var mIsCellShow: Boolean = false

    private var screenWidth: Float? = null

    private var shadowView: ImageView? = null

    private var versionView: ImageView? = null

    private var fontView: ImageView? = null

    private var containerEffectView: FrameLayout? = null

    /**
     * This folder is only a fallback: onViewCreated replaces it with the filter's animation path
     * before any image is loaded.
     */
    private var resourcePath = CachePaths.rootDir() + "InsectDiary" + File.separator

    /**
     * Created with the cell, so one task instance is reused across every show and hide cycle.
     */
    private val loadSampleItemTask = SampleLoadTask(this)

    /**
     * Cancels only the pending five-second tick and resets the index; animators already started
     * and views already in the container are left alone.
     */
    private fun stopAnim() {
        loadSampleItemTask.stop()
    }

    override fun onCreateView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.cell_card_insect_diary_layout, this, false)
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        // Must be set before initView, because initView and SampleLoadTask build every image path
        // by appending a file name to this value.
        resourcePath = filter.getAnimResourcePath() + File.separator

        shadowView = view.findViewById(R.id.shadow_view)
        containerEffectView = view.findViewById(R.id.container_effect_view)

        versionView = view.findViewById(R.id.version_view)
        fontView = view.findViewById(R.id.font_view)

        screenWidth = ScreenUtils.getScreenWidth().toFloat()

        initView()
    }

    private fun initView() {

        shadowView?.let {
            ImageLoader.display(it, resourcePath + SHADOW_IMG_NAME)
        }

        versionView?.let {
            ImageLoader.display(it, resourcePath + VERSION_NAME)
        }

        fontView?.let {
            ImageLoader.display(it, resourcePath + FONT_NAME)
        }
    }

    /**
     * Fades the view to transparent over 300 ms after a 400 ms delay, then detaches it from
     * containerEffectView when the fade ends, so the card stays in place while newer cards
     * animate.
     */
    internal fun removeOldViewAnim(removeView: View) {
        LogManager.LogHelper.log("remove do old view anim")
        val fadeOutAnim = ObjectAnimator.ofFloat(removeView, "alpha", 0f).setDuration(300)
        fadeOutAnim.startDelay = 400
        fadeOutAnim.interpolator = AnticipateOvershootInterpolator()
        fadeOutAnim.addListener(object : AnimatorCallback() {
            override fun onAnimationEnd(animation: Animator?) {
                LogManager.LogHelper.log("remove view =====")
                containerEffectView?.removeView(removeView)
            }
        })
        fadeOutAnim.start()
    }

    /**
     * Returns the first container child whose Int tag equals tag, or null. SampleLoadTask tags
     * live cards with their slot and tags cards waiting for removal with −slot − 1.
     */
    internal fun getChildViewByTag(tag: Int): View? {
        if (containerEffectView == null || containerEffectView!!.childCount <= 0) {
            return null
        }
        val childCount = containerEffectView!!.childCount
        for (i in 0 until childCount) {
            val currentChild = containerEffectView!!.getChildAt(i)
            if (currentChild.tag is Int && currentChild.tag == tag) {
                return currentChild
            }
        }
        return null
    }

    /**
     * Cancels image loads on the three static views; it is called only from onDestroy, since a
     * detached page can be attached again.
     */
    private fun clearImageLoaderTask() {
        shadowView?.let {
            ImageLoader.clear(context, it)
        }
        versionView?.let {
            ImageLoader.clear(context, it)
        }
        fontView?.let {
            ImageLoader.clear(context, it)
        }
    }

    /**
     * Clears each sample's image load and then detaches all samples, so the next show starts from
     * an empty container.
     */
    private fun clearContainerEffectViews() {
        containerEffectView?.run {
            val count = childCount
            for (i in 0 until count) {
                val child = getChildAt(i)
                ImageLoader.clear(this@InsectDiaryCell.context, child)
            }
            removeAllViews()
        }
    }

    /**
     * Every hide path ends here. The flag is dropped first so a later onCellIdleShown can restart;
     * then scheduling stops and all sample cards are removed.
     */
    override fun onCellIdleHide() {
        mIsCellShow = false

        LogManager.LogHelper.log("onCellIdleHide   ")

        stopAnim()

        clearContainerEffectViews()
    }

    override fun onCellIdleShown() {
        if (mIsCellShow) {
            return
        }

        LogManager.LogHelper.log("onCellIdleShown")
        // Returns with mIsCellShow still false when off the home page, so a later onPageChange to
        // HOME can still start the task.
        if (mCurCardPage != CardPage.HOME) {
            return
        }
        mIsCellShow = true

        val container = containerEffectView
        // An empty container means a fresh start, and the first tick is handed to DebugLog.post
        // instead of running inline; a non-empty container runs it at once.
        if (container != null && container.childCount == 0) {
            DebugLog.post(object : Runnable {
                override fun run() {
                    loadSampleItemTask.run()
                }
            })
        } else {
            loadSampleItemTask.run()
        }
    }

    /**
     * Both teardown paths reuse onCellIdleHide; destroy then releases the static images' loads.
     */
    override fun onDestroy() {
        super.onDestroy()
        onCellIdleHide()
        clearImageLoaderTask()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onCellIdleHide()
    }

    /**
     * Only HOME shows the samples; any other page hides and clears them.
     */
    override fun onPageChange(cardPage: CardPage) {
        super.onPageChange(cardPage)
        when (cardPage) {
            CardPage.HOME -> onCellIdleShown()
            else -> onCellIdleHide()
        }
    }

    override fun onPause() {
        super.onPause()
        onCellIdleHide()
    }

    override fun onResume() {
        super.onResume()
        onCellIdleShown()
    }

    override fun transformPage(page: View, position: Float) {
        super.transformPage(page, position)
        // Any offset from the settled position, even mid-swipe, cancels the next tick, but the
        // cards stay until a hide clears them.
        if (position != 0f) {
            mIsCellShow = false
            stopAnim()
        }
    }

    /**
     * Example: on a 1080 × 2340 screen, scaleCompute(218) is 218 × 1080 / 375 = 627.84, so the
     * result is 2340 − 627.84 = 1712.16 px.
     */
    private fun adaptVerticalBottomValue(originY: Float): Float {
        return ScreenUtils.getScreenHeight() - scaleCompute(originY)
    }

    // 按 375 宽度的设计稿换算到当前屏幕宽度
    private fun scaleCompute(value: Float): Float {
        return value * ScreenUtils.getScreenWidth() / 375f
    }

    /**
     * Keeps a card's resting pose. Only x, y and rotation can be read back, and advance animates
     * moved cards back to them.
     */
    class ViewSnapshot(x: Float, y: Float, rotation: Float, scale: Float) {
        fun getX(): Float {
            return x
        }

        fun getRotation(): Float {
            return rotation
        }

        fun getY(): Float {
            return y
        }
        private val x: Float = x
        private val y: Float = y
        private val rotation: Float = rotation

    }

    /**
     * 每5秒添加一张示例图，并把之前的示例图动画还原到初始位置
     */
    class SampleLoadTask(cell: InsectDiaryCell) : Runnable {

        private val cellRef: WeakReference<InsectDiaryCell> = WeakReference<InsectDiaryCell>(cell)

        private val sampleNames: MutableList<String> = mutableListOf()

        /**
         * Fraction of the screen width used for each card's width.
         */
        private var scale: Float = 0.9f
        /**
         * Card slot of the latest tick. run increments it before advance, and advance wraps values
         * above 3 back to 0.
         */
        private var index = 0
        /**
         * Set by advance and cleared by run and stop; advance returns early while it is true.
         */
        private var isRunning: Boolean = false

        private fun sampleNameAt(index: Int) : String {
            if (sampleNames.isEmpty()) {
                for (i in 1.. SIMPLE_IMAGE_COUNTS) {
                    val sampleImgName = "sample_" + i + "@3x.png"
                    sampleNames.add(sampleImgName)
                }
            }
            return sampleNames[index]
        }

        /**
         * Builds a card 0.9 of the screen width with a 3:4 aspect, for example 972 × 1296 px on a
         * 1080 px wide screen. It loads the card's sample, adds it to the container and parks it
         * off-screen.
         */
        private fun createSampleView(cell: InsectDiaryCell, index: Int): ImageView {
            val sampleView = ImageView(cell.context)
            val width = (ScreenUtils.getScreenWidth() * scale).toInt()
            val height = width * 4 / 3
            val params = FrameLayout.LayoutParams(width, height)
            sampleView.run {
                layoutParams = params
                tag = index
                val sampleName = sampleNameAt(index)
                ImageLoader.display(sampleView, cell.resourcePath + "samples" + File.separator + sampleName)

                cell.containerEffectView?.addView(sampleView)

                // Each slot gets its own tilt and dp offset, which become the resting pose
                // recorded below.
                if (index == 0) {
                    rotation = -15f
                    x += DimenUtils.dpToPx(50f)
                    y += DimenUtils.dpToPx(210f)
                } else if (index == 1) {
                    rotation = 15f
                    x += DimenUtils.dpToPx(50f)
                    y += DimenUtils.dpToPx(180f)
                } else if (index == 2) {
                    rotation = -15f
                    x += DimenUtils.dpToPx(50f)
                    y += DimenUtils.dpToPx(160f)
                } else if (index == 3) {
                    rotation = 2f
                    x += DimenUtils.dpToPx(35f)
                    y += DimenUtils.dpToPx(155f)
                }

                // Recorded before scaling and moving off-screen, so the snapshot holds the resting
                // pose, not the start position.
                setTag(R.id.cell_card_insect_diary_key, ViewSnapshot(x, y, rotation, scaleX))

                scaleX = 1.3f
                scaleY = 1.3f
                cell.containerEffectView?.let {
                    // Slots 2 and 3 start just below the container, at 1.1 × its height. Slots 0
                    // and 1 start a third of its height above it.
                    if (index >= 2) {
                        y = it.height * 1.1f
                    } else {
                        y = -it.height / 3f
                    }
                }
            }

            return sampleView
        }

        /**
         * One tick: mark the card already in this slot for removal, then add and fly in a new
         * card. It also pulls earlier slots back to their snapshots, fades out marked cards and
         * schedules the next tick five seconds later.
         */
        private fun advance(cell: InsectDiaryCell) {
            if (isRunning) {
                return
            }

            LogManager.LogHelper.log("mCurrentIndex  $index")
            isRunning = true
            // Because run increments before calling here, ticks after a stop use slots 1, 2, 3, 0,
            // 1 and so on.
            if (index > 3) {
                index = 0
            }
            val mCurrentIndex = index

            // 先将老的view 设置为无效的view 用来做老imageView 的移除
            val oldView = cell.getChildViewByTag(mCurrentIndex)
            // Marking the tag as −tag − 1, for example 2 to −3 and 0 to −1, takes the old card
            // out of slot lookups. Later ticks then find it with getChildViewByTag(−i − 1) and
            // fade it out.
            if (oldView != null) {
                val tag = oldView.tag
                if (tag is Int) {
                    oldView.tag = -tag - 1
                }
            }

            val newImageView = createSampleView(cell, mCurrentIndex)
            LogManager.LogHelper.log(
                "add new view init value " + "index:" + mCurrentIndex + " " +
                        "rotation " + newImageView.rotation + " x : " + newImageView.x + " " +
                        "y: " + newImageView.y + " width :" + newImageView.width
            )

            // 新View的动画
            val newAnim = AnimatorSet()
            // Flies the card to a −7° tilt, horizontally centred at screenWidth × 0.05 (54 px on a
            // 1080 px screen). Vertically it goes to half of adaptVerticalBottomValue(218) minus
            // 120 dp, and its scale stays at 1.3.
            newAnim.playTogether(
                ObjectAnimator.ofFloat(newImageView, "rotation", -7f),
                ObjectAnimator.ofFloat(newImageView, "x", ScreenUtils
                    .getScreenWidth() * (1 - scale) / 2f),
                ObjectAnimator.ofFloat(
                    newImageView, "y",
                    cell.adaptVerticalBottomValue(218f) / 2 - DimenUtils.dpToPx(120f)
                )
            )
            newAnim.duration = 1000
            newAnim.startDelay = 0
            newAnim.interpolator = AnticipateOvershootInterpolator()
            // When slot 0 lands, this listener fades out the slot 3 card.
            newAnim.addListener(NewViewEndListener(newImageView, mCurrentIndex, cell))
            newAnim.start()

            // 老View 的动画, 因为index是从0开始计算，所以只有index > 0 的时候才需要对
            // 之前的imageView做动画处理
            if (mCurrentIndex > 0) {
                LogManager.LogHelper.log("do old view anim$mCurrentIndex")
                // Only lower slots are visited, so after slot 3 lands, slots 0 to 2 are restored.
                for (i in 0 until mCurrentIndex) {
                    val childView = cell.getChildViewByTag(i)
                    if (childView != null) {
                        val snapshot = childView.getTag(R.id.cell_card_insect_diary_key)
                        if (snapshot is ViewSnapshot) {
                            // Cards already at their snapshot pose are skipped, so each card
                            // animates back only once.
                            if (childView.x != snapshot.getX() || childView.y != snapshot.getY() || childView.rotation != snapshot.getRotation()) {
                                LogManager.LogHelper.log("before view index: " + i + ", " + snapshot.getRotation())
                                val anim = AnimatorSet()
                                anim.playTogether(
                                    ObjectAnimator.ofFloat(
                                        childView,
                                        "rotation", snapshot.getRotation()
                                    ),
                                    ObjectAnimator.ofFloat(
                                        childView,
                                        "x", snapshot.getX()
                                    ),
                                    ObjectAnimator.ofFloat(
                                        childView,
                                        "y", snapshot.getY()
                                    )
                                )
                                anim.addListener(OldViewEndListener(i, newImageView))
                                anim.duration = 1000
                                anim.startDelay = 400
                                anim.interpolator = AnticipateOvershootInterpolator()
                                anim.start()
                            }
                        }

                    }
                    // Marked cards for these lower slots fade out after the 400 ms delay in
                    // removeOldViewAnim.
                    val invalideView = cell.getChildViewByTag(-i - 1)
                    if (invalideView != null) {
                        cell.removeOldViewAnim(invalideView)
                    }
                }
            }

            // Reschedules itself on the cell view; stop removes this callback, which ends the
            // cycle.
            cell.postDelayed(this, 5000)
        }


        /**
         * Returns without resetting anything once the cell has been collected. Otherwise it clears
         * the running flag, drops the pending tick and resets the slot to 0.
         */
        fun stop() {
            val cell = cellRef.get()
            if (cell == null){
                return
            }

            if (isRunning) {
                isRunning = false
            }
            cell.removeCallbacks(this)
            index = 0
        }

        /**
         * Clears the running flag before advance so a scheduled tick is never skipped, and exits
         * quietly if the cell is gone.
         */
        override fun run() {
            val cell = cellRef.get()
            if (cell == null){
                return
            }

            isRunning = false
            index++
            advance(cell)
        }

        /**
         * Finishes the slot 0 tick by fading out the previous slot 3 card.
         */
        class NewViewEndListener(newView: ImageView, index: Int, cell: InsectDiaryCell) : AnimatorCallback() {
            private val newView: ImageView = newView
            private val viewIndex: Int = index
            private val cell: InsectDiaryCell = cell

            override fun onAnimationEnd(animation: Animator) {
                LogManager.LogHelper.log(
                    "new view anim end value: " + newView.rotation
                            + "    x : " + newView.x + "   y: " + newView.y
                )

                // remove 老的view
                if (viewIndex == 0) {
                    val oldWillRemoveView = cell.getChildViewByTag(3)
                    if (oldWillRemoveView != null) {
                        LogManager.LogHelper.log("remove====  ")
                        cell.removeOldViewAnim(oldWillRemoveView)
                    }
                }
            }


        }

        /**
         * Logs the new card's pose once an earlier card has been restored; it changes nothing
         * else.
         */
        class OldViewEndListener(index: Int, newView: ImageView) : AnimatorCallback() {
            private val newView: ImageView = newView
            private val viewIndex: Int = index

            override fun onAnimationEnd(animation: Animator?) {
                LogManager.LogHelper.log(
                    "after view index: " + viewIndex + " x:" + newView.x + " " +
                            "y:" + newView.y + " rotation:" + newView.rotation
                )
            }
        }
    }

}
