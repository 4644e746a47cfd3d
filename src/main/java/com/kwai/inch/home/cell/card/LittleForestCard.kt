/*
 * A full-screen card for a swiped pager that shows a stack of photo samples, a caption image and a
 * looping frame animation. onViewCreated sizes and places the views and records their resting
 * positions. It also starts decoding the frames in the background. transformPage then moves,
 * rotates and fades those views as the page scrolls between -1 and 1 and draws new random samples
 * each time the page reaches or passes an edge. The frame animation replays whenever the page
 * comes to rest in the centre.
 */
package com.kwai.inch.home.cell.card

import android.animation.FloatEvaluator
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import app.concurrent.rx.RxSchedulers
import com.kwai.common.android.BitmapUtils
import com.kwai.common.android.DensityUtils
import com.kwai.common.android.ScreenUtils
import com.kwai.common.android.view.ViewUtils
import com.kwai.common.util.FileUriUtils
import com.kwai.inch.home.cell.CellCard
import com.kwai.inch.utils.ScaleUtils
import com.kwai.inch.widget.UIImageView
import com.kwai.modules.imageloader.ImageLoader
import com.kwai.modules.log.AppLogger
import com.drarotro.inch.R
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import kotlin.math.abs
import kotlin.random.Random

class LittleForestCard(context: Context) : CellCard(context) {

    companion object {
        /**
         * Holds decoded animation frames keyed by file path and is shared by every instance, so
         * later cards reuse frames instead of decoding the 48 files again.
         */
        private var LFC_TEXT_DRAWABLE_CACHE = HashMap<String, Drawable>()

        fun getCache() = LFC_TEXT_DRAWABLE_CACHE
    }

    /**
     * Set to 1 when the pager position went down since the last callback and to -1 otherwise, an
     * unchanged position included.
     */
    var dirScrollProgress = 0

    private lateinit var dView: UIImageView

    private lateinit var sampleImage1: UIImageView
    private lateinit var sampleImage2: UIImageView
    private lateinit var sampleImage3: UIImageView
    private lateinit var sampleImage4: UIImageView  // 右下
    private lateinit var sampleImage5: UIImageView // 左下
    private lateinit var sampleImage6: UIImageView // 右上
    private lateinit var sampleImage7: UIImageView // 左上
    private lateinit var sampleImage8: UIImageView

    private lateinit var animView: UIImageView

    private lateinit var blackOverlay: View

    private lateinit var outSize: Point

    private var mIsLoadImages = false

    private var mAnimater: AnimationDrawable? = null

    private var isRandomSample: Boolean = false

    /**
     * Float.MIN_VALUE means no position has been seen yet, so the first transformPage call only
     * records a value and leaves dirScrollProgress alone.
     */
    private var mPosition = Float.MIN_VALUE

    private val mTranslateEvaluator = FloatEvaluator()

    private val compositeDisposable = CompositeDisposable()

    private val mTranslateHeight = DensityUtils.dp(30f).toFloat()

    /**
     * Pool of general sample names still unused; generateRandomSampleName draws from it and
     * refills it when it is empty.
     */
    private var unUseSamples = mutableListOf<String>()
    private var topSamples = mutableListOf("sample_6@3x", "sample_7@3x", "sample_8@3x", "sample_10@3x")
    private var clearSamples = mutableListOf("sample_1@3x", "sample_3@3x", "sample_13@3x", "sample_18@3x")
    private var lightSamples = mutableListOf("sample_2@3x", "sample_5@3x", "sample_12@3x")

    override fun onCreateView(inflater: LayoutInflater): View = mInflater.inflate(R.layout.little_forest_layout, this, false)

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // getRealSize reports the whole display including system bars, and setViewPosition places
        // the samples against that size.
        outSize = Point()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealSize(outSize)

        sampleImage1 = findViewById(R.id.imageView)
        sampleImage2 = findViewById(R.id.imageView2)
        sampleImage3 = findViewById(R.id.imageView3)
        sampleImage4 = findViewById(R.id.imageView4)
        sampleImage5 = findViewById(R.id.imageView5)
        sampleImage6 = findViewById(R.id.imageView6)
        sampleImage7 = findViewById(R.id.imageView7)
        sampleImage8 = findViewById(R.id.imageView8)
        animView = findViewById(R.id.imageView9)
        dView = findViewById(R.id.imageVie10)
        blackOverlay = findViewById(R.id.black_overlay)
        blackOverlay.setBackgroundColor(Color.BLACK)
        blackOverlay.alpha = 0f

