/*
 * Drives one filter's card in a pager. On the home page it shows an animated combined Lottie view,
 * and on other pages a static background image. transformPage builds the view the first time the
 * card comes within a page of the centre. It then maps the swipe offset to a Lottie progress from
 * 0 to 1 and pauses the loop once the card leaves the centre. onPageChange switches between the
 * two views and resizes or empties the shared bitmap pool, while the idle, pause and resume
 * callbacks start and stop the loop through one paused flag. Hiding either view fades it when the
 * card is centred and drops it at once otherwise; the animator listeners finish the release.
 */
package com.kwai.inch.home.lottie.cell

import android.annotation.SuppressLint
import android.animation.FloatEvaluator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieImageAsset
import com.airbnb.lottie.manager.ImageAssetManager
import com.kwai.common.android.BitmapUtils
import com.kwai.common.android.DimenUtils
import com.kwai.common.reflect.ReflectUtil
import com.kwai.component.combined.lottie.CombinedLottieView
import com.kwai.inch.InchApplication
import com.kwai.inch.home.CardPage
import com.kwai.inch.utils.BitmapLoadTask
import com.kwai.inch.utils.BitmapLoader
import com.kwai.inch.utils.DeviceLevelDetector
import com.kwai.inch.utils.LEVEL
import analytics.config.LogHelper
import background.task.thread.pool.runner.BackgroundTaskRunner
import java.lang.ref.WeakReference
import kotlin.Pair
import kotlin.math.abs

@SuppressLint("ViewConstructor")
class FilterLottieCellCard(context: Context) : LottieCellCard(context) {

  private val mMarginRight = DimenUtils.dp2px(80f)
  /**
   * Set by onPause and cleared only by onResume on the home page; while set, tilt updates are
   * ignored.
   */
  private var mPaused: Boolean = false
  private val mProgressEvaluator: FloatEvaluator = FloatEvaluator()
  /**
   * Last tilt applied, replayed onto the Lottie view after a scroll-state change.
   */
  private var mCurTilt: Pair<Float, Float> = 0f to 0f
  var mBgView: ImageView? = null
  private var mCombinedLottieView: CombinedLottieView? = null

  /**
   * Latched on the first transformPage call that gets past the early returns, so initView runs
   * once per card.
   */
  private var mIsLoadView = false
  /**
   * Selects the view to build in initView and whether transformPage maps progress.
   */
  private var mIsHome = true
  /**
   * Guards initLottieView so the view is configured only once; later shows just re-add it.
   */
  private var mLottieViewInit = false
  /**
   * Records whether pause was last sent to the Lottie view, so pause and resume are never sent
   * twice in a row.
   */
  private var mLottieLoopPaused = false

  /**
   * Tilt reaches the Lottie view only for a centred, idle (state 0), unpaused card.
   */
  override fun onRotationVectorChanged(tiltXProgress: Float, tiltYProgress: Float) {
    if (abs(currentPosition) >= 1 || mState != 0 || mPaused) {
      return
    }
    mCombinedLottieView?.setTilt(tiltXProgress, tiltYProgress)
    mCurTilt = tiltXProgress to tiltYProgress

  }

  /**
   * Stores a tilt without applying it; it takes effect on the next scroll-state change.
   */
  fun updateCurTilt(tilt: Pair<Float, Float>) {
    mCurTilt = tilt
  }

  override fun onCellIdleShown() {
    super.onCellIdleShown()
    LogHelper.withTag("alexFilter").log("onCellIdleShown, name=${filter.displayName}")


    resumeLottieLoop()
  }

  override fun onCellIdleHide() {
    super.onCellIdleHide()
    LogHelper.withTag("alexFilter").log("onCellIdleHide, name=${filter.displayName}")
    // Leaving view plays a random layer before the loop is paused.
    mCombinedLottieView?.playRandomLayer()
    pauseLottieLoop()
  }

  /**
   * Creates the transparent full-size background image, tagged with the filter's bitmap key that
   * loadBgView reads. The Lottie view is only built here and is attached later by initLottieView
   * or showLottieView.
   */
  override fun onCreateView(inflater: LayoutInflater): View? {
    mBgView = ImageView(context).apply {
      scaleType = ImageView.ScaleType.FIT_XY
      alpha = 0f
      tag = BitmapLoader.keyOf(filter)
    }

    addView(mBgView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))

    mCombinedLottieView = CombinedLottieView(context).apply {
      layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
    }

