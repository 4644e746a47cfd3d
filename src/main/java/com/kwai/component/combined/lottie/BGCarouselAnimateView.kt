/*
 * Shows a looping, crossfading background slideshow of image files, using two stacked full-size
 * ImageViews whose alpha marks which one is current. UpdateBackgroundTask is posted on this view
 * every mUpdateBgTime ms. Each step takes the next path from the shared LruCache, or else decodes
 * it on the injected executor via LoadBitmapTask, which posts the bitmap back to the UI thread.
 * setExecutor and setBitmapCachePool are meant to be called before createBackgroundViews, since
 * with a null executor uncached images never load. pauseLoop and resumeLoop toggle a shared paused
 * flag and the pending callback.
 */
package com.kwai.component.combined.lottie

import android.animation.Animator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.collection.LruCache
import com.kwai.common.android.BitmapUtils
import com.kwai.common.android.ScreenUtils
import com.kwai.modules.log.LogManager
import com.kwai.modules.middleware.anim.AnimatorCallback
import java.lang.ref.WeakReference
import java.util.concurrent.ThreadPoolExecutor

class BGCarouselAnimateView : FrameLayout {
    /**
     * Delay in milliseconds between steps, also used by resumeLoop; the default 5000 is five
     * seconds.
     */
    var mUpdateBgTime = 5000L// 更新周期
    /**
     * Whichever of these two has alpha exactly 1 is treated as the current view, and the other
     * receives the next image.
     */
    private var imageViewA: ImageView? = null
    private var imageViewB: ImageView? = null
    /**
     * Replaced by createBackgroundViews with the caller's own list object, and cycled in order.
     */
    private var pathList: MutableList<String> = mutableListOf()
    /**
     * Stays null until setExecutor; while null, any image not in the cache is never decoded.
     */
    private var executor: ThreadPoolExecutor? = null
    /**
     * Cache keyed by file path; while null, every step decodes its file again.
     */
    private var bitmapCachePool: LruCache<String, Bitmap>? = null

    companion object {
        /**
         * Decode limits in pixels, read once when the class loads and shared by every instance.
         */
        private var maxWidth = ScreenUtils.getScreenWidth()
        private var maxHeight = ScreenUtils.getScreenHeight()
    }

    /**
     * When false, createBackgroundViews skips the placeholder overlay.
     */
    var mIsHighCap = true
    /**
     * One task instance, so removeCallbacks can cancel a pending post before a new one is made.
     */
    private val updateTask = UpdateBackgroundTask()

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * The path comes from the view's tag when run() starts, not when the task was queued; the view
     * is held weakly so a queued task does not keep it alive. A file that fails to load gives the
     * callback null.
     */
    class LoadBitmapTask(private val weakImage: WeakReference<ImageView>, val callBack: (Bitmap?) -> Unit) : Runnable {
        override fun run() {
            var regionDecoder: BitmapRegionDecoder? = null
            try {
                val view = weakImage.get()
                val path = view?.tag
                if (path !is String) {
                    return
                }
                val size = BitmapUtils.decodeSize(path)
                val limitW = size.width
                val limitH = size.height
                var options = BitmapFactory.Options().apply {
                    inPreferredConfig = Bitmap.Config.RGB_565
                }
                var bitmap: Bitmap? = null
                regionDecoder = BitmapRegionDecoder.newInstance(path, true)
                val region = Rect()
                // Images within the screen are decoded whole; otherwise a centered region is cut.
                // With a 1080x2340 screen and a 2000x1500 image, centerX 1000 and halfDrawW 540
                // give left 460 and right 1540, and the height stays 0..1500, so the result is
                // 1080x1500.
                if (limitW <= maxWidth && limitH <= maxHeight) {
                    bitmap = BitmapUtils.decodeScaledBitmapWithOptions(path, limitW, limitH, false, options)
                } else {
                    val centerX = limitW shr 1
                    val halfDrawW = maxWidth shr 1
                    val centerY = limitH shr 1
                    val halfDrawH = maxHeight shr 1
                    if (limitW > maxWidth) {
                        //左右裁剪
                        region.left = centerX - halfDrawW
                        region.right = centerX + halfDrawW
                    } else {
                        region.left = 0
                        region.right = limitW
                    }
                    if (limitH > maxHeight) {
                        //上下裁剪
                        region.top = centerY - halfDrawH
                        region.bottom = centerY + halfDrawH
                    } else {
                        region.top = 0
                        region.bottom = limitH
                    }
                    bitmap = regionDecoder.decodeRegion(region, options)
                }
                // post runs the callback on the main thread, and only while the view is still
                // reachable; an invalid bitmap is passed on as null.
                weakImage.get()?.post {
                    callBack.invoke(if (BitmapUtils.isValid(bitmap)) bitmap else null)
                }
            } catch (e: Exception) {
                // Exceptions are logged, and the callback is called with null.
                LogManager.e("fetchFromFile error", e)
                weakImage.get()?.post { callBack.invoke(null) }
            } finally {
                // Whichever branch ran, and whether or not it threw, the decoder is released.
                regionDecoder?.recycle()
            }
        }
    }

