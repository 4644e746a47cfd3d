/*
 * Builds a stack of Lottie animation layers inside one frame from a config plus a resource root
 * that is either an asset path or a file path, and drives them together. Index 0 of the config
 * becomes an ExpandLottieView, other entries become LottieView children, and a "randomLayer"
 * placeholder is swapped for a random entry. Each view carries its LottieItem under
 * R.id.lottie_tag, and pause, resume, progress, scale type and tilt all read that tag to decide
 * what to do per layer. Views are only built once both setConfig and one of the resource path
 * setters have been called.
 */
package com.kwai.component.combined.lottie

import android.animation.FloatEvaluator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.FloatRange
import androidx.collection.LruCache
import com.airbnb.lottie.ImageAssetDelegate
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieImageAsset
import com.airbnb.lottie.LottieOnCompositionLoadedListener
import com.airbnb.lottie.RenderMode
import com.kwai.common.android.BitmapUtils
import com.kwai.common.android.DimenUtils
import com.kwai.common.android.ScreenUtils
import com.kwai.common.codec.CodecUtil
import com.kwai.common.io.FileUtils
import com.kwai.common.lang.CommonStringUtils
import com.kwai.common.reflect.ReflectUtil
import com.kwai.modules.log.LogManager
import log.core.Logger2 as Log2
import log.core.Logger2 as LogReporter
import foundation.module.shared.util.task.BackgroundTaskRunner
import java.io.File
import java.io.IOException
import java.io.InputStream
import kotlin.random.Random

/**
 * Frame that owns every Lottie layer built from the current config; children fill the frame with
 * MATCH_PARENT params.
 */
class CombinedLottieView : FrameLayout {

    companion object

    /**
     * Layer list and random pool; building is skipped while this is null.
     */
    private var config: LottieConfig? = null
    /**
     * Root that each layer's path is appended to; setResourceAssetPath stores "" for null.
     */
    private var resourcePath: String? = null
    /**
     * Chooses whether JSON and images are opened from assets or from the file system; set together
     * with resourcePath.
     */
    private var resourcePathType: ResourcePathType = ResourcePathType.ASSET

    /**
     * Only handed to expand views when they are created, so it should be set before the config and
     * path.
     */
    private var bitmapCachePool: LruCache<String, Bitmap>? = null

    /**
     * Random layer view currently shown; removed and cancelled before a new random pick is added.
     */
    private var currentView: LottieView? = null

    /**
     * Last values given to setTilt; hasTilt reports true only once both are set.
     */
    private var tiltX: Float? = null
    private var tiltY: Float? = null

    /**
     * Created lazily with default decoding by getFetchImageDelegate if nobody supplies one.
     */
    private var fetchImageDelegate: FetchBitmapDelegate? = null

    private val lottieViews = ArrayList<LottieView>()
    private val expandLottieViews = ArrayList<ExpandLottieView>()

    /**
     * Applied to new views at creation and to existing ones by setScaleType.
     */
    private var scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER
    /**
     * evaluate(f, 0, end) gives f * end, used to turn a tilt fraction into pixels.
     */
    private val floatEvaluator = FloatEvaluator()

