/*
 * Drives a pager card that shows three still images from the filter's resource folder, a looping
 * 47-frame bitmap animation, and a timed pile of sample photos inside an effect container.
 * onViewCreated resolves the resource path, finds the views and calls initView, which loads the
 * still images and starts the frame loading in setBlingView. When the card is shown while idle,
 * onCellIdleShown runs SampleItemTask and starts the frame animation. The task then reposts itself
 * on the cell every 5 s, each time adding a sample view that flies to the centre while earlier
 * ones settle back to stored resting poses and replaced ones fade out. Hiding, paging away,
 * detaching or destroying cancels the task, stops the frames and clears the container.
 */
package com.kwai.inch.home.cell.card

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnticipateOvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import com.kwai.common.android.DensityUtils
import com.kwai.common.android.ResourceUtils
import com.kwai.common.android.ScreenUtils
import com.kwai.common.android.ThreadUtils
import com.kwai.common.util.FileUriUtils
import com.kwai.inch.config.FilePathConfig
import com.kwai.inch.home.cell.CellCard
import com.kwai.modules.imageloader.BaseImageRequest
import com.kwai.modules.imageloader.ImageLoader
import com.kwai.modules.imageloader.i.BitmapTarget
import com.kwai.modules.middleware.animation.AnimationCallbackAdapter
import com.drarotro.inch.R
import io.reactivex.disposables.Disposable
import io.reactivex.Single
import java.io.File
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Random

class RedAlphalteCell(context: Context) : CellCard(context) {

    companion object {
        const val TAG = "RedAlphalteCell"
        const val BG_IMG_NAME = "bg1@3x.jpg"
        const val SHADOW_IMG_NAME = "shadow@3x.png"
        const val FONT_NAME = "t@3x.png"
        const val VERSION_NAME = "d@3x.png"
        const val BLING_IMG_FIR = "t_images"
    }

    /**
     * Starting value only; onViewCreated replaces it with the filter's own resource path before
     * any file is loaded from it.
     */
    private var redAlphalteCellPath: String =
        FilePathConfig.getFilterAnimResourcePath() + "RedAsphalte" + File.separator

    private var mScreenWidth: Float? = null
    private var mShadowView: ImageView? = null
    private var mVersionView: ImageView? = null
    private var mFontView: ImageView? = null

    private var mBlingView: ImageView? = null
    /**
     * Replaced in setBlingView and nulled on detach and destroy, so frame callbacks that arrive
     * after that add nothing.
     */
    private var mAnimationDrawable: AnimationDrawable? = null

    /**
     * Parent of the sample views; SampleItemTask adds them here and finds them again by their
     * integer tag through getChildViewByTag.
     */
    private var mContainerEffectView: FrameLayout? = null
    private var mLoadBlingDrawableDisposable: Disposable? = null

