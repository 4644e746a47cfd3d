/*
 * A horizontally paging GL view that shows one animated effect project per page and lets the user
 * drag or fling between them. Touch input changes mScrollX through dragBy, or through an animated
 * settle whose evaluator writes every step through setPageScrollX. setPageScrollX reports the
 * visible left and right pages, with their visible fractions, to the AEPageAdapter and passes the
 * raw offset to HomeRenderer. HomeRenderer runs on the GL thread, parses the adapter's projects,
 * seeks each visible project to a frame proportional to how much of it shows, and draws the two
 * frames side by side. setAEPageAdapter must run before any scrolling, because it creates the
 * renderer that setPageScrollX dereferences, and onLayout supplies the page width that both sides
 * divide by.
 */
package com.kwai.inch.widget

import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.database.DataSetObserver
import android.opengl.GLES20
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.view.animation.Interpolator
import com.kwai.FaceMagic.AE2.AE2FrameRenderer
import com.kwai.FaceMagic.AE2.AE2Parser
import com.kwai.FaceMagic.AE2.AE2Project
import com.kwai.FaceMagic.AE2.AE2RenderedFrame
import org.wysaid.common.TextureDrawer
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10
import kotlin.math.roundToInt
import org.wysaid.view.GLTextureView

/**
 *AEViewPager: 特效展示pager
 * 1 滑动方式，中间分页线为中点，向左或右，手指滑动跟着滑动
               中间分页线为中点，向左或右，手指滑动跟着滑动到一半，松手则回弹至初始位置（最初页面）
               中间分页线为中点，向左或右，滑动过中心点，松手则得到结果之前1页或后1页页面
               初始时滑动至第一页或最后一页时，滑动时全程页面不动
               有一定的初速度，滑动移动页面至翻页
   2 页面逻辑与View分离
 */
class AEViewPager : GLTextureView {
    /**
     * Number of pages taken from the adapter's project list; 0 makes onTouchEvent ignore input.
     */
    private var mProjectSize: Int = 0
    private var velocityTracker: VelocityTracker? = null
    /**
     * Minimum horizontal speed in px/s for a release to count as a fling: 400 dp/s, for example
     * 1200 px/s at density 3.
     */
    private var flingThreshold: Int = 0
    private var maxFlingVelocity: Int = 0
    /**
     * Index of the selected page; the adapter's onPageSelected is called whenever touch handling
     * or setItemPosition changes it.
     */
    private var mCurProjectIndex: Int = 0
    private var animator: ValueAnimator? = null
    private var interpolator: SettleInterpolator? = null
    /**
     * Largest allowed scroll offset, which is the left edge of the last page: with 3 pages 1080 px
     * wide it is 2160.
     */
    private var mRightBorder: Int = 0
    /**
     * Horizontal offset in px of the pager content; an offset of pageWidth * i shows page i alone.
     */
    private var mScrollX: Int = 0
    private var pageWidth: Int = 0
    private var mHomeRender: HomeRenderer? = null
    private var mAEPageAdapter: AEPageAdapter? = null
    /**
     * Set when the drag itself crossed a page midpoint, so that the release does not also apply a
     * fling page change.
     */
    private var mIsTurnPage: Boolean = false

    private var mPages: List<ProjectInfo>? = null
    /**
     * Last left-page fraction reported to the adapter; together with preLeftIndex it suppresses
     * callbacks for unchanged positions.
     */
    var preLeftScale: Float = 0.0f
    private var preLeftIndex: Int = -1
    private var mPageObserver: DataSetObserver? = null

    /**
     * Interpolates linearly between scroll offsets and also applies each value through
     * setPageScrollX, so the running animator is what moves the pages; fraction 0.5 from 0 to 1000
     * sets 500.
     */
    private val mEvaluator = object : TypeEvaluator<Int> {
        override fun evaluate(fraction: Float, startValue: Int, endValue: Int): Int {
            val tempValue = startValue + fraction * (endValue - startValue);
            val scrollValue = tempValue.toInt()
            setPageScrollX(scrollValue);
            return scrollValue;
        }
    }