    inner class UpdateBackgroundTask : Runnable {
        /**
         * When true, run() returns at once, and neither branch below posts another step.
         */
        var paused = false

        override fun run() {
            if (paused) {
                return
            }
            // Timer runs pass false so that a view already showing an image advances.
            updateBackGroundView(false)
        }

        /**
         * With fromJustCurrent true, only an empty current view is filled and the timer started;
         * with false the carousel moves to the next path.
         */
        fun updateBackGroundView(fromJustCurrent: Boolean = true) {
            val aView = imageViewA
            val bView = imageViewB
            if (aView == null || bView == null) {
                return
            }

            if (pathList.isNullOrEmpty()) {
                return
            }
            // During a fade neither view has alpha exactly 1, so B is taken as current.
            var currentView = if (aView.alpha == 1f) {
                aView
            } else {
                bView
            }
            var nextView = if (currentView == aView) {
                bView
            } else {
                aView
            }
            //初始化
            if (currentView.drawable == null || currentView.drawable is BitmapDrawable && !BitmapUtils.isValid((currentView.drawable as BitmapDrawable).bitmap)) {
                nextView.alpha = 0f
                val path = pathList[0]
                currentView.tag = path
                val bitmap = bitmapCachePool?.get(path)
                if (BitmapUtils.isValid(bitmap)) {
                    currentView.setImageBitmap(bitmap)
                } else {
                    executor?.execute(LoadBitmapTask(WeakReference(currentView), {
                        //有可能未命中
                        if (it != null) bitmapCachePool?.put(path, it)
                        currentView.setImageBitmap(it)
                    }))
                }
                // 设置定时更新
                if (!paused) {
                    removeCallbacks(this@UpdateBackgroundTask)
                    postDelayed(this@UpdateBackgroundTask, mUpdateBgTime)
                }
                return
            }
            if (fromJustCurrent) {
                return
            }
            //切到下一个
            val currentPath = currentPath(currentView)
            // nextPath also tags nextView, which LoadBitmapTask reads to pick the file.
            val newPath = nextPath(currentPath, nextView)
            val bitmap = bitmapCachePool?.get(newPath)
            if (BitmapUtils.isValid(bitmap)) {
                nextView.setImageBitmap(bitmap)
                startFade(nextView, currentView)
                // 设置定时更新
                if (!paused) {
                    removeCallbacks(this@UpdateBackgroundTask)
                    postDelayed(this@UpdateBackgroundTask, mUpdateBgTime)
                }
            } else {
                // Here the next step is posted only after the load ends, so a slow decode
                // lengthens the interval.
                executor?.execute(LoadBitmapTask(WeakReference(nextView), {
                    //有可能未命中
                    if (it != null) {
                        bitmapCachePool?.put(newPath, it)
                        nextView.setImageBitmap(it)
                        startFade(nextView, currentView)
                    } else {
                        // A file that fails to load is passed over: the current view takes its
                        // path, so the next step goes on to the one after it.
                        currentView.tag = newPath
                    }
                    // 设置定时更新
                    if (!paused) {
                        removeCallbacks(this@UpdateBackgroundTask)
                        postDelayed(this@UpdateBackgroundTask, mUpdateBgTime)
                    }
                }))
            }

        }

        /**
         * Both views fade over 1000 ms. The outgoing view's bitmap is cleared at the end so that
         * the views keep only one image. The listener is then removed because the view's animator
         * keeps it for later animations.
         */
        private fun startFade(nextView: ImageView, currentView: ImageView) {
            nextView.animate().cancel()
            // Start values are reset so that an interrupted fade still runs the full 0 to 1.
            nextView.alpha = 0f
            nextView.animate()
                .alpha(1f)
                .setDuration(1000)
                .start()

            currentView.animate().cancel()
            currentView.alpha = 1f
            currentView.animate()
                .alpha(0f)
                .setDuration(1000)
                .setListener(object : AnimatorCallback() {
                    override fun onAnimationEnd(animation: Animator) {
                        currentView.setImageBitmap(null)
                        currentView.animate().setListener(null)
                    }
                })
                .start()
        }

        /**
         * A missing or empty tag falls back to the first path and is written back.
         */
        private fun currentPath(currentView: ImageView): String {
            var path: String
            val tag1 = currentView.tag
            if (tag1 is String) {
                path = tag1
            } else {
                path = pathList[0]
                currentView.tag = path
            }
            if (path.isEmpty()) {
                path = pathList[0]
                currentView.tag = path
            }
            return path
        }

        private fun nextPath(currentPath: String, nextView: ImageView): String {
            // With paths a, b, c and current c, the index is 3, which wraps to 0, so a comes next;
            // a path not in the list gives indexOf -1, so index 0.
            val currentIndex = pathList.indexOf(currentPath) + 1
            //需要做一下边界处理
            val nextIndex = if (currentIndex >= pathList.size) 0 else currentIndex
            val newPath = pathList[nextIndex]
            nextView.tag = newPath
            return newPath
        }


    }