    constructor(context: Context) : this(context, null) {

    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {

    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

    }

    /**
     * Works in either order with the path setters, since both sides call buildLottieViews and it
     * waits for both values.
     */
    fun setConfig(config: LottieConfig) {
        this.config = config
        buildLottieViews()
    }

    fun getLottieViewList(): List<LottieView> {
        return lottieViews
    }

    fun getExpandLottieViewList(): List<ExpandLottieView> {
        return expandLottieViews
    }

    /**
     * Read when views are created: new looping layers only play if this is true, and expand views
     * pause on load when it is false.
     */
    private var resumed = false

    fun hasTilt(): Boolean {
        return tiltX != null && tiltY != null
    }

    fun setBitmapCachePool(pool: LruCache<String, Bitmap>?) {
        bitmapCachePool = pool
    }

    /**
     * Adds one separator only when missing, e.g. "anim/bg" becomes "anim/bg/" while "anim/bg/" is
     * returned unchanged; an empty path stays as it is.
     */
    private fun ensureTrailingSeparator(path: String): String {
        if (CommonStringUtils.isEmpty(path)) {
            return path
        }
        if (path.endsWith(File.separator)) {
            return path
        }
        return path + File.separator
    }

    /**
     * Rebuilds the tracked view lists from config.layer in order, so the list index becomes the
     * child index used for stacking.
     */
    private fun buildLottieViews() {
        if (config != null && resourcePath != null) {
            LogManager.instance.tag("ray31").log("buildLottieViewc ${this.resourcePath}")
            lottieViews.forEach { removeView(it) }
            expandLottieViews.forEach { removeView(it) }
            lottieViews.clear()
            expandLottieViews.clear()

            config?.let { config ->
                config.layer.forEachIndexed { index, lottieItem ->
                    if (lottieItem.isPlaceHolder) {
                        // Only the "randomLayer" placeholder does anything; other placeholders add
                        // no view.
                        if (lottieItem.placeHolder == "randomLayer") {
                            playRandomLayer()
                        }
                    } else {
                        // The first config entry always becomes the expand view; every later one
                        // is a plain LottieView.
                        if (index == 0) {
                            addExpandView(lottieItem, index)
                        } else {
                            addLottieView(lottieItem, index)
                        }

                    }
                }
            }
        }
    }

    /**
     * Image lookup for an expand view: resolves basePath + "images/" + fileName and decodes it
     * through the fetch delegate, sized to the asset's width and height.
     */
    private fun createImageAssetDelegate(basePath: String, pathType: ResourcePathType): ImageAssetDelegate {
        return ImageAssetDelegate { asset: LottieImageAsset ->
            val imagePath = basePath + "images/" + asset.fileName
            try {
                val b = if (pathType == ResourcePathType.ASSET) {
                    getFetchImageDelegate().fetchFromAssets(imagePath, asset.width, asset.height)
                } else {
                    getFetchImageDelegate().fetchFromFile(imagePath, asset.width, asset.height)
                }
                //需要加载的资源.
                val s = imagePath.substring(imagePath.indexOf("files").coerceAtLeast(0))
                // A null bitmap throws here, so the catch below returns null for it; e.g.
                // 1080x1920 ARGB_8888 is 8294400 bytes, logged as "7.91".
                val formatSize = "%.2f".format(b!!.byteCount / 1024f / 1024)
                LogManager.instance.tag("ray323").log("${Thread.currentThread().name} fetchFromFile1  bitmap $formatSize M w ${b.width} h ${b.height} w${asset.width} h${asset.height} $s")
                b
            } catch (exception: Exception) {
                // Any decode failure gives the asset no bitmap instead of crashing the drawing
                // thread.
                Log2.error("CombinedLottieView", "fetchBitmap exception for $imagePath :$exception")
                null
            }
        }
    }

    /**
     * Opens the layer's JSON and, when it opens, adds an expand view at the given index with
     * looping, speed and load behaviour taken from the item.
     */
    private fun addExpandView(lottieItem: LottieItem, index: Int) {
        val pathType = resourcePathType
        val context = context.applicationContext
        // Falls back to "data.json" when the item names no index file.
        val fileName = lottieItem.indexFile ?: "data.json"
        val cacheKey = buildCacheKey(lottieItem)

        // e.g. resourcePath "/sdcard/res" and item path "bg" give "/sdcard/res/bg/" and then
        // "/sdcard/res/bg/data.json"; item.path must be non-null or this throws.
        val basePath = ensureTrailingSeparator(resourcePath ?: "") + ensureTrailingSeparator(lottieItem.path!!)
        val path = basePath + fileName

        var inputStream: InputStream? = null
        try {
            if (pathType == ResourcePathType.ASSET) {
                inputStream = context.assets.open(path)
            } else if (pathType == ResourcePathType.FILE) {
                inputStream = FileUtils.openInputStream(File(path))
            }
        } catch (e: Exception) {
            // a layer whose json can't be opened is skipped
        }

        // If the JSON could not be opened no view is added for this layer.
        if (inputStream != null) {
            val imageAssetDelegate = createImageAssetDelegate(basePath, pathType)
            // The view's own tag "BackToFuture" switches to BackToFutureView; any other tag gives
            // a plain ExpandLottieView.
            val view = if ((tag is String) && (tag as String == "BackToFuture")) {
                LogManager.instance.tag("ray323").log("BackToFutureView(context)")
                BackToFutureView(context)
            } else {
                ExpandLottieView(context)
            }
            view.executor = BackgroundTaskRunner.getExecutor()
            view.bitmapCachePool = bitmapCachePool
            view.scaleType = scaleType

            addView(view, index, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            applyVerticalOffset(view, lottieItem)
            this.expandLottieViews.add(view)
            // Non-looping layers play once; repeatMode 2 selects reverse, any other value restart.
            view.repeatCount = if (lottieItem.loop) ValueAnimator.INFINITE else 0
            view.repeatMode = if (lottieItem.repeatMode == 2) ValueAnimator.REVERSE else ValueAnimator.RESTART
            if (lottieItem.controlProgress) {
                view.speed = 2.0f
            }
            // Expand views start at the middle of the animation until progress is set.
            view.progress = 0.5F

            // Runs after the composition loads: looping layers start, and if the host is paused
            // they are paused again straight away.
            view.addCompositionLoadedListener {
                if (it == null) {
                    return@addCompositionLoadedListener
                }
                if (lottieItem.loop) {
                    view.play()
                }
                if (!resumed) {
                    view.pause()
                }
            }
            // All settings, the tag and the image delegate are set before setAnimation, so loading
            // sees them.
            view.setIsHighCap(isHighCap)
            view.lottieDir = basePath
            view.setTag(R.id.lottie_tag, lottieItem)
            view.imageAssetDelegate = imageAssetDelegate
            view.setAnimation(inputStream, cacheKey)
        }
    }

    /**
     * Same resourcePath, item path and indexFile always give the same key, so compositions can be
     * reused; indexFile is appended when set. The raw string is used when digest returns null.
     */
    private fun buildCacheKey(it: LottieItem): String {
        val indexFile = it.indexFile
        val key = "cache_key_" + resourcePath + "_" + it.path + (if (indexFile != null) "_$indexFile" else "")
        return CodecUtil.digest(key) ?: key
    }

    /**
     * Creates a software-rendered layer, inserts it at the config index or appends it when that
     * index is past the current children, then starts loading.
     */
    private fun addLottieView(it: LottieItem, index: Int): LottieView {
        val view = LottieView(context)
        view.setRenderMode(RenderMode.SOFTWARE)
        view.setScaleType(scaleType)
        // e.g. with 2 children an index of 5 appends at position 2, while index 1 inserts between
        // them.
        if (childCount == 0) {
            addView(view, 0, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        } else if (index >= childCount) {
            addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        } else {
            addView(view, index, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        applyVerticalOffset(view, it)
        this.lottieViews.add(view)
        view.setRepeatCount(if (it.loop) ValueAnimator.INFINITE else 0)
        view.setRepeatMode(if (it.repeatMode == 2) ValueAnimator.REVERSE else ValueAnimator.RESTART)
        if (it.controlProgress) {
            view.setSpeed(2.0f)
        }
        loadComposition(it, view)
        view.setTag(R.id.lottie_tag, it)

        // Layers created while resumed, such as a new random pick, start looping at once.
        if (resumed && it.loop) {
            view.playAnimation()
        }
        return view
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

    }

    /**
     * True when any config entry is the "randomLayer" placeholder.
     */
    private fun hasRandomLayer(): Boolean {
        val config = this.config ?: return false
        return config.layer.any {
            it.isPlaceHolder && it.placeHolder == "randomLayer"
        }
    }

    /**
     * Only text layer types get a screen-ratio based vertical shift; the offset is stored on the
     * view so tilt can add to it.
     */
    private fun applyVerticalOffset(view: View, item: LottieItem) {
        if (!isTextLayerType(item)) {
            return
        }
        // Width over height, e.g. 1080x2400 gives 0.45, which falls to the last branch and shifts
        // down by 30dp; 720x1280 gives 0.5625 and shifts up by 30dp.
        val radio = ScreenUtils.getScreenWidth().toFloat() / ScreenUtils.getScreenHeight()
        val lottieViewOffsetData = LottieViewOffsetData()
        //全面屏
        if (radio >= 0.5625f) {
            lottieViewOffsetData.yOffset = -DimenUtils.dpToPx(30f).toFloat()
        } else if (radio > 0.4812834f && radio < 0.5625f) {
            lottieViewOffsetData.yOffset = 0.0f
        } else if (radio > 0.46182263f && radio <= 0.4812834f) {
            lottieViewOffsetData.yOffset = DimenUtils.dpToPx(15f).toFloat()
        } else {
            lottieViewOffsetData.yOffset = DimenUtils.dpToPx(30f).toFloat()
        }
        view.setTag(R.id.lottie_view_offset_tag, lottieViewOffsetData)
        view.translationY = lottieViewOffsetData.yOffset
    }

    /**
     * Index of the first "randomLayer" placeholder; the return inside the inline forEachIndexed
     * leaves the whole function.
     */
    private fun getRandomLayerIndex(): Int? {
        config?.let { config ->
            config.layer.forEachIndexed { index, item ->
                if (item.isPlaceHolder && item.placeHolder == "randomLayer") {
                    return index
                }
            }
        }
        return null
    }

    /**
     * When false, layers whose name contains "shadow" are stripped from loaded compositions;
     * expand views receive the value at creation.
     */
    private var isHighCap: Boolean = true
    fun setIsHighCap(isHighCap: Boolean) {
        LogManager.instance.tag("ray323").log("setIsHighCap   $isHighCap")
        this.isHighCap = isHighCap
    }

    /**
     * Loads a LottieView's composition from JSON and installs an image asset manager that decodes
     * images on the background executor.
     */
    @SuppressLint("RestrictedApi")
    private fun loadComposition(lottieItem: LottieItem, lottieView: LottieView) {
        val pathType = resourcePathType
        val context = context.applicationContext
        val fileName = lottieItem.indexFile ?: "data.json"
        val cacheKey = buildCacheKey(lottieItem)

        val basePath = ensureTrailingSeparator(resourcePath ?: "") + ensureTrailingSeparator(lottieItem.path!!)
        val path = basePath + fileName
        var inputStream: InputStream? = null

        try {
            if (pathType == ResourcePathType.ASSET) {
                inputStream = context.assets.open(path)
            } else if (pathType == ResourcePathType.FILE) {
                inputStream = FileUtils.openInputStream(File(path))
            }
        } catch (e: Exception) {
            // a layer whose json can't be opened is skipped
        }
        if (inputStream != null) {
            // Parsing is asynchronous; the listeners below run once the composition is ready.
            val task = LottieCompositionFactory.fromJsonInputStream(inputStream, cacheKey)
            task.addListener {
                // The strip edits the composition's own layer list in place before it is attached
                // to the view; layer names are read by reflection.
                if (!isHighCap) {
                    val iterator = it.getLayers().listIterator()
                    while (iterator.hasNext()) {
                        val layer = iterator.next()
                        val layerName: String? = ReflectUtil.getFieldValue(layer, "layerName") as String?
                        if (!layerName.isNullOrEmpty() && layerName.contains("shadow")) {
                            iterator.remove()
                            LogManager.instance.tag("ray323").log("qqqqq name $layerName")
                        }
                    }
                }
                lottieView.setComposition(it)
            }
            // On failure only a log entry is written, and the view stays empty.
            task.addFailureListener {
                LogManager.instance.tag("rayError").log("it $it")
            }
            // Same lookup as createImageAssetDelegate: images come from basePath + "images/" and a
            // failed or null decode yields null.
            lottieView.setImageAssetDelegate { asset: LottieImageAsset ->
                val imagePath = basePath + "images/" + asset.fileName
                try {
                    val b = if (pathType == ResourcePathType.ASSET) {
                        getFetchImageDelegate().fetchFromAssets(imagePath, asset.width, asset.height)
                    } else {
                        getFetchImageDelegate().fetchFromFile(imagePath, asset.width, asset.height)
                    }
                    //需要加载的资源.
                    val s = imagePath.substring(imagePath.indexOf("files").coerceAtLeast(0))
                    val formatSize = "%.2f".format(b!!.byteCount / 1024f / 1024)
                    LogManager.instance.tag("ray323").log("${Thread.currentThread().name} fetchFromFile1  bitmap $formatSize M w ${b.width} h ${b.height} w${asset.width} h${asset.height} $s")
                    b
                } catch (exception: Exception) {
                    Log2.error("CombinedLottieView", "fetchBitmap exception for $imagePath :$exception")
                    null
                }
            }
            //异步加载
            val lottieOnCompositionLoadedListener = object : LottieOnCompositionLoadedListener {
                // After the view has the composition, its drawable's asset manager is swapped for
                // one that loads bitmaps on the background executor.
                override fun onCompositionLoaded(composition: LottieComposition?) {
                    if (composition == null) {
                        return
                    }
                    //生成新的AssertManger，使用异步加载的线程池
                    try {
                        //用原来的drawable直接替换
                        val drawable = lottieView.drawable
                        // Nothing is swapped unless the view's drawable is a LottieDrawable.
                        if (drawable !is LottieDrawable) {
                            return
                        }
                        // The delegate read back is the one set on the view above, so the new
                        // manager decodes the same way.
                        val imageAssetDelegate: ImageAssetDelegate? = ReflectUtil.getFieldValue(drawable, "imageAssetDelegate") as ImageAssetDelegate?
                        val imageAssets = HashMap<String, LottieImageAsset>()
                        lottieView.getComposition()?.images?.let { map ->
                            for (mutableEntry in map) {
                                val originAsset = mutableEntry.value
                                val key = mutableEntry.key
                                // New asset objects are built from width, height, id, fileName and
                                // dirName only.
                                val parsedAsset = LottieImageAsset(originAsset.width, originAsset.height, originAsset.id, originAsset.fileName, originAsset.dirName)
                                imageAssets[key] = parsedAsset
                            }
                        }

                        val imageAssetManager = LottieImageAssetManager(lottieView.drawable.callback, "", imageAssetDelegate, imageAssets)
                        imageAssetManager.setLottieView(lottieView)
                        imageAssetManager.setExecutor(BackgroundTaskRunner.getExecutor())
                        // The field is replaced by reflection; if anything here throws, the
                        // drawable keeps its existing manager and the error is reported.
                        ReflectUtil.setFieldValue(drawable, "imageAssetManager", imageAssetManager)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        LogReporter.error("CombinedLottieView", "async load Bitmap exception: $e ")
                    }
                }
            }
            lottieView.addLottieOnCompositionLoadedListener(lottieOnCompositionLoadedListener)
        }
    }

    /**
     * Uniform pick from config.randomLayer; null when the list is missing or empty.
     */
    private fun pickRandomLayer(config: LottieConfig): LottieItem? {
        val list = config.randomLayer ?: return null
        if (list.isEmpty()) {
            return null
        }
        return list[Random.nextInt(list.size)]
    }

    /**
     * Removes the previous pick first, so repeated calls show one random layer at a time; nothing
     * is added if no placeholder index exists.
     */
    private fun showRandomLayer(config: LottieConfig) {
        removeCurrentView()
        val layer = pickRandomLayer(config)
        if (layer != null) {
            val index = getRandomLayerIndex()
            if (index != null) {
                currentView = addLottieView(layer, index)
            }
        }
    }

    /**
     * Stops the view's animation before detaching it from the frame.
     */
    private fun removeCurrentView() {
        currentView?.let {
            it.cancelAnimation()
            removeView(it)
            lottieViews.remove(it)
        }
    }

    /**
     * Only looping layers are paused; non-looping ones run to their end. The flag also makes
     * layers loaded later start paused.
     */
    fun pause() {
        resumed = false
        lottieViews.forEach {
            var loop: Boolean
            val item = it.getTag(R.id.lottie_tag) as? LottieItem
            if (item != null) {
                loop = item.loop
            } else {
                loop = false
            }
            if (loop) {
                it.pauseAnimation()
            }
        }
        expandLottieViews.forEach {
            val item = it.getTag(R.id.lottie_tag) as? LottieItem
            val loop = item?.loop ?: false
            if (loop) {
                it.pause()
            }
        }
    }

    /**
     * Calls refreshData on the expand views only; plain Lottie views are left as they are.
     */
    fun release() {
        expandLottieViews.forEach {
            it.refreshData()
        }
    }

    /**
     * Resumes looping layers only and lets layers created later start playing.
     */
    fun resume() {
        resumed = true
        lottieViews.forEach {
            val item = it.getTag(R.id.lottie_tag) as? LottieItem
            val loop = item?.loop ?: false
            if (loop) {
                it.resumeAnimation()
            }
        }
        expandLottieViews.forEach {
            val item = it.getTag(R.id.lottie_tag) as? LottieItem
            val loop = item?.loop ?: false
            if (loop) {
                it.resume()
            }
        }
    }

    /**
     * Does nothing when the config has no random placeholder.
     */
    fun playRandomLayer() {
        if (!hasRandomLayer()) {
            return
        }
        config?.let {
            showRandomLayer(it)
        }
    }

    fun setScaleType(scaleType: ImageView.ScaleType) {
        this.scaleType = scaleType
        lottieViews.forEach {
            it.setScaleType(scaleType)
        }
        expandLottieViews.forEach {
            it.scaleType = scaleType
        }
    }

    /**
     * Only layers with controlProgress follow this value, and it is inverted: 0.25 sets them to
     * 0.75. Values with magnitude above 1 are ignored, so from -1 to 0 the result goes from 2 down
     * to 1.
     */
    fun setProgress(@FloatRange(from = 0.0, to = 1.0) progress: Float) {
        if (Math.abs(progress) > 1) {
            return
        }
        val reversePro = 1 - progress
        lottieViews.forEach {
            val item = it.getTag(R.id.lottie_tag) as? LottieItem
            val controlProgress = item?.controlProgress ?: false
            if (controlProgress) {
                // Any layer type is cleared to LAYER_TYPE_NONE before the progress is set.
                if (it.getLayerType() != View.LAYER_TYPE_NONE) {
                    it.setLayerType(View.LAYER_TYPE_NONE, null)
                }
                it.setProgress(reversePro)
            }
        }

        expandLottieViews.forEach {
            val item = it.getTag(R.id.lottie_tag) as? LottieItem
            val controlProgress = item?.controlProgress ?: false
            if (controlProgress) {
                if (it.getLayerType() != View.LAYER_TYPE_NONE) {
                    it.setLayerType(View.LAYER_TYPE_NONE, null)
                }
                it.progress = reversePro
            }
        }
    }

    /**
     * Switches to asset loading and rebuilds if a config is already set.
     */
    fun setResourceAssetPath(resourceAssetPath: String?) {
        resourcePath = resourceAssetPath ?: ""
        resourcePathType = ResourcePathType.ASSET
        buildLottieViews()
    }

    /**
     * Switches to file loading and rebuilds if a config is already set.
     */
    fun setResourcePath(resourcePath: String) {
        this.resourcePath = resourcePath
        this.resourcePathType = ResourcePathType.FILE
        buildLottieViews()
    }

    fun setFetchImageDelegate(delegate: FetchBitmapDelegate) {
        this.fetchImageDelegate = delegate
    }

    /**
     * x and y are fractions; each view moves only on the axes its item defines a tilt range for.
     */
    fun setTilt(x: Float, y: Float) {
        tiltX = x
        tiltY = y
        lottieViews.forEach {
            applyTilt(it, x, y)
        }
        expandLottieViews.forEach {
            applyTilt(it, x, y)
        }
    }

    /**
     * Adds a tilt shift to the view's stored base offset, e.g. x = 0.5 with max 20dp equal to 60px
     * gives translationX = xOffset + 30.
     */
    private fun applyTilt(view: View, x: Float, y: Float) {
        val lottieItem = view.getTag(R.id.lottie_tag) as? LottieItem

        if (lottieItem == null) {
            return
        }
        val tiltX = lottieItem.tiltX
        val tiltY = lottieItem.tiltY
        if (tiltX == null && tiltY == null) {
            return
        }

        if (tiltX != null) {
            // Positive input uses max and negative uses mini; because the magnitude is used, the
            // sign of x sets the direction, so x = -0.5 gives -30.
            val max = DimenUtils.dpToPx(if (x > 0) tiltX.max else tiltX.mini)
            val targetValue = floatEvaluator.evaluate(x, 0f, Math.abs(max))
            val translationX = (view.getTag(R.id.lottie_view_offset_tag) as? LottieViewOffsetData)?.xOffset ?: 0.0f
            view.translationX = translationX + targetValue
        }
        if (tiltY != null) {
            val max = DimenUtils.dpToPx(if (y > 0) tiltY.max else tiltY.mini)
            val targetValue = floatEvaluator.evaluate(y, 0f, Math.abs(max))
            val translationY = (view.getTag(R.id.lottie_view_offset_tag) as? LottieViewOffsetData)?.yOffset ?: 0.0f
            view.translationY = translationY + targetValue
        }
    }

    /**
     * Lazily builds a delegate with the default decoding using this view's context.
     */
    private fun getFetchImageDelegate(): FetchBitmapDelegate {
        if (this.fetchImageDelegate == null) {
            this.fetchImageDelegate = object : FetchBitmapDelegate(context) {}
        }
        return this.fetchImageDelegate!!
    }

    /**
     * Decodes layer images to the asset's size; subclasses can override either source.
     */
    abstract class FetchBitmapDelegate(private val context: Context) {
        @Throws(IOException::class)
        open fun fetchFromAssets(imagePath: String?, width: Int, height: Int): Bitmap? {
            if (imagePath.isNullOrEmpty()) {
                return null
            }
            // A missing asset throws IOException, and a null decode throws at b!!; the image
            // delegates turn both into a null bitmap.
            val inputStream = context.assets.open(imagePath)
            val options = BitmapFactory.Options()
            options.inScaled = true
            options.inDensity = 160
            val b = inputStream.use { BitmapFactory.decodeStream(it, null, options) }
            return BitmapUtils.scaleBitmap(b!!, width, height)
        }

        open fun fetchFromFile(imagePath: String?, width: Int, height: Int): Bitmap? {
            if (imagePath.isNullOrEmpty()) {
                return null
            }
            val options = BitmapFactory.Options()
            // RGB_565 uses 2 bytes per pixel and has no alpha channel.
            options.inPreferredConfig = Bitmap.Config.RGB_565
            return BitmapUtils.decodeFile(imagePath, width, height, false, options)
        }
    }
}
