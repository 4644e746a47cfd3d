/*
 * Splits a Lottie composition into stacked child views inside a FrameLayout so that each layer
 * renders in its own view. When setComposition or setAnimation supplies a composition, buildViews
 * does one of two things. It either finds a fading background slideshow and hands its images to a
 * BGCarouselAnimateView, or it walks the layers and creates one LottieView per drawable layer plus
 * plain ImageViews for background layers. Each LottieView gets the whole composition; reflection
 * then trims its root layer list down to its own layer and installs one image asset manager shared
 * by all of them. Most playback settings are kept in fields before any views exist and are also
 * pushed to every tracked LottieView, so they can be set before or after the composition.
 */
package com.kwai.component.combined.lottie

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.FloatRange
import androidx.collection.LruCache
import com.airbnb.lottie.ImageAssetDelegate
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieImageAsset
import com.airbnb.lottie.LottieListener
import com.airbnb.lottie.LottieOnCompositionLoadedListener
import com.airbnb.lottie.model.animatable.AnimatableTransform
import com.airbnb.lottie.model.layer.BaseLayer
import com.airbnb.lottie.model.layer.CompositionLayer
import com.airbnb.lottie.model.layer.Layer
import com.kwai.common.android.BitmapUtils
import com.kwai.common.android.OSUtils
import com.kwai.common.android.ScreenUtils
import com.kwai.common.reflect.ReflectUtil
import com.kwai.modules.log.LogManager
import log.core.Logger2
import java.io.InputStream
import java.lang.ref.WeakReference
import java.util.concurrent.ThreadPoolExecutor
import kotlin.math.abs
import kotlin.math.absoluteValue

open class ExpandLottieView : FrameLayout {
    /**
     * Stored as already inverted (see setProgress), so views built before any setProgress call
     * start at the middle of the animation.
     */
    protected var mProgress: Float = 0.5f
    protected var mRepeatCount: Int = 0
    /**
     * 1 matches ValueAnimator.RESTART, the repeat mode Lottie uses by default.
     */
    protected var mRepeatMode: Int = 1
    protected var mSpeed: Float = 1.0f
    protected var mComposition: LottieComposition? = null
    protected var mLottieDir: String? = null
    /**
     * When false, layers whose name contains "shadow" are skipped, and the flag is also passed on
     * to the carousel view.
     */
    protected var mIsHighCap: Boolean = true
    protected var mScaleType: ImageView.ScaleType? = null
    protected var mImageAssetDelegate: ImageAssetDelegate? = null
    /**
     * Built by the first setupImageAssetManager call for a composition and shared by every
     * LottieView created for it; setComposition resets it to null after building.
     */
    private var imageAssetManager: LottieImageAssetManager? = null
    /**
     * Runs all bitmap decoding; while it is null, background ImageViews never receive a bitmap.
     */
    protected var mExecutor: ThreadPoolExecutor? = null
    protected var mBitmapCachePool: LruCache<String, Bitmap>? = null
    /**
     * Only the views built for the current composition, so the playback setters and
     * pause/play/resume reach them and nothing else.
     */
    protected val mLottieViewList: MutableList<LottieView> = mutableListOf()
    protected val mBGViewList: MutableList<ImageView> = mutableListOf()
    protected val lottieOnCompositionLoadedListeners = mutableListOf<LottieOnCompositionLoadedListener>()
    var mBGView: BGCarouselAnimateView? = null

    val lottieViewList: List<LottieView>
        get() = mLottieViewList

    val BGViewList: List<ImageView>
        get() = mBGViewList

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Layers are added from last to first, so the composition's first layer is added last and sits
     * on top of the FrameLayout, matching Lottie's own draw order.
     */
    private fun addLayerViews(composition: LottieComposition) {
        val layers = composition.layers
        LogManager.logger.tag("sam323").d("mIsHighCap ${mIsHighCap}  indexindexindexindex   task.addListener ${mLottieDir}")
        for (i in layers.size - 1 downTo 0) {
            LogManager.logger.tag("sam323").d("mIsHighCap ${mIsHighCap}  indexindexindexindex  $i")
            addLottieView(context, null, layers[i], composition, mImageAssetDelegate)
        }
    }