    mIsHome = mCurCardPage == CardPage.HOME
    return null
  }

  override fun onPageChange(cardPage: CardPage) {
    super.onPageChange(cardPage)
    when (cardPage) {
      CardPage.HOME -> {
        mIsHome = true
        // Home resizes the pool to 5 and brings the Lottie view back over the background.
        mBitmapPool?.resize(5)
        resumeAnimateUpdate()
        showLottieView()
      }
      CardPage.CAPTURE -> {
        mIsHome = false
        // Capture empties the pool and resizes it to 2; only an off-centre card drops its Lottie
        // view, so the centred card keeps animating.
        mBitmapPool?.evictAll()
        mBitmapPool?.resize(2)
        pauseAnimateUpdate()
        if (currentPosition != 0f) {
          hideLottieView()
        }
      }
      // Result only pauses; both views and the pool are kept.
      CardPage.RESULT -> {
        mIsHome = false
        pauseAnimateUpdate()
      }
      // Album pauses and empties the pool but keeps both views.
      CardPage.ALBUM -> {
        mIsHome = false
        pauseAnimateUpdate()
        mBitmapPool?.evictAll()
      }
      else -> {
      }
    }
  }

  override fun onPageScrollStateChanged(state: Int) {
    super.onPageScrollStateChanged(state)
    // Reapplies the stored tilt when the Lottie view reports having none.
    if (mCombinedLottieView == null || mCombinedLottieView?.hasTilt() == false) {
      mCombinedLottieView?.setTilt(mCurTilt.first, mCurTilt.second)
    }
  }

  override fun transformPage(page: View, position: Float) {

    // Read before super updates currentPosition, so the swipe direction can be compared below.
    val prePosition = currentPosition
    super.transformPage(page, position)
    // Pages more than one width away are ignored entirely.
    if (abs(position) > 1) {
      return
    }

    // Off the home page, a card exactly one page away does not build its view yet.
    if (!mIsHome && abs(position) == 1f) {
      return
    }

    if (!mIsLoadView) {
      mIsLoadView = true
      initView()
    }

    // Any offset pauses the loop; it restarts only through onCellIdleShown or onResume.
    if (position != 0f) {
      pauseLottieLoop()
    }


    if (!mIsHome) {
      return
    }


    val isForward = currentPosition < prePosition
    val progress: Float
    // The left side maps to 0..0.5 and the right side to 0.5..1, so the centre gives 0.5 either
    // way. For example, position -0.4 moving forward gives evaluate(0.4, 0.5, 0) = 0.3, and moving
    // back gives evaluate(0.6, 0, 0.5) = 0.3 as well. Position 0.4 gives 0.5 + 0.4 * 0.5 = 0.7.
    if (position <= 0) {
      if (isForward) {
        progress = mProgressEvaluator.evaluate(abs(position), 0.5f, 0f)
      } else {
        progress = mProgressEvaluator.evaluate(1 - abs(position), 0f, 0.5f)
      }
    } else {
      if (isForward) {
        progress = mProgressEvaluator.evaluate(abs(position), 0.5f, 1f)
      } else {
        progress = mProgressEvaluator.evaluate(abs(position), 0.5f, 1f)
      }
    }
    mCombinedLottieView?.setProgress(progress)

  }

  private fun resumeAnimateUpdate() {
    // Replays the shown callback only when the card is centred and idle.
    if (currentPosition == 0f && mState == 0) {
      onCellIdleShown()
    }
  }

  private fun pauseAnimateUpdate() {
    onPause()
  }

  private fun showLottieView() {
    mCombinedLottieView?.let {
      // Already attached means already shown, so nothing else runs.
      if (indexOfChild(it) != -1) {
        return
      }

      it.alpha = 1f

      // The first show configures the view through initLottieView; later shows re-attach it.
      if (!mLottieViewInit) {
        initLottieView()
        mLottieViewInit = true
      } else {
        addView(it)
        it.release()
      }

      hideBackGroundView()
    }
  }

  private fun hideLottieView() {
    // The background loads first so it is ready underneath before the Lottie view goes.
    loadBgView()
    mCombinedLottieView?.let {
      val lottieViewIndex = indexOfChild(it)
      if (lottieViewIndex == -1) {
        return
      }

      it.animate().cancel()

      // An off-centre card drops the view and its bitmaps at once. The centred card fades out over
      // 300 ms, and HideLottieAnimatorListener removes it afterwards.
      if (currentPosition != 0f) {
        LogHelper.withTag("alex31").log("hideLottieView ${filter.displayName} no animate")
        removeView(it)
        releaseView()
        return
      }

      LogHelper.withTag("alex31").log("hideLottieView ${filter.displayName} have animate")

      // Raised to the top so the fade covers the freshly loaded background.
      if (lottieViewIndex != childCount - 1) {
        it.bringToFront()
      }
      it.alpha = 1f
      it.animate()
          .alpha(0f)
          .setDuration(300L)
          .setListener(HideLottieAnimatorListener(it, this))
          .start()
    }
  }

  private fun hideBackGroundView() {
    mBgView?.let {
      it.animate().cancel()

      // Off-centre the image is cleared at once; centred, it fades over 500 ms and its listener
      // clears the bitmap.
      if (currentPosition != 0f) {
        LogHelper.withTag("alex31").log("hideBackGroundView ${filter.displayName} no animate")
        it.alpha = 0f
        it.setImageBitmap(null)
        return
      }

      LogHelper.withTag("alex31").log("hideBackGroundView ${filter.displayName} have animate")
      it.alpha = 1f
      it.animate()
          .alpha(0f)
          .setDuration(500L)
          .setListener(HideBackgroundAnimatorListener(it))
          .start()
    }
  }


  /**
   * Recycles the bitmaps of the combined view's Lottie views and expanded views and clears their
   * background images. It is called only after the view is removed from the card. An exception is
   * printed, and any remaining steps are skipped.
   */
  internal fun releaseView() {
    try {
      mCombinedLottieView?.apply {
        BitmapLoader.recycle(lottieViewList)

        for (expandLottieView in expandLottieViewList) {
          expandLottieView.mbgView?.clearImages()

          BitmapLoader.recycle(expandLottieView.lottieViewList)


          for (bgView in expandLottieView.bgViewList) {
            bgView.setImageBitmap(null)
          }
        }
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  // Drops the bitmaps of the first half of each lottie drawable's image assets
  private fun releaseHalfBitmap() {

    try {
      mCombinedLottieView?.let {
        for (lottieImageView in it.lottieViewList) {
          val lottieDrawable = lottieImageView.drawable as? LottieDrawable ?: return
          val imageAssetManager = ReflectUtil.getField(lottieDrawable,
              "imageAssetManager") as ImageAssetManager? ?: continue

          val imageAssets = ReflectUtil.getField(imageAssetManager,
              "imageAssets") as MutableMap<String, LottieImageAsset>

          LogHelper.withTag("alex31").log(
              "fetchFromFile1 ${filter.displayName} ${imageAssets.size} JavaCalls.getField<ImageAssetManager> ${it.lottieViewList.size}")


          if (imageAssets != null && imageAssets.size > 1) {
            val halfIndex = imageAssets.size / 2

            var index = 0
            for ((key, value) in imageAssets) {
              LogHelper.withTag("alex31").log("fetchFromFile1 $key (lottieDrawable, \"imageAssets\") ${imageAssets.size} $index $halfIndex")
              if (index >= halfIndex) {
                break
              }
              index++
              (value as LottieImageAsset).setBitmap(null)
            }
          }
        }

      }
    } catch (e: Exception) {
      e.printStackTrace()
    }


  }

  private fun initView() {
    // Home builds the Lottie view once; other pages only load the background image.
    if (mIsHome) {

      LogHelper.withTag("alex31").log("init lottie view name ${filter.displayName}")
      if (mLottieViewInit) {
        return
      }
      mLottieViewInit = true

      initLottieView()
    } else {
      LogHelper.withTag("alex31").log("init background view name ${filter.displayName}")
      loadBgView()
    }
  }

  private fun initLottieView() {
    // Attached before it is configured. The rest runs only when the filter has a Lottie config,
    // starting at progress 0.5, which is the centred value from transformPage.
    addView(mCombinedLottieView)

    mCombinedLottieView?.apply {
      setIsHighCap(DeviceLevelDetector.getLevel(InchApplication.getApp()
          .applicationContext) == LEVEL.HIGH)

      setBitmapCachePool(mBitmapPool)
      setScaleType(ImageView.ScaleType.CENTER_CROP)

      val config = filter.lottieConfig
      if (config != null) {
        tag = filter.productName
        setConfig(config)

        filter.lottiePath?.let {
          setResourcePath(it)
        }
        setProgress(0.5F)

        if (isCellShown()) {
          resume()
        }
      }
    }
  }

  private fun loadBgView() {
    mBgView?.let {
      it.alpha = 1f
      val bgDrawable = it.drawable
      // Reloads only when there is no image or its bitmap is no longer available. It tries the
      // pool first, otherwise a background task loads the bitmap and caches it.
      if (bgDrawable == null
          || (bgDrawable is BitmapDrawable && !BitmapUtils.isAvailable(bgDrawable.bitmap))) {

        val tag = it.tag
        if (tag != null && tag is String) {
          val bitmap: Bitmap? = BitmapLoader.load(mBitmapPool, tag)
          if (BitmapUtils.isAvailable(bitmap)) {
            it.setImageBitmap(bitmap)
          } else {
            // The task holds the view weakly, while the callback writes to whatever mBgView holds
            // when it runs.
            BackgroundTaskRunner.execute(
                BitmapLoadTask(WeakReference(mBgView)) { devourBitmap: Bitmap ->
                  mBitmapPool?.put(tag, devourBitmap)
                  mBgView?.setImageBitmap(devourBitmap)
                })

          }
        }
      }
    }
  }

  private fun pauseLottieLoop() {
    if (!mLottieLoopPaused) {
      mCombinedLottieView?.pause()
      mLottieLoopPaused = true
    }
  }

  private fun resumeLottieLoop() {
    if (mLottieLoopPaused) {
      mCombinedLottieView?.resume()
      mLottieLoopPaused = false
    }
  }

  override fun onResume() {
    super.onResume()

    // Outside home, mPaused stays set, so tilt remains ignored until a home resume.
    if (mCurCardPage != CardPage.HOME) {
      return
    }
    mPaused = false
    if (isCellShown()) {
      resumeLottieLoop()
    }
  }

  override fun onPause() {
    // Pauses on every page, unlike onResume.
    super.onPause()
    mPaused = true
    pauseLottieLoop()
  }


}