        // The flag makes sure frame decoding starts at most once per instance; frames reach
        // mAnimater on the main thread.
        if (!mIsLoadImages) {
            val subscribe = getTImages().subscribeOn(RxSchedulers.ioScheduler())
                .observeOn(RxSchedulers.mainThreadScheduler())
                .subscribe({
                    mAnimater = it
                    animView.setImageDrawable(it)
                    // Plays the animation at once only if the page is already resting in the
                    // centre; otherwise onPageScrollStateChanged starts it later.
                    if (mPosition == 0f) {
                        playAniamtor()
                    }
                }, {
                    AppLogger.tag("dev5").log("")
                })
            mIsLoadImages = true
            compositeDisposable.add(subscribe)
        }

        // setViewSize must run before setViewPosition, because the positions are computed from the
        // widths and heights it assigns.
        setViewSize()
        setViewPosition()

        // Moves the pivot to the top-left corner, so the rotations in setViewRotation swing these
        // seven samples about that corner; sampleImage8 keeps its default pivot.
        setPivot(sampleImage1)
        setPivot(sampleImage2)
        setPivot(sampleImage3)
        setPivot(sampleImage4)
        setPivot(sampleImage5)
        setPivot(sampleImage6)
        setPivot(sampleImage7)

        // Origins are recorded after sizing and placement, so originX and originY hold the resting
        // layout that transformPage offsets from.
        dView.saveOrigin()
        animView.saveOrigin()
        sampleImage1.saveOrigin()
        sampleImage2.saveOrigin()
        sampleImage3.saveOrigin()
        sampleImage4.saveOrigin()
        sampleImage5.saveOrigin()
        sampleImage6.saveOrigin()
        sampleImage7.saveOrigin()
        sampleImage8.saveOrigin()

        animView.saveOrigin()