    @SuppressLint("RestrictedApi", "WrongConstant")
    private fun addLottieView(context: Context, preLayer: Layer?, layer: Layer, composition: LottieComposition, delegate: ImageAssetDelegate?) {
        val layerName = ReflectUtil.getValue(layer, "layerName") as String?
        val layerType: Layer.LayerType = layer.layerType
        // The precomp itself gets no view; only its inner layers do, again from last to first.
        if (layerType == Layer.LayerType.PRE_COMP) { // 预合成
            val refId = ReflectUtil.getValue(layer, "refId") as String?
            if (!refId.isNullOrEmpty()) {
                val preLayers = composition.getPrecomps(refId)
                if (preLayers != null && preLayers.isNotEmpty()) {
                    for (i in preLayers.size - 1 downTo 0) {
                        addLottieView(context, layer, preLayers[i], composition, delegate)
                    }
                }
            }
            return
        }
        // 判断是否高端机，低端机不显示投影效果
        if (!layerName.isNullOrEmpty() && layerName.contains("shadow")) {
            if (!mIsHighCap) {
                LogManager.logger.tag("sam323").d("mIsHighCap ${mIsHighCap}  no create shadow  ")
                return
            } else {
                LogManager.logger.tag("sam323").d("mIsHighCap ${mIsHighCap}  create shadow ")
            }
        }
        // A background layer with no refId or an unknown image is dropped entirely rather than
        // falling back to a LottieView.
        if (!layerName.isNullOrEmpty() && layerName.contains("background")) {
            val refId = ReflectUtil.getValue(layer, "refId") as String?
            if (refId.isNullOrEmpty()) {
                return
            }
            if (!composition.images.containsKey(refId)) {
                return
            }
            val imageView = ImageView(context)
            mBGViewList.add(imageView)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            LogManager.logger.tag("sam323").d("mIsHighCap ${mIsHighCap}  createLottieBackGround ")
            val item = composition.images[refId]!!
            // LoadBitmapTask reads this tag as the file path, so the tag must be set before the
            // task is queued; refreshData relies on it too.
            imageView.tag = "${mLottieDir}images/${item.fileName}"
            addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            mExecutor?.execute(LoadBitmapTask(WeakReference(imageView)) { bitmap -> imageView.setImageBitmap(bitmap) })
            return
        }
        val view = LottieView(context)
        view.setScaleType(mScaleType)
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        mLottieViewList.add(view)
        // All settings are applied before setComposition, so the drawable starts with the stored
        // repeat, speed and progress values.
        view.setRepeatCount(mRepeatCount)
        view.setRepeatMode(mRepeatMode)
        view.setSpeed(mSpeed)
        view.setImageAssetDelegate(delegate)
        view.setProgress(mProgress)
        view.setComposition(composition)
        // Must come after setComposition, because the drawable's composition layer only exists
        // once a composition is set.
        setupImageAssetManager(view, preLayer, layer)
    }

    /**
     * Cuts the given composition layer's child list down to the single layer being shown and, if
     * present, the parent layer that its transform follows. The target is preLayer when the layer
     * sits inside a precomp, otherwise the layer itself. Example: root children [A, B, C] with
     * target B whose parent is A become [A, B]. If nothing matches, the list ends up empty and the
     * view draws nothing.
     */
    private fun removeLayer(preLayer: Layer?, layer: Layer, compositionLayer: BaseLayer) {
        val curLayer = preLayer ?: layer
        // 删除非当前layer
        if (compositionLayer is CompositionLayer) {
            val layers = ReflectUtil.getValue(compositionLayer, "layers") as ArrayList<BaseLayer>
            var needBaseLayer: BaseLayer? = null
            var curBaseLayer: BaseLayer? = null
            if (layers.isNotEmpty()) {
                for (i in 0 until layers.size) {
                    val baseLayer = layers[i]
                    if (ReflectUtil.getValue(baseLayer, "layerModel") as Layer? == curLayer) {
                        needBaseLayer = ReflectUtil.getValue(baseLayer, "parentLayer") as BaseLayer?
                        if (baseLayer is CompositionLayer) {
                            // The matched layer is a precomp, so its own children are trimmed to
                            // the inner layer with the same rule, and only that inner layer stays
                            // visible.
                            removeLayer(null, layer, baseLayer)
                        }
                        curBaseLayer = baseLayer
                        break
                    }
                }
            }
            // The list is cleared in place, so the drawable that owns it sees the change without
            // being reassigned.
            layers.clear()
            if (needBaseLayer != null) {
                layers.add(needBaseLayer)
            }
            if (curBaseLayer != null) {
                layers.add(curBaseLayer)
            }
        }
    }