    /**
     * Touch x from the previous handled event, including ACTION_DOWN, which dragBy uses to get the
     * per-move delta.
     */
    private var mLastTouchX = 0

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        val context = context
        velocityTracker = VelocityTracker.obtain()
        val configuration = ViewConfiguration.get(context)
        val density = context.resources.displayMetrics.density
        flingThreshold = (400 * density).toInt()
        maxFlingVelocity = configuration.scaledMaximumFlingVelocity
        interpolator = SettleInterpolator()
    }

    /**
     * Settle easing: evaluate is rescaled so that t = 1 maps to 1, and a result of 0 stays exactly
     * 0 because offset is added only to positive values.
     */
    class SettleInterpolator : Interpolator {
        override fun getInterpolation(t: Float): Float {
            var finalT = scaleFactor * evaluate(t)
            if (finalT > 0) {
                finalT += offset
            }
            return finalT
        }

        companion object {
            private var scaleFactor = 1 / evaluate(1.0f)
            /**
             * Absorbs float rounding so that scaleFactor * evaluate(1.0f) + offset comes out as 1.
             */
            private var offset = 1 - scaleFactor * evaluate(1.0f)

            /**
             * f(x)= 8*x - (1 - e^(-8*x)), 如果 x < 0.125
             * f(x)= (1 - e^(1 - 8*x)) * 0.63212055 + 0.36787945, 如果 x >= 0.125
             */
            private fun evaluate(t: Float): Float {
                val k = t * 8
                if (k >= 1) {
                    return (1 - Math.exp(1 - k.toDouble()).toFloat()) * 0.63212055f + 0.36787945f
                }
                return k - (1 - Math.exp((-k).toDouble()).toFloat())
            }
        }
    }

    /**
     * Moves the content opposite to the finger, so dragging right by 30 px lowers mScrollX by 30.
     * It clamps the offset to 0..mRightBorder and selects the page whose midpoint has been passed.
     */
    private fun dragBy(touchX: Int) {
        var dx = touchX - mLastTouchX
        mScrollX -= dx

        if (mScrollX <= 0) {
            mScrollX = 0
        } else if (mScrollX >= mRightBorder) {
            mScrollX = mRightBorder
        }

        setPageScrollX(mScrollX)

        // When the offset is pinned at the first or last page and the finger keeps pushing
        // outward, the selection cannot change, so it is left alone.
        if (dx > 0 && mScrollX <= 0 || dx < 0 && mScrollX >= mRightBorder) {
            return
        }

        // Rounds to the nearest page: with pageWidth 1000, an offset of 1600 gives (1600 + 500) /
        // 1000 = 2, and an offset of 1400 gives 1.
        val tempIndex = (mScrollX + pageWidth / 2) / pageWidth
        if (tempIndex == mCurProjectIndex)
            return

        mCurProjectIndex = tempIndex
        mAEPageAdapter?.onPageSelected(mCurProjectIndex)
        // Tells the release handler that the drag already changed the page, so no fling step is
        // added.
        mIsTurnPage = true
    }

    /**
     * Selects a page from code. Indexes that are out of range or already selected are ignored. The
     * adapter is told before the scroll starts, and non-smooth moves jump straight to the page
     * offset.
     */
    fun setItemPosition(itemPosition: Int, smooth: Boolean) {
        if (itemPosition < mProjectSize && mCurProjectIndex != itemPosition && itemPosition >= 0) {
            mCurProjectIndex = itemPosition
            mAEPageAdapter?.onPageSelected(mCurProjectIndex)
            // 如果不onLayout,就无法获取pageWidth
            Log.d("dev1", "setItemPosition")
            val toX = mCurProjectIndex * pageWidth

            if (smooth) {
                animateScrollTo(toX, 0)

            } else {
                setPageScrollX(toX)
            }
        } else {
            Log.d("dev1", "setItemPosition curProjectIndex == itemPosition or > <")
        }
    }

    /**
     * Animates mScrollX to toX with SettleInterpolator, cancelling any running settle first; a
     * zero distance does nothing.
     */
    fun animateScrollTo(toX: Int, velocity: Int) {
        val startX = mScrollX
        val dx = toX - startX
        if (dx == 0) {
            return
        }

        cancelAnimation()

        // The notional travel distance starts at half a page and grows with the length of the
        // move, counting at most one page.
        val totalDelta = pageWidth / 2
        val distanceRatio = Math.min(1f, 1.0f * Math.abs(dx) / pageWidth)
        val distance = (totalDelta + totalDelta * sineEase(distanceRatio)).toFloat()

        val velocityValue = Math.abs(velocity)
        // With a velocity, the duration is four times the time needed to cover that distance at
        // the release speed. For example, pageWidth 1000, dx 1000 and 8000 px/s give a distance of
        // about 617; 1000 * 617 / 8000 rounds to 77, so the duration is 308 ms.
        val duration = if (velocityValue > 0) {
            (4 * Math.rint((1000 * Math.abs(distance / velocityValue)).toDouble()).toFloat()).roundToInt()
        } else {
            // Without a velocity, the duration is 100 ms per page plus 100 ms, so a one-page move
            // takes 200 ms.
            val pageDelta = Math.abs(dx).toFloat() / pageWidth + 1
            (pageDelta * 100).toInt()
        }

        // Caps every settle at 500 ms.
        val finalDuration = Math.min(duration, 500)

        animator = ValueAnimator.ofObject(mEvaluator, startX, toX);
        animator!!.setInterpolator(interpolator);
        animator!!.setDuration(finalDuration.toLong());
        animator!!.start()
    }

    private fun sineEase(t: Float): Float {
        return Math.sin(((t - 0.5f) * 0.47123894f).toDouble()).toFloat()
    }

    /**
     * Takes the page width from the measured width and derives the right border from it and the
     * page count. Scroll calls made before the first layout only reported the current page as
     * fully shown. So when a width first appears, the selected page's offset is applied again;
     * this needs the renderer that setAEPageAdapter creates.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val oldPageWidth = pageWidth
        pageWidth = measuredWidth
        mRightBorder = pageWidth * (mProjectSize - 1)
        Log.d("dev4", "measuredWidth " + pageWidth + " projectSize " + mProjectSize)
        if (oldPageWidth <= 0 && pageWidth > 0 && mHomeRender != null) {
            setPageScrollX(mCurProjectIndex * pageWidth)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Every event, including those ignored below, is fed to the tracker that supplies the
        // release velocity.
        velocityTracker!!.addMovement(event)
        val x = event.x.toInt()

        if (mProjectSize <= 0) {
            return false
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // A new touch stops any settle, so the finger takes over from the current offset.
                cancelAnimation()
            }
            MotionEvent.ACTION_MOVE -> dragBy(x)
            MotionEvent.ACTION_CANCEL -> {
                // A cancelled gesture settles back to the selected page without velocity.
                mIsTurnPage = false
                animateScrollTo(mCurProjectIndex * pageWidth, 0)
            }
            MotionEvent.ACTION_UP -> {
                velocityTracker!!.computeCurrentVelocity(1000, maxFlingVelocity.toFloat())
                val velocity = velocityTracker!!.xVelocity.toInt()

                // When the drag already changed the page, only the flag is reset, and the release
                // just settles to that page.
                if (mIsTurnPage) {
                    //大于 0 表示手指从左向右滑动fling，否则是从右至左滑动fling
                    mIsTurnPage = false;

                } else if (Math.abs(velocity) > flingThreshold) {
                    // A fling moves at most one page: rightward velocity goes back one page and
                    // leftward velocity goes forward one, staying within 0..mProjectSize - 1. The
                    // adapter is told only when the index actually changes.
                    if (velocity > 0) {
                        if (mCurProjectIndex - 1 < 0) {
                            mCurProjectIndex = 0
                        } else {
                            mCurProjectIndex--
                            mAEPageAdapter?.onPageSelected(mCurProjectIndex)
                        }
                    } else {
                        if (mCurProjectIndex + 1 > (mProjectSize - 1)) {
                            mCurProjectIndex = (mProjectSize - 1)
                        } else {
                            mCurProjectIndex++
                            mAEPageAdapter?.onPageSelected(mCurProjectIndex)
                        }
                    }
                }
                // Every release settles to the selected page's offset, and the release velocity
                // sizes the duration.
                animateScrollTo(mCurProjectIndex * pageWidth, velocity)
            }
        }//position水平方向posX
        // Stored for every handled event, so the first move delta is measured from the ACTION_DOWN
        // position.
        mLastTouchX = x

        return true
    }

    /**
     * Binds the data source. It rejects null and snapshots the project list into mPages, which the
     * renderer also reads. It then creates and attaches the GL renderer once. For a non-empty list
     * it selects page 0 and requests layout, so the page width and right border are recomputed for
     * the new count.
     */
    fun setAEPageAdapter(aePageAdapter: AEPageAdapter?) {
        if (aePageAdapter == null) {
            throw NullPointerException("AEPageAdapter is null")
        }
        mAEPageAdapter = aePageAdapter
        mPages = mAEPageAdapter!!.getProjects()
        if (null == mPageObserver) {
            mPageObserver = PageObserver()
        }
        mAEPageAdapter!!.registerObserver(mPageObserver)
        mProjectSize = if (mPages != null && !mPages!!.isEmpty()) mPages!!.size else 0

        // The renderer is created only on the first call; later calls reuse it and only change the
        // list it reads through mPages.
        if (mHomeRender == null) {
            mHomeRender = HomeRenderer()
            setEGLContextClientVersion(2)  //设置Opengl es 的版本为2.0
            setRenderer(mHomeRender)
        }
        if (mProjectSize > 0) {
            mCurProjectIndex = 0
            mAEPageAdapter?.onPageSelected(mCurProjectIndex)

            setPageScrollX(0)

            requestLayout()
        }
    }

    /**
     * 设置平移X的距离
     */
    private fun setPageScrollX(scrollX: Int) {
        // The single place where the pages move: the renderer gets the raw offset, and the adapter
        // gets the visible fraction of the left and right pages. mHomeRender must already exist.
        mScrollX = scrollX
        //计算偏离的值
        mHomeRender!!.setScrollOffset(mScrollX)
        // Before layout there is no width to divide by, so the selected page is reported fully
        // shown and the next one hidden.
        if (pageWidth <= 0) {
            /*显示当前页面与下一页面*/
            if (mProjectSize > 0) {
                val pageLeftIndex = mCurProjectIndex
                val pageRightIndex = pageLeftIndex + 1
                mAEPageAdapter?.onLeftPageScroll(pageLeftIndex, 1.0f)
                if (pageRightIndex < mProjectSize) {
                    mAEPageAdapter?.onRightPageScroll(pageRightIndex, 0f)
                }
            }
            return
        }
        // With pageWidth 1000 and offset 1600, the left page is 1 with 400 px visible, so its
        // scale is 0.4 and right page 2 gets 0.6. At an exact page offset the left scale is 1 and
        // the right page gets 0.
        val pageLeftIndex = mScrollX / pageWidth

        val pageRightIndex = pageLeftIndex + 1
        //距离左边的距离
        val pageLeftWidth = pageWidth - mScrollX % pageWidth
        val leftScale = pageLeftWidth * 1f / pageWidth

        // rightScale = 1 - leftScale
        if (Math.abs(leftScale - preLeftScale) >= 0.001 || pageLeftIndex != preLeftIndex) {
            preLeftScale = leftScale
            preLeftIndex = pageLeftIndex
            Log.d("dev4", "leftScale " + leftScale);

            mAEPageAdapter?.onLeftPageScroll(pageLeftIndex, leftScale) // 渲染左边的
            // On the last page there is no right neighbour to report.
            if (pageRightIndex < mProjectSize) {
                mAEPageAdapter?.onRightPageScroll(pageRightIndex, 1 - leftScale) // 渲染右边的
            }
        }
    }

    fun getCurrentItem(): Int {
        return mCurProjectIndex
    }

    fun setCurrentItem(itemPosition: Int) {
        setItemPosition(itemPosition, true)
    }

    /**
     * Callbacks the pager uses to get its page list and to report selection and per-page
     * visibility. When both the left and right callbacks are called for one position, their
     * percents add up to 1.
     */
    abstract class AEPageAdapter() {
        abstract fun getProjects(): List<ProjectInfo>?
        abstract fun onLeftPageScroll(position: Int, percent: Float)

        abstract fun onRightPageScroll(position: Int, percent: Float)

        abstract fun onPageSelected(position: Int)

        // 不保存观察者，仅在自身上同步
        fun registerObserver(observer: DataSetObserver?) {
            synchronized(this) {

            }
        }


    }

    /**
     * Immutable pair of a project directory and its config JSON, passed to the parser when the
     * renderer loads pages.
     */
    class ProjectInfo(projectDir: String, configJson: String) {
        private val projectDir: String
        private val configJson: String


        fun getConfigJson(): String {
            return configJson
        }

        fun getProjectDir(): String {
            return projectDir
        }

        init {
            this.projectDir = projectDir
            this.configJson = configJson
        }
    }

    /**
     * Only a running animator is cancelled and dropped; a finished one stays referenced until the
     * next settle replaces it.
     */
    private fun cancelAnimation() {
        val valueAnimator = animator
        if (valueAnimator != null && valueAnimator.isRunning) {
            valueAnimator.cancel()
            animator = null
        }
    }

    private fun onDataSetChanged() {

    }

    /**
     * Routes both data-set notifications to onDataSetChanged.
     */
    private inner class PageObserver : DataSetObserver() {

        override fun onChanged() {
            onDataSetChanged()
        }

        override fun onInvalidated() {
            onDataSetChanged()
        }
    }

    /**
     * GL-thread renderer for the two visible pages. It shares mPages and the scroll offset with
     * the UI thread. The offset is volatile because setScrollOffset writes it from touch and
     * animation code while onDrawFrame reads it.
     */
    inner class HomeRenderer : GLTextureView.Renderer {

        /**
         * Parsed projects, index-aligned with mLoadedPages.
         */
        private val mProjects = mutableListOf<AE2Project>()
        private var viewWidth = 0
        private var viewHeight = 0
        private var mCompositor: AE2FrameRenderer? = null
        private var mFramebufferHelper: TextureDrawer? = null
        private var mCurrentProject: AE2Project? = null
        private var mNextProject: AE2Project? = null
        @Volatile
        private var mScrollOffset = 0
        private var mProjectCount = 0
        private var mCurrentIndex = 0
        private var mNextIndex = 0
        /**
         * The list that mProjects was parsed from; it is compared by identity to detect a new list
         * in mPages.
         */
        private var mLoadedPages: List<ProjectInfo>? = null

        /**
         * Replaces every parsed project; mProjectCount then bounds the right-page lookup in
         * onDrawFrame.
         */
        private fun loadProjects(ps: List<ProjectInfo>) {
            mProjects.clear()
            for (aeProject in ps) {
                // Runs on the GL thread. Each page config is parsed
                // into a project at the same index as mPages.
                val p = AE2Parser.parseProjectFromDir(aeProject.getProjectDir(), aeProject.getConfigJson())
                mProjects.add(p)
            }
            mProjectCount = mProjects.size
            mLoadedPages = ps
        }

        fun setScrollOffset(scrollX: Int) {
            mScrollOffset = scrollX
        }

        override fun onDrawFrame(gl: GL10) {
            val ps = mPages //TODO 只要页面配置
            if (ps != null) {
                if (!ps.isEmpty()) {
                    // Parses again only when mPages is a different list object; the compositor and
                    // drawer are kept if they already exist.
                    if (ps !== mLoadedPages) {
                        loadProjects(ps)
                        if (mCompositor == null) {
                            mCompositor = AE2FrameRenderer.create()
                            mFramebufferHelper = TextureDrawer.create()
                        }
                    }
                    GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f)
                    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)

                    //距离左边的距离
                    val scrollOffset = mScrollOffset
                    // The volatile offset is read once, so every calculation in this frame uses
                    // the same value. The page index and left fraction are derived as in
                    // setPageScrollX.
                    mCurrentIndex = (scrollOffset) / viewWidth
                    mNextIndex = mCurrentIndex + 1
                    var leftWidth = viewWidth - scrollOffset % viewWidth
                    var leftPercent = leftWidth * 1f / viewWidth
                    var rightPercent = 1 - leftPercent
                    mCurrentProject = mProjects[mCurrentIndex]
                    // The frame position follows visibility. With 50 total frames and a left
                    // fraction of 0.4, the current project shows frame 20 and the next one frame
                    // 30. Scrolling forward therefore plays the outgoing project toward its start
                    // and the incoming one toward its end.
                    var percent = leftPercent * mCurrentProject!!.totalFrames()
                    // 帧位置需小于项目总帧数
                    if (percent == mCurrentProject!!.totalFrames()) {
                        percent = mCurrentProject!!.totalFrames() - 1f
                    }
                    mCurrentProject!!.seekToFrame(percent)
                    val currentFrame = mCompositor!!.render(mCurrentProject)

                    //TODO 需要确定项目数>0
                    var nextFrame: AE2RenderedFrame? = null
                    if (mNextIndex < mProjectCount) {
                        mNextProject = mProjects[mNextIndex]
                        percent = rightPercent * mNextProject!!.totalFrames()
                        if (percent == mNextProject!!.totalFrames()) {
                            percent = mNextProject!!.totalFrames() - 1f
                        }
                        mNextProject!!.seekToFrame(percent)
                        nextFrame = mCompositor!!.render(mNextProject)
                    }

                    // 绘制到默认帧缓冲
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
                    // The current page is shifted left by its hidden part: with width 1000 and a
                    // left fraction of 0.4 it is drawn at x = -600, and the next page at x = 400,
                    // directly after it.
                    GLES20.glViewport((viewWidth * leftPercent - viewWidth).toInt(), 0, viewWidth, viewHeight)

                    mFramebufferHelper!!.drawTexture(currentFrame.getTexture())
                    // Each rendered frame is released right after it is drawn.
                    currentFrame.release()


                    if (mNextIndex < mProjectCount) {
                        GLES20.glViewport((viewWidth * leftPercent).toInt(), 0, viewWidth, viewHeight)

                        nextFrame?.let {
                            mFramebufferHelper!!.drawTexture(it.getTexture())
                        }
                        nextFrame?.release()
                    }
                }
            }
        }

        /**
         * viewWidth divides the offset in onDrawFrame, so drawing depends on this having run with
         * a nonzero width.
         */
        override fun onSurfaceChanged(gl: GL10, width: Int, height: Int) {
            Log.d("dev4", "onSurfaceChanged width " + width)
            viewWidth = width
            viewHeight = height
        }

        /**
         * On a new surface the projects are parsed and the compositor and drawer are created
         * afresh. If there are no pages yet, onDrawFrame creates them once mPages is filled.
         */
        override fun onSurfaceCreated(gl: GL10, config: EGLConfig) {
            val ps = mPages
            if (ps != null) {
                if (!ps.isEmpty()) { // 页面配置不为空时才加载特效配置
                    loadProjects(ps)
                    mCompositor = AE2FrameRenderer.create()
                    mFramebufferHelper = TextureDrawer.create()
                }
            }
        }
    }

    /**
     * Raw accessors over internal state. The setters only assign the field; they do not notify the
     * adapter, update the renderer, register an observer or recompute the page bounds.
     */
    fun setMAEPageAdapter(aePageAdapter: AEPageAdapter?) {
        this.mAEPageAdapter = aePageAdapter
    }

    fun getMAEPageAdapter(): AEPageAdapter? {
        return mAEPageAdapter
    }

    fun setMHomeRender(homeRender: HomeRenderer?) {
        this.mHomeRender = homeRender
    }

    fun getMHomeRender(): HomeRenderer? {
        return mHomeRender
    }

    fun setMProjectSize(projectSize: Int) {
        this.mProjectSize = projectSize
    }

    fun getMProjectSize(): Int {
        return mProjectSize
    }

    fun setMCurProjectIndex(curProjectIndex: Int) {
        this.mCurProjectIndex = curProjectIndex
    }

    fun getMCurProjectIndex(): Int {
        return mCurProjectIndex
    }

    fun setMValueAnimator(valueAnimator: ValueAnimator?) {
        this.animator = valueAnimator
    }

    fun getMValueAnimator(): ValueAnimator? {
        return animator
    }

    fun setMRightBorder(rightBorder: Int) {
        this.mRightBorder = rightBorder
    }

    fun getMRightBorder(): Int {
        return mRightBorder
    }

    fun setMScrollX(scrollX: Int) {
        this.mScrollX = scrollX
    }

    fun getMScrollX(): Int {
        return mScrollX
    }

    fun setMIsTurnPage(turnPage: Boolean) {
        this.mIsTurnPage = turnPage
    }

    fun getMIsTurnPage(): Boolean {
        return mIsTurnPage
    }
}