    /**
     * One task instance serves every cycle, so its postDelayed and removeCallbacks calls refer to
     * the same Runnable.
     */
    private val mLoadSampleItemTask = SampleItemTask(this)
    private val mRandomIndexSet: MutableList<Int> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.cell_card_redalphalte_layout, this, false)
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // Must run before initView, which builds every file path from this field.
        redAlphalteCellPath = filter.animResourcePath + File.separator
        mShadowView = view.findViewById(R.id.shadow_view) as ImageView
        mContainerEffectView = view.findViewById(R.id.container_effect_view) as FrameLayout
        mVersionView = view.findViewById(R.id.version_view) as ImageView
        mFontView = view.findViewById(R.id.font_view) as ImageView
        mBlingView = view.findViewById(R.id.bling_view) as ImageView
        mScreenWidth = ScreenUtils.getScreenWidth().toFloat()
        initView()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onCellIdleHide()
        mLoadBlingDrawableDisposable?.dispose()
        mAnimationDrawable = null
    }

    override fun transformPage(page: View, position: Float) {
        super.transformPage(page, position)
        // Any position other than 0 stops the sample cycle, resetting its slot, and stops the
        // frame animation; onCellIdleShown starts both again.
        if (position != 0f) {
            stopAnim()
        }
    }

    override fun onCellIdleShown() {
        Log.d("devuser_tag", "onCellIdleShown   ")
        // With an empty container the first sample is deferred through ThreadUtils.post; otherwise
        // it runs at once. After a fresh start or a cancel the slot is 10, and run advances it
        // first, so the first sample gets tag 11.
        if (mContainerEffectView != null && mContainerEffectView?.childCount == 0) {
            ThreadUtils.post(object : Runnable {
                override fun run() {
                    mLoadSampleItemTask.run()
                    mAnimationDrawable?.start()
                }
            })
        } else {
            mLoadSampleItemTask.run()
            mAnimationDrawable?.start()
        }
    }

    override fun onCellIdleHide() {
        Log.d("devuser_tag", "onCellIdleHide   ")
        stopAnim()
        // Removes every sample view, so the next onCellIdleShown finds an empty container and
        // takes the posted path.
        clearContainerEffectViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        onCellIdleHide()
        mLoadBlingDrawableDisposable?.dispose()
        mAnimationDrawable = null
        // Also clears the loads of the three still images, which onCellIdleHide leaves alone.
        clearImageLoaderTask()
    }

    private fun clearImageLoaderTask() {
        mShadowView?.run { ImageLoader.clear(this@RedAlphalteCell.context, this) }
        mVersionView?.run { ImageLoader.clear(this@RedAlphalteCell.context, this) }
        mFontView?.run { ImageLoader.clear(this@RedAlphalteCell.context, this) }
    }

    private fun clearContainerEffectViews() {
        mContainerEffectView?.run {
            val childCount = this.childCount
            for (index in 0 until childCount) {
                val childAt = getChildAt(index)
                ImageLoader.clear(this@RedAlphalteCell.context, childAt)
            }
            removeAllViews()
        }
    }

    // Fills the list with distinct random indexes in 0..5.
    private fun generatorRandomImageIndex() {
        val random = Random()
        // A duplicate draw is skipped, so the loop ends only when all six values are present, in
        // random order. Entries are never removed, so a later call draws once and exits.
        do {
            val nextInt = random.nextInt(6)
            if (!mRandomIndexSet.contains(nextInt)) {
                mRandomIndexSet.add(nextInt)
            }
        } while (mRandomIndexSet.size < 6)
        Log.d("devuser_tag", mRandomIndexSet.toString())
    }

    fun getChildViewByTag(tag: Int): View? {
        if ((mContainerEffectView?.childCount ?: 0) > 0) {
            mContainerEffectView?.run {
                val childCount = getChildCount()
                for (index in 0 until childCount) {
                    val childAt = getChildAt(index)
                    // Only Int tags match, and the first match wins. SampleItemTask negates the
                    // tag of a replaced view, so a positive lookup finds the new view and a
                    // negative one finds the old view for removal.
                    if (childAt.tag is Int && childAt.tag == tag) {
                        return childAt
                    }
                }
            }
        }
        return null
    }

    private fun setBlingView() {
        val animationDrawable = AnimationDrawable()
        mAnimationDrawable = animationDrawable
        mBlingView?.setImageDrawable(animationDrawable)
        mLoadBlingDrawableDisposable?.dispose()
        mLoadBlingDrawableDisposable =
            Single.just("${redAlphalteCellPath}$BLING_IMG_FIR${File.separator}")
                .doOnSuccess({
                    // This loads frames 1..47, and each one is added in numbering order with a 33 ms
                    // duration. A full set plays for 47 × 33 = 1551 ms.
                    val frames = arrayOfNulls<Bitmap>(47)
                    // Index of the first frame not yet appended. Frames are appended only as a
                    // gapless run from here, so they keep their order even when loads finish out
                    // of order.
                    var nextFrame = 0
                    for (i in 1 until 48) {
                        val sampleName = String.format("t_%d@3x.png", i)
                        val sampleFile =
                            "$it$sampleName"
                        val builder = BaseImageRequest.builder()
                        builder.setUri(FileUriUtils.fromFile(File(sampleFile)))
                        builder.setCustomTarget(object : BitmapTarget() {
                            override fun onResourceReady(resource: Bitmap?) {
                                resource?.run {
                                    frames[i - 1] = this
                                    // Example: if frame 3 arrives first it waits in slot 2; frame
                                    // 1 then adds slot 0 and stops at the empty slot 1; frame 2
                                    // adds slots 1 and 2, leaving nextFrame at 3. A null bitmap is
                                    // ignored, which keeps that frame and every later one out.
                                    while (nextFrame < frames.size && frames[nextFrame] != null) {
                                        mAnimationDrawable?.addFrame(
                                            BitmapDrawable(
                                                ResourceUtils.getResources(),
                                                frames[nextFrame]
                                            ), 33
                                        )
                                        nextFrame++
                                    }
                                }
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {

                            }

                        })
                        val request = builder.build()
                        ImageLoader.loadWithContext(context, request)
                    }
                }).subscribe()
    }

    private fun initView() {
        // These use !!, so initView must follow the findViewById calls in onViewCreated.
        ImageLoader.loadFile(mShadowView!!, "$redAlphalteCellPath$SHADOW_IMG_NAME")
        ImageLoader.loadFile(mVersionView!!, "$redAlphalteCellPath$VERSION_NAME")
        ImageLoader.loadFile(mFontView!!, "$redAlphalteCellPath$FONT_NAME")
        setBlingView()
    }

    private fun stopAnim() {
        // Removes the pending repost and resets the slot to 10; animators already running are not
        // cancelled here.
        mLoadSampleItemTask.cancel()
        mAnimationDrawable?.stop()
    }

    // Resting position of a sample view, stored as a view tag.
    class CellTagState(
        x: Float, // left
        y: Float, // top
        rotation: Float,
        _scale: Float
    ) {
        /**
         * showSample animates older views back to these three stored values.
         */
        val rotation = rotation
        val x = x
        val y = y
    }

    /**
     * Fades the view out over 300 ms after a 400 ms delay and removes it from the container when
     * the fade ends, about 700 ms after the call.
     */
    fun removeOldViewAnim(oldView: View) {
        Log.d("devuser_tag", "remove do old view anim")
        ObjectAnimator.ofFloat(
            oldView,
            "alpha",
            0f
        ).setDuration(300).apply {
            startDelay = 400
            interpolator = AnticipateOvershootInterpolator()
            addListener(object : AnimationCallbackAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    Log.d("devuser_tag", "remove view =====")
                    mContainerEffectView?.removeView(oldView)
                }
            })
        }.start()
    }

    /**
     * Self-rescheduling Runnable that adds one sample view per run. It holds the cell only weakly,
     * so once the cell is collected run does nothing and the chain stops.
     */
    class SampleItemTask(cell: RedAlphalteCell) : Runnable {

        private val cellRef = WeakReference<RedAlphalteCell>(cell)
        /**
         * showSample returns early while this is set; run and cancel clear it.
         */
        private var scheduled = false
        /**
         * Slot tag of the current sample, kept in 10..15. Run increments it before showing, so
         * tags go 11, 12 and on to 15, then 16 wraps to 10.
         */
        private var index = 10
        /**
         * Sample width as a fraction of the screen width, also used to centre the sample
         * horizontally.
         */
        private var scale = 0.7f
        private val sampleNames = ArrayList<String>()

        private fun createSampleView(cell: RedAlphalteCell, index: Int): ImageView {
            val context = cell.context
            val sampleView = ImageView(context)
            val width = (ScreenUtils.getScreenWidth() * scale).toInt()
            // A 3:4 portrait box: on a 1080 px screen the width is 756 and the height 1008.
            val height = width * 4 / 3
            sampleView.layoutParams = FrameLayout.LayoutParams(width, height)
            sampleView.tag = index
            val sampleName = nextSampleName()
            ImageLoader.loadFile(sampleView, "${cell.redAlphalteCellPath}samples${File.separator}$sampleName")
            cell.mContainerEffectView?.addView(sampleView)
            // Each slot from 10 to 15 gets its own tilt and offset, which builds a staggered pile.
            // The pose set here is the resting pose recorded just below.
            if (index == 10) {
                sampleView.setRotation(-15f)
                sampleView.x += DensityUtils.dpToPx(50f)
                sampleView.y += DensityUtils.dpToPx(210f)
            } else if (index == 11) {
                sampleView.setRotation(15f)
                sampleView.x += DensityUtils.dpToPx(50f)
                sampleView.y += DensityUtils.dpToPx(180f)
            } else if (index == 12) {
                sampleView.setRotation(-15f)
                sampleView.x += DensityUtils.dpToPx(50f)
                sampleView.y += DensityUtils.dpToPx(160f)
            } else if (index == 13) {
                sampleView.setRotation(2f)
                sampleView.x += DensityUtils.dpToPx(35f)
                sampleView.y += DensityUtils.dpToPx(155f)
            } else if (index == 14) {
                sampleView.setRotation(12f)
                sampleView.x += DensityUtils.dpToPx(40f)
                sampleView.y += DensityUtils.dpToPx(130f)
            } else if (index == 15) {
                sampleView.setRotation(-7f)
                sampleView.x += DensityUtils.dpToPx(30f)
                sampleView.y += DensityUtils.dpToPx(110f)
            }
            // Captured after the per-slot offsets but before the entry scale and the off-screen y,
            // so it holds the resting pose.
            val cellTagState = CellTagState(sampleView.x, sampleView.y, sampleView.rotation, sampleView.scaleX)
            sampleView.setTag(R.id.cell_card_red_tag_key, cellTagState)
            sampleView.scaleX = 1.3f
            sampleView.scaleY = 1.3f
            // Starts outside the container: slots 13–15 start below it (1650 for a 1500 px
            // container) and slots 10–12 above it (−500 for the same height).
            if (index >= 13) {
                sampleView.y = cell.mContainerEffectView!!.height * 1.1f
            } else {
                sampleView.y = - cell.mContainerEffectView!!.height / 3.0f
            }

            return sampleView
        }

        private fun showSample(cell: RedAlphalteCell) {
            if (scheduled) {
                return
            }
            Log.d("devuser_tag", "mCurrentIndex  " + index)
            scheduled = true
            // need cycling the index.
            val newViewTag = if (index > 15) {
                index = 10
                index
            } else {
                index
            }
            val oldView = cell.getChildViewByTag(newViewTag)
            // A view left in this slot from the previous cycle gets a negative tag, which frees
            // the positive tag for the new view. The loop below fades it out on a later run, once
            // the slot number passes it.
            if (oldView != null && oldView.tag is Int) {
                oldView.tag = - (oldView.tag as Int)
            }
            val sampleView = createSampleView(cell, newViewTag)
            Log.d(
                "devuser_tag",
                "add new view init value index:$newViewTag rotation ${sampleView.rotation} x : ${sampleView.x} y: ${sampleView.y} width :${sampleView.width}"
            )

            // The new sample turns to −7° and moves to x = screenWidth × 0.15, which centres the
            // 0.7-wide view (162 px on a 1080 px screen). It moves to y = (screenHeight − 218 ×
            // screenWidth / 375) / 2 − 120 dp, which is 496.08 on a 1080×2340 screen at 3 px per
            // dp.
            val sampleNewViewTransition = AnimatorSet().apply {
                playTogether(
                    ObjectAnimator.ofFloat(
                        sampleView,
                        "rotation",
                        -7f
                    ),
                    ObjectAnimator.ofFloat(
                        sampleView,
                        "x",
                        ScreenUtils.getScreenWidth() * (1 - scale) / 2f
                    ),
                    ObjectAnimator.ofFloat(
                        sampleView,
                        "y",
                        cell.adaptVerticalBottomValue(218f) / 2f - DensityUtils.dpToPx(120f)
                    )
                )
                duration = 1000
                startDelay = 0
                interpolator = AnticipateOvershootInterpolator()
                addListener(object : AnimationCallbackAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        Log.d(
                            "devuser_tag",
                            "new view anim end value: ${sampleView.rotation}    x : ${sampleView.x}   y: ${sampleView.y}"
                        )

                        // Finishing slot 10 means the pile has wrapped, so the view still tagged
                        // 15 is faded out here; the loop below does not run for slot 10.
                        if (newViewTag == 10) {
                            cell.getChildViewByTag(15)?.run {
                                Log.d("devuser_tag", "remove====  ")
                                cell.removeOldViewAnim(this)
                            }
                        }
                    }
                })
            }
            sampleNewViewTransition.start()
            // Lower slots that sit away from their stored pose, such as the previously centred
            // sample, return to it after 400 ms. Any view still carrying that slot's negated tag
            // is faded out.
            if (newViewTag > 10) {
                Log.d("devuser_tag", "do old view anim" + newViewTag)
                // This loop variable shadows the task's index field.
                for (index in 10 until newViewTag) {
                    cell.getChildViewByTag(index)?.run {
                        val tagState = getTag(R.id.cell_card_red_tag_key)
                        if (tagState is CellTagState && (x != tagState.x || y != tagState.y || rotation != tagState.rotation)) {
                            Log.d(
                                "devuser_tag",
                                "before view index: $index   ${tagState.rotation}   "
                            )

                            AnimatorSet().apply {
                                playTogether(
                                    ObjectAnimator.ofFloat(
                                        this@run,
                                        "rotation",
                                        tagState.rotation
                                    ),
                                    ObjectAnimator.ofFloat(
                                        this@run,
                                        "x",
                                        tagState.x
                                    ),
                                    ObjectAnimator.ofFloat(
                                        this@run,
                                        "y",
                                        tagState.y
                                    )
                                )
                                addListener(object : AnimationCallbackAdapter() {
                                    override fun onAnimationEnd(animation: Animator?) {
                                        Log.d(
                                            "devuser_tag",
                                            "before view index: $index x :${sampleView.x}  y : ${sampleView.y}  ratoation : ${sampleView.rotation}"
                                        )
                                    }
                                })
                                duration = 1000
                                startDelay = 400
                                interpolator = AnticipateOvershootInterpolator()
                            }.start()

                        }
                    }
                    cell.getChildViewByTag(-index)?.run {
                        Log.d("devuser_tag", " ====")
                        cell.removeOldViewAnim(this)
                    }
                }
            }
            // Reposts the task on the cell after 5 s; cancel removes it with removeCallbacks on
            // the same cell.
            cell.postDelayed(this, 5000)
        }

        /**
         * Returns sample_1 to sample_6 in order and refills the list when it is empty. cancel does
         * not reset it, so after a restart the names can start partway through the sequence.
         */
        fun nextSampleName(): String {
            if (sampleNames.isEmpty()) {
                for (index in 1..6) {
                    sampleNames.add("sample_$index@3x.jpg")
                }
            }
            return sampleNames.removeAt(0)
        }

        fun cancel() {
            // If the cell is gone nothing is reset, because a pending run would find no cell and
            // do nothing.
            val cell = cellRef.get() ?: return
            if (scheduled) {
                scheduled = false
            }
            cell.removeCallbacks(this)
            index = 10
        }

        override fun run() {
            val cell = cellRef.get()
            if (cell != null) {
                // Clears the guard and advances the slot before showing, so each run shows exactly
                // one new sample.
                scheduled = false
                index += 1
                showSample(cell)
            }
        }
    }

    /**
     * Turns a distance from the right edge, in design units, into an x measured from the left; the
     * next method does the same for the bottom edge.
     */
    private fun adaptHorizontalRightValue(_old: Float): Float {
        return ScreenUtils.getScreenWidth() - scaleCompute(_old)
    }

    private fun adaptVerticalBottomValue(_old: Float): Float {
        return ScreenUtils.getScreenHeight() - scaleCompute(_old)
    }

    /**
     * Converts a length from a 375-wide design to screen pixels: 218 on a 1080 px screen gives
     * 627.84.
     */
    private fun scaleCompute(_old: Float): Float {
        return _old * ScreenUtils.getScreenWidth() / 375f
    }

}