    @SuppressLint("RestrictedApi")
    private fun setupImageAssetManager(view: LottieView, preLayer: Layer?, layer: Layer) {
        try {
            // Views whose drawable is not a LottieDrawable are left untrimmed and keep the full
            // composition.
            val drawable = (view.drawable as? LottieDrawable) ?: return
            if (imageAssetManager == null) {
                val assetDelegate = ReflectUtil.getValue(drawable, "imageAssetDelegate") as ImageAssetDelegate?
                val images: MutableMap<String, LottieImageAsset> = mutableMapOf()
                view.composition?.images?.let {
                    for (item in it) {
                        // The manager gets fresh LottieImageAsset copies keyed by the same ids,
                        // not the composition's own asset objects.
                        images[item.key] = LottieImageAsset(item.value.width, item.value.height, item.value.id, item.value.fileName, item.value.dirName)
                    }
                }
                val callback = view.drawable.callback
                imageAssetManager = LottieImageAssetManager(callback, "", assetDelegate, images)
                imageAssetManager?.setLottieView(view)
                imageAssetManager?.setExecutor(mExecutor)
            }
            // Replaces the drawable's own image asset manager, so all views of one composition
            // load bitmaps through the same instance and its executor.
            ReflectUtil.setValue(drawable, "imageAssetManager", imageAssetManager)
            val baseLayer = ReflectUtil.getValue(drawable, "compositionLayer") as CompositionLayer
            removeLayer(preLayer, layer, baseLayer)
        } catch (e: Exception) {
            e.printStackTrace()
            Logger2.d("ExpandLottieView", "async load Bitmap exception: $e ")
        }
    }

    /**
     * The views built for the previous composition are removed from the layout, its carousel's
     * loop stopped, and the tracking references cleared.
     */
    private fun resetViews() {
        removeAllViews()
        mBGView?.pauseLoop()
        mLottieViewList.clear()
        mBGViewList.clear()
        this.mBGView = null
    }

    /**
     * A listener added after a composition is loaded is called at once with it and is still
     * registered for later compositions. Adding the same listener twice makes it fire twice.
     */
    fun addCompositionLoadedListener(listener: LottieOnCompositionLoadedListener): Boolean {
        mComposition?.let {
            listener.onCompositionLoaded(it)
        }
        return lottieOnCompositionLoadedListeners.add(listener)
    }