    /**
     *加载背景图
     */
    fun createBackgroundViews(pathList: MutableList<String>, placeHolderPath: String?) {
        this.pathList = pathList
        // Every call drops the views of an earlier call, then adds two new views and points
        // imageViewA and imageViewB at them.
        removeAllViews()
        imageViewA = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            alpha = 1f
        }
        addView(imageViewA, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        imageViewB = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            alpha = 0f
        }
        addView(imageViewB, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        // 开始更新
        updateTask.updateBackGroundView()
        // 背景占位图
        if (placeHolderPath.isNullOrEmpty()) {
            return
        }
        if (!mIsHighCap) {
            LogManager.tag("ray323").d("mIsHighCap $mIsHighCap no createBackGroundViewImpl placeHolderPath  ${pathList.size} ")
            return
        }

        // The placeholder is added last, so it sits above both carousel views; it is loaded once
        // and never cycled.
        val imageView = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            tag = placeHolderPath
        }
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        LogManager.tag("ray323").d("mIsHighCap $mIsHighCap createBackGroundViewImpl placeHolderPath  ${pathList.size} ")
        executor?.execute(LoadBitmapTask(WeakReference(imageView)) {
            imageView.setImageBitmap(it)
        })
    }

    fun setPathList(paths: MutableList<String>) {
        createBackgroundViews(paths, null)
    }

    /**
     * 暂停轮播
     */
    fun pauseLoop() {
        LogManager.tag("ray323").d("mBgViewPathList ${pathList.size}")
        // The flag also stops a decode already in flight from posting the next step.
        updateTask.paused = true
        removeCallbacks(updateTask)
    }

    /**
     * 释放图片
     */
    fun clearImages() {
        imageViewA?.setImageBitmap(null)
        imageViewB?.setImageBitmap(null)
    }

    /**
     * 立即刷新当前背景
     */
    fun updateImmediately() {
        // Since fromJustCurrent defaults to true, this only reloads an empty current view; a view
        // that is already showing an image is left unchanged.
        if (pathList.isNotEmpty()) {
            removeCallbacks(updateTask)
            updateTask.updateBackGroundView()
        }
    }

    /**
     * 恢复轮播
     */
    fun resumeLoop() {
        LogManager.tag("ray323").d("resumeLoop ${pathList.size}")
        // The next step comes after a full mUpdateBgTime, not at once.
        updateTask.paused = false
        if (pathList.isNotEmpty()) {
            removeCallbacks(updateTask)
            postDelayed(updateTask, mUpdateBgTime)
        }
    }

    fun setBitmapCachePool(pool: LruCache<String, Bitmap>?) {
        bitmapCachePool = pool
    }

    fun setExecutor(executor: ThreadPoolExecutor?) {
        this.executor = executor
    }

}