        randomSample()
        isRandomSample = true
        registerTiltEffect(animView, DensityUtils.dp(5f), DensityUtils.dp(5f))
    }

    override fun transformPage(page: View, position: Float) {
        super.transformPage(page, position)

        // Records the first position seen; later calls compare against the previous value to set
        // dirScrollProgress.
        if (mPosition == Float.MIN_VALUE) {
            mPosition = position
        } else {
            dirScrollProgress = if (mPosition - position > 0) 1 else -1
            mPosition = position
        }

        // The page is fully off screen here, so it draws new samples once while hidden, and it
        // hides an animation that is not playing so it does not show a stale frame.
        if (position > 1 || position < -1) {

            if (!isRandomSample) {
                randomSample()
                isRandomSample = true
            }

            val animator = mAnimater
            if (animator != null && !animator.isRunning) {
                ViewUtils.setVisibility(animView, INVISIBLE)
            }

        } else {

            // At exactly ±1 samples are redrawn once; any position strictly between them clears
            // the flag so the next visit to an edge draws again.
            if (position == 1f || position == -1f) {
                if (!isRandomSample) {
                    randomSample()
                    isRandomSample = true
                }
            } else {
                if (isRandomSample) {
                    isRandomSample = false
                }
            }

            // The overlay darkens from clear at the centre to half black at either edge.
            blackOverlay.alpha = abs(position) * 0.5f

            // Cancels the pager's own horizontal shift, so the page stays put while its children
            // animate; at position 0.5 on a 1080 px page this is -540.
            page.translationX = (position * page.width) * -1

            dView.alpha = 1f - abs(position)
            // FloatEvaluator gives start + fraction * (end - start), which here is 30dp *
            // |position|: 0 at the centre and 30dp at an edge, so the caption slides down as it
            // fades.
            val dY = mTranslateEvaluator.evaluate(1f - abs(position), mTranslateHeight, 0f)
            dView.translationY = dY

            sampleImage7.x = sampleImage7.originX + ScaleUtils.helper.getRealX(-200f) * abs(position)
            sampleImage6.x = sampleImage6.originX + ScaleUtils.helper.getRealX(200f) * abs(position)
            sampleImage1.x = sampleImage1.originX + ScaleUtils.helper.getRealX(300f) * abs(position)
            sampleImage5.x = sampleImage5.originX + ScaleUtils.helper.getRealX(-200f) * abs(position)
            sampleImage2.x = sampleImage2.originX + ScaleUtils.helper.getRealX(300f) * abs(position)
            // Same interpolation as offsetting from the origin: getRealX(-200) * |position|,
            // applied as a translation because sampleImage3 is placed by margins, not by x.
            val value = mTranslateEvaluator.evaluate(1f - abs(position), ScaleUtils.helper.getRealX(-200f), 0f)
            sampleImage3.translationX = value
            sampleImage4.x = sampleImage4.originX + ScaleUtils.helper.getRealX(100f) * abs(position)

            sampleImage7.y = sampleImage7.originY + ScaleUtils.helper.getRealX(-100f) * abs(position)
            sampleImage6.y = sampleImage6.originY + ScaleUtils.helper.getRealX(-100f) * abs(position)
            sampleImage5.y = sampleImage5.originY + ScaleUtils.helper.getRealX(200f) * abs(position)
            sampleImage2.y = sampleImage2.originY + ScaleUtils.helper.getRealX(150f) * abs(position)
            val valueY = mTranslateEvaluator.evaluate(1f - abs(position), ScaleUtils.helper.getRealX(200f), 0f)
            sampleImage3.translationY = valueY
            sampleImage4.y = sampleImage4.originY + ScaleUtils.helper.getRealX(100f) * abs(position)

            setViewRotation(position)
        }
    }

    private fun setViewRotation(position: Float) {
        // Only the top card uses the signed position, so it tilts different ways depending on the
        // side: -16° at 0.5 and -6° at -0.5. The others depend on |position| and rotate the same
        // either way.
        sampleImage8.rotation = -11 + -10f * position
        sampleImage7.rotation = 15 + -30f * abs(position)  // 左上
        sampleImage6.rotation = 20 + 30f * abs(position)   // 右上
        sampleImage1.rotation = 30 + -30f * abs(position)  // 右
        sampleImage5.rotation = 28 + 40f * abs(position)   // 左
        sampleImage2.rotation = -25 + -40f * abs(position) // 左下
        sampleImage3.rotation = 34 + -30f * abs(position)  // 中下
        sampleImage4.rotation = 42 + -20f * abs(position)  // 右下
    }

    private fun setViewPosition() {
        var params = sampleImage8.layoutParams as FrameLayout.LayoutParams
        // Centres the top card horizontally: half the screen width minus half the card width.
        val leftMargin = (outSize.x * 0.5f - (sampleImage8.layoutParams as FrameLayout.LayoutParams).width / 2).toInt()
        params.leftMargin = leftMargin

        // The card's centre sits at 42.2% of the display height.
        val topMargin = (outSize.y * 0.422f - (sampleImage8.layoutParams as FrameLayout.LayoutParams).height / 2).toInt()
        params.topMargin = topMargin
        sampleImage8.layoutParams = params

        // Centre at 30% of the card's own width, so x is -0.2 × width and a fifth of the card
        // hangs past the left edge; sampleImage5 works the same with 34%.
        sampleImage7.x = sampleImage7.layoutParams.width * 0.3f - sampleImage7.layoutParams.width / 2
        sampleImage7.y = sampleImage7.layoutParams.height * 0.3f - sampleImage7.layoutParams.height / 2

        // Centred on the right edge, so half of the card lies off screen; sampleImage4 below is
        // centred at 1.35 × width and sits mostly off screen.
        sampleImage6.x = outSize.x * 1f - sampleImage6.layoutParams.width / 2
        sampleImage6.y = sampleImage6.layoutParams.height * 0.0f - sampleImage6.layoutParams.height / 2

        sampleImage1.x = outSize.x * 0.93f - sampleImage1.layoutParams.width / 2
        sampleImage1.y = outSize.y * 0.33f - sampleImage1.layoutParams.height / 2

        sampleImage5.x = sampleImage5.layoutParams.width * 0.34f - sampleImage5.layoutParams.width / 2
        sampleImage5.y = outSize.y * 0.48f - sampleImage5.layoutParams.height / 2

        sampleImage2.x = outSize.x * 0.62f - sampleImage2.layoutParams.width / 2
        sampleImage2.y = outSize.y * 0.7f - sampleImage2.layoutParams.height / 2

        params = sampleImage3.layoutParams as FrameLayout.LayoutParams
        // sampleImage3 is placed through margins, unlike its neighbours, which is why
        // transformPage moves it with translation.
        params.leftMargin = (outSize.x * 0.11f).toInt()
        params.topMargin = (outSize.y * 0.83f - (sampleImage3.layoutParams as FrameLayout.LayoutParams).height / 2).toInt()
        sampleImage3.layoutParams = params

        sampleImage4.x = outSize.x * 1.35f - sampleImage4.layoutParams.width / 2
        sampleImage4.y = outSize.y * 0.95f - sampleImage4.layoutParams.height / 2

    }

    private fun setViewSize() {
        // The caption image comes from the filter's animation resource folder.
        val dFile = File(filter.animResourcePath, "d@3x.png")
        ImageLoader.loadUri(dView, FileUriUtils.fromFile(dFile))

        var params = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        params.width = DensityUtils.dp(226f)
        params.height = DensityUtils.dp(53f)
        params.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        // The animation strip is 226×53 dp and anchored bottom-centre, with a bottom margin scaled
        // by ScaleUtils.
        val bottom = ScaleUtils.helper.getRealY(280f).toInt()
        params.bottomMargin = bottom
        animView.layoutParams = params

        // The top card spans the screen width less a scaled 40 margin, and its height is 1.02 ×
        // that width; for a width of 1000 the height is 1020.
        val width = ScreenUtils.getScreenWidth() - ScaleUtils.helper.getRealX(40f)
        params = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        params.width = width.toInt()
        params.height = (width * 1.02).toInt()
        sampleImage8.layoutParams = params

        sampleImage8.originX = (sampleImage8.layoutParams as FrameLayout.LayoutParams).width.toFloat()
        sampleImage8.originY = (sampleImage8.layoutParams as FrameLayout.LayoutParams).height.toFloat()

        // Every other sample is a fraction of the top card. At 1000×1020, 0.968 gives 968×987;
        // 0.88 gives 880×897.
        params = getScaleWH(sampleImage8.layoutParams, 0.968f)
        sampleImage7.layoutParams = params

        params = getScaleWH(sampleImage8.layoutParams, 0.952f)
        sampleImage6.layoutParams = params

        params = getScaleWH(sampleImage8.layoutParams, 0.952f)
        sampleImage1.layoutParams = params

        params = getScaleWH(sampleImage8.layoutParams, 0.88f)
        sampleImage5.layoutParams = params

        params = getScaleWH(sampleImage8.layoutParams, 0.91f)
        sampleImage2.layoutParams = params

        params = getScaleWH(sampleImage8.layoutParams, 0.88f)
        sampleImage3.layoutParams = params

        params = getScaleWH(sampleImage8.layoutParams, 0.92f)
        sampleImage4.layoutParams = params
    }

    private fun setPivot(view: View) {
        view.pivotX = 0f
        view.pivotY = 0f
    }

    /**
     * Builds fresh FrameLayout params scaled from the source. toInt truncates, and no gravity or
     * margins are copied.
     */
    private fun getScaleWH(layoutParams: ViewGroup.LayoutParams, scale: Float): FrameLayout.LayoutParams {
        return FrameLayout.LayoutParams(0, 0).apply {
            width = (layoutParams.width * scale).toInt()
            height = (layoutParams.height * scale).toInt()
        }
    }


    /**
     * The top card and the bottom two slots take from their own reserved lists; the other five
     * slots draw from the shared pool. Random.nextInt's upper bound is exclusive, so 4 and 3 match
     * the list sizes.
     */
    private fun randomSample() {
        val animResPath: String = filter.animResourcePath ?: ""

        val topSampleFile = File(animResPath, "samples" + File.separator + topSamples[Random.nextInt(0, 4)] + ".png")
        ImageLoader.loadUri(sampleImage8, FileUriUtils.fromFile(topSampleFile))

        val sampleFileLT = File(animResPath, "samples" + File.separator + generateRandomSampleName() + ".png")
        ImageLoader.loadUri(sampleImage7, FileUriUtils.fromFile(sampleFileLT))

        val sampleFileRT = File(animResPath, "samples" + File.separator + generateRandomSampleName() + ".png")
        ImageLoader.loadUri(sampleImage6, FileUriUtils.fromFile(sampleFileRT))

        val sampleFileRight = File(animResPath, "samples" + File.separator + generateRandomSampleName() + ".png")
        ImageLoader.loadUri(sampleImage1, FileUriUtils.fromFile(sampleFileRight))

        val sampleCleanFileLeft = File(animResPath, "samples" + File.separator + generateRandomSampleName() + ".png")
        ImageLoader.loadUri(sampleImage5, FileUriUtils.fromFile(sampleCleanFileLeft))

        val sampleLightFileLB = File(animResPath, "samples" + File.separator + lightSamples[Random.nextInt(0, 3)] + ".png")
        ImageLoader.loadUri(sampleImage2, FileUriUtils.fromFile(sampleLightFileLB))

        val sampleCleanFileBottom = File(animResPath, "samples" + File.separator + clearSamples[Random.nextInt(0, 4)] + ".png")
        ImageLoader.loadUri(sampleImage3, FileUriUtils.fromFile(sampleCleanFileBottom))

        val sampleFileRB = File(animResPath, "samples" + File.separator + generateRandomSampleName() + ".png")
        ImageLoader.loadUri(sampleImage4, FileUriUtils.fromFile(sampleFileRB))
    }

    private fun getTImages(): Observable<AnimationDrawable> {
        // Runs on the io scheduler: it decodes or reuses 48 frames of 50 ms each, about 2.4 s,
        // then emits a single drawable. Any exception is passed to onError, and the subscriber
        // logs it.
        return Observable.create { emitter ->
            if (!emitter.isDisposed) {
                try {
                    val animationDrawable = AnimationDrawable()
                    val baseAniDir = filter.animResourcePath + File.separator + "t_images"
                    for (index in 1..48) {
                        val fileName = baseAniDir + File.separator + "t_${index}@3x.png"
                        // A cached frame is reused as is; a miss decodes the bitmap and stores it
                        // under the full path for other instances.
                        if (getCache().get(fileName) != null) {
                            val drawable = getCache().get(fileName)
                            drawable?.let { animationDrawable.addFrame(it, 50) }
                        } else {
                            val bitmapDrawable = BitmapUtils.toDrawable(BitmapUtils.decodeBitmap(fileName))
                            animationDrawable.addFrame(bitmapDrawable, 50)
                            getCache().put(fileName, bitmapDrawable)
                        }
                    }
                    emitter.onNext(animationDrawable)
                    emitter.onComplete()
                } catch (e: Exception) {
                    emitter.onError(e)
                }
            }
        }

    }

    private fun playAniamtor() {
        val animator = mAnimater
        if (animator != null && !animator.isRunning) {
            ViewUtils.setVisibility(animView, View.VISIBLE)
            // One-shot so the strip plays once per rest. stop before start makes it restart from
            // the first frame.
            animator.isOneShot = true
            animator.stop()
            animator.start()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends pending frame loading and cancels image loads still bound to this card's views.
        compositeDisposable.dispose()
        clearImageLoaderTask()
    }

    private fun clearImageLoaderTask() {
        ImageLoader.clear(context, sampleImage1)
        ImageLoader.clear(context, sampleImage2)
        ImageLoader.clear(context, sampleImage3)
        ImageLoader.clear(context, sampleImage4)
        ImageLoader.clear(context, sampleImage5)
        ImageLoader.clear(context, sampleImage6)
        ImageLoader.clear(context, sampleImage7)
        ImageLoader.clear(context, sampleImage8)
        ImageLoader.clear(context, animView)
        ImageLoader.clear(context, dView)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Disposing here also stops frame delivery to a detached view. A disposed
        // CompositeDisposable disposes anything added afterwards, and mIsLoadImages keeps the load
        // from being queued again.
        compositeDisposable.dispose()
    }

    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)
        // Replays the animation once a swipe settles with this page centred.
        if (state == ViewPager.SCROLL_STATE_IDLE && mPosition == 0f) {
            playAniamtor()
        }
    }

    /**
     * Removes each returned name, so names do not repeat until the pool runs out. After a refill,
     * any name can come back, including one used earlier in the same randomSample call.
     */
    private fun generateRandomSampleName(): String {
        if (unUseSamples.isEmpty()) {
            restoreUnUseSample()
        }
        val index = Random.nextInt(0, unUseSamples.size)
        val randomSampleName = unUseSamples[index]
        unUseSamples.remove(randomSampleName)
        return randomSampleName
    }

    /**
     * Builds sample_1..sample_19 minus the 11 reserved names, leaving 8. randomSample takes five
     * per call, so a refill comes every second call.
     */
    private fun restoreUnUseSample() {
        for (index in 1..19) {
            unUseSamples.add("sample_$index@3x")
        }
        unUseSamples.removeAll(topSamples)
        unUseSamples.removeAll(clearSamples)
        unUseSamples.removeAll(lightSamples)
    }
}