    @SuppressLint("RestrictedApi")
    open fun buildViews(composition: LottieComposition) {
        val mBgViewPathList = mutableListOf<String>()
        val layersLen = composition.layers.size
        if (layersLen !in 3..9) {
            LogManager.logger.tag("sam323").d("createLottieView(lottieItem, i) ${mBgViewPathList.size} ${mLottieDir}")
            addLayerViews(composition)
        } else {
            try {
                // 获取背景的的index列表
                val indexList = mutableListOf<Int>()
                var mLastBgViewPath = ""
                // The last layer is skipped, and the scan runs from the end toward the start, so
                // indexList holds layer indices in descending order.
                for (i in composition.layers.size - 2 downTo 0) {
                    val trans = ReflectUtil.getValue(composition.layers[i], "transform") as AnimatableTransform?
                    if (trans != null) {
                        val refId = ReflectUtil.getValue(composition.layers[i], "refId") as String?
                        if (!refId.isNullOrEmpty() && composition.images.containsKey(refId)) {
                            val item = composition.images[refId] ?: continue
                            val animatableIntegerValue = trans.opacity ?: continue
                            val keyframes = animatableIntegerValue.keyframes ?: continue
                            for (keyFrame in keyframes) {
                                // A keyframe that fades opacity from 0 to 100 marks a slideshow
                                // image. A keyframe held at 100 marks the image shown last, and
                                // the last such match found wins.
                                if (keyFrame.startValue != keyFrame.endValue && keyFrame.startValue == 0
                                    && keyFrame.endValue == 100
                                ) {
                                    mBgViewPathList.add("${mLottieDir}images/${item.fileName}")
                                    indexList.add(i)
                                } else if (keyFrame.startValue == keyFrame.endValue && keyFrame.startValue == 100) {
                                    mLastBgViewPath = "${mLottieDir}images/${item.fileName}"
                                }
                            }
                        }
                    }
                }
                LogManager.logger.tag("sam323").d("task.addListener mBgViewPathList ${mBgViewPathList.size} ${mLottieDir}")
                // Only three or more fade-in images count as a slideshow. In that case no
                // LottieViews are created at all, so pause, play and resume act only on the
                // carousel.
                if (mBgViewPathList.size >= 3) {
                    // 计算第一个 刷新时间
                    val startFrame = ReflectUtil.getValue(composition.layers[indexList[0]], "startFrame") as Float?
                    val startFrame1 = ReflectUtil.getValue(composition.layers[indexList[1]], "startFrame") as Float?
                    var mUpdateBgTime = 5000L
                    if (startFrame != null && startFrame1 != null) {
                        // The interval comes from the gap between the first two fade-ins found.
                        // For example, start frames 150 and 0 at 30 fps give t = 5 s, which
                        // becomes (5 + 1) * 1000 = 6000 ms; a gap of 2 s or less keeps the 5000 ms
                        // default.
                        var t = (abs(startFrame1 - startFrame) / composition.frameRate)
                        if (t > 2) {
                            t = (t + 1) * 1000
                            mUpdateBgTime = t.toLong()
                        }
                        LogManager.logger.tag("sam323").d("mUpdateBgTime t " + "$t ${mUpdateBgTime}" + " ${mLottieDir}")
                    }
                    this.mBGView = BGCarouselAnimateView(context)
                    this.mBGView?.setExecutor(mExecutor)
                    mBGView?.mIsHighCap = mIsHighCap
                    mBGView?.mUpdateBgTime = mUpdateBgTime
                    mBGView?.setBitmapCachePool(mBitmapCachePool)
                    mBGView?.createBackgroundViews(mBgViewPathList, mLastBgViewPath)
                    addView(mBGView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
                } else {
                    mBgViewPathList.clear()
                    addLayerViews(composition)
                }
            } catch (e: Exception) {
                // Any failure during detection, such as a failed reflective cast, falls back to
                // per-layer views.
                LogManager.logger.tag("sam323").e("e ${e} ${mBgViewPathList.size} ${mLottieDir}")
                addLayerViews(composition)
            }
        }
    }

    fun pause() {
        for (lottieView in mLottieViewList) {
            lottieView.pauseAnimation()
        }
        mBGView?.pauseLoop()
    }

    fun play() {
        for (lottieView in mLottieViewList) {
            lottieView.playAnimation()
        }
        mBGView?.resumeLoop()
    }

    /**
     * Re-queues a decode for each background ImageView from the path in its tag, and asks the
     * carousel to refresh.
     */
    fun refreshData() {
        for (imageView in mBGViewList) {
            mExecutor?.execute(LoadBitmapTask(WeakReference(imageView)) { bitmap -> imageView.setImageBitmap(bitmap) })
        }
        mBGView?.updateImmediately()
    }

    fun resume() {
        for (lottieView in mLottieViewList) {
            lottieView.resumeAnimation()
        }
        mBGView?.resumeLoop()
    }

    /**
     * Parsing runs asynchronously through LottieCompositionFactory; on success the result goes
     * through setComposition, and failures are only logged.
     */
    fun setAnimation(stream: InputStream, cacheKey: String?) {
        LottieCompositionFactory.fromJsonInputStream(stream, cacheKey).addListener(object : LottieListener<LottieComposition> {
            override fun onResult(composition: LottieComposition) {
                this@ExpandLottieView.setComposition(composition)
            }
        }).addFailureListener { LogManager.logger.tag("samError").d("it $it") }
    }

    fun setBitmapCachePool(pool: LruCache<String, Bitmap>?) {
        mBitmapCachePool = pool
    }

    /**
     * Listeners fire after the views are built, and the shared asset manager is dropped so the
     * next composition creates its own.
     */
    fun setComposition(composition: LottieComposition) {
        resetViews()
        this.mComposition = composition
        buildViews(composition)
        lottieOnCompositionLoadedListeners.forEach { it.onCompositionLoaded(composition) }
        imageAssetManager = null
    }

    fun setExecutor(executor: ThreadPoolExecutor?) {
        this.mExecutor = executor
    }

    fun setImageAssetDelegate(imageAssetDelegate: ImageAssetDelegate) {
        this.mImageAssetDelegate = imageAssetDelegate
    }

    open fun setIsHighCap(status: Boolean) {
        LogManager.logger.tag("sam323").d("setIsHighCap   $status")
        mIsHighCap = status
    }

    /**
     * This override applies the layer type only to the child LottieViews present at the time of
     * the call, and uses LAYER_TYPE_NONE wherever the OS check says layer types are unsupported.
     */
    override fun setLayerType(layerType: Int, paint: Paint?) {
        for (lottieView in mLottieViewList) {
            if (OSUtils.isLayerTypeUnsupported()) {
                lottieView.setLayerType(LAYER_TYPE_NONE, paint)
            } else {
                lottieView.setLayerType(layerType, paint)
            }
        }
    }

    fun setLottieDir(lottieDir: String) {
        this.mLottieDir = lottieDir
    }

    fun setProgress(@FloatRange(from = 0.0, to = 1.0) progress: Float) {
        // Values whose absolute value is above 1 are ignored. The rest are stored inverted, so 0.2
        // plays the views at 0.8.
        if (progress.absoluteValue > 1) return
        this.mProgress = 1 - progress
        for (lottieView in mLottieViewList) {
            lottieView.setProgress(this.mProgress)
        }
    }

    fun setRepeatCount(repeatCount: Int) {
        this.mRepeatCount = repeatCount
        for (lottieView in mLottieViewList) {
            lottieView.setRepeatCount(repeatCount)
        }
    }

    fun setRepeatMode(repeatMode: Int) {
        this.mRepeatMode = repeatMode
        for (lottieView in mLottieViewList) {
            lottieView.setRepeatMode(repeatMode)
        }
    }

    fun setScaleType(scaleType: ImageView.ScaleType) {
        this.mScaleType = scaleType
        for (lottieView in mLottieViewList) {
            lottieView.setScaleType(scaleType)
        }
    }

    fun setSpeed(speed: Float) {
        this.mSpeed = speed
        for (lottieView in mLottieViewList) {
            lottieView.setSpeed(speed)
        }
    }

    companion object {
        /**
         * Screen size is read once when the class loads and sets the largest area LoadBitmapTask
         * decodes.
         */
        private var screenWidth: Int = ScreenUtils.getScreenWidth()
        private var screenHeight: Int = ScreenUtils.getScreenHeight()
    }

    /**
     * Runs on the executor. It decodes the image whose path is stored in the ImageView's tag and
     * posts the bitmap to the view's thread through the callback. If the view has been collected
     * or has no string tag, it does nothing.
     */
    class LoadBitmapTask(private val weakImage: WeakReference<ImageView>, val callBack: (Bitmap) -> Unit) : Runnable {
        override fun run() {
            var decoder: BitmapRegionDecoder? = null
            try {
                val view = weakImage.get() ?: return
                val path = view.tag as? String ?: return

                // 获取图片的widthh和height
                val imageSize = BitmapUtils.decodeSize(path)
                val width = imageSize.getWidth()
                val height = imageSize.getHeight()
                val options = BitmapFactory.Options()
                // RGB_565 uses two bytes per pixel and drops alpha, halving memory compared with
                // ARGB_8888.
                options.inPreferredConfig = Bitmap.Config.RGB_565
                var bitmap: Bitmap? = null
                decoder = BitmapRegionDecoder.newInstance(path, true)
                val rect = Rect()

                // Images that fit the screen in both dimensions are decoded whole at their own
                // size.
                if (width <= screenWidth && height <= screenHeight) {
                    bitmap = BitmapUtils.decodeScaledBitmapWithOptions(path, width, height, false, options)
                } else {
                    // 超出屏幕时只解码居中的屏幕大小区域
                    val imageWidth = width shr 1
                    // Only a screen-sized region around the image centre is decoded. Example: a
                    // 2000x1000 image on a 1080x2340 screen gives left 1000-540 = 460 and right
                    // 1540, while the height fits, so top 0 and bottom 1000.
                    val windowWidth = screenWidth shr 1
                    val imageHeight = height shr 1
                    val windowHeight = screenHeight shr 1

                    if (width > screenWidth) {
                        rect.left = imageWidth - windowWidth
                        rect.right = imageWidth + windowWidth
                    } else {
                        rect.left = 0
                        rect.right = width
                    }
                    if (height > screenHeight) {
                        rect.top = imageHeight - windowHeight
                        rect.bottom = imageHeight + windowHeight
                    } else {
                        rect.top = 0
                        rect.bottom = height
                    }
                    bitmap = decoder!!.decodeRegion(rect, options)
                }
                if (BitmapUtils.isValid(bitmap)) {
                    // The weak reference is read again here, so a view collected during decoding
                    // is never posted to.
                    weakImage.get()?.post { callBack.invoke(bitmap!!) }
                }
            } catch (fetchException: Exception) {
                LogManager.e("fetchFromFile error", fetchException)
            } finally {
                // Whichever branch ran, and whether or not it threw, the decoder is released.
                decoder?.recycle()
            }
        }
    }
}
