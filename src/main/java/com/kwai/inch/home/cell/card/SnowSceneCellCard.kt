/*
 * Builds a home cell page with three images loaded from the filter's animation resource folder: a
 * small logo, plus two logos whose size and bottom margin are set from screen-scaled values before
 * they load. Each image gets a tilt effect. While the page is swiped, transformPage fades all
 * three images and moves them down together, both driven by the same fraction, 1 − |position|. The
 * lateinit views are assigned in onViewCreated, which must run before transformPage and onDestroy.
 */
package com.kwai.inch.home.cell.card

import android.animation.FloatEvaluator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.kwai.common.android.DensityUtils
import com.kwai.common.util.FileUriUtils
import com.kwai.inch.home.cell.CellCard
import com.kwai.inch.utils.ScreenScaler
import com.kwai.modules.imageloader.ImageLoader
import com.kwai.modules.log.AppLogger
import com.drarotro.inch.R
import java.io.File
import kotlin.math.abs

class SnowSceneCellCard(context: Context) : CellCard(context) {
    private lateinit var mLogo1: ImageView
    private lateinit var mLogo2: ImageView
    private lateinit var mLogoImage: ImageView
    private val mTranslateEvaluator = FloatEvaluator()

    /**
     * Downward offset at position ±1; it falls to 0 as position reaches 0.
     */
    private val mTranslateHeight = DensityUtils.dp(30f).toFloat()

    /**
     * Cancels pending loads for all three images on destroy; a detached page keeps them.
     */
    private fun clearImageLoaderTask() {
        mLogoImage?.let {
            ImageLoader.clear(context, it)
        }
        mLogo1?.let {
            ImageLoader.clear(context, it)
        }
        mLogo2?.let {
            ImageLoader.clear(context, it)
        }
    }

    private fun translate(view: View, translate: Float) {
        view.translationY = translate
    }

    override fun onCreateView(inflater: LayoutInflater): View {
        return mInflater.inflate(R.layout.cell_snow_layout, this, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        clearImageLoaderTask()
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        mLogoImage = view.findViewById(R.id.logo_img)
        mLogo1 = view.findViewById(R.id.logo1_iv)
        mLogo2 = view.findViewById(R.id.logo2_iv)

        val folder = filter.animResourcePath
        val logoPath = "${folder}${File.separator}d@3x.png"
        val logoUri = FileUriUtils.fileToUri(File(logoPath))
        ImageLoader.loadUri(mLogoImage, logoUri)

        //logo1 宽高、位置
        val logo1Lp = mLogo1.layoutParams as FrameLayout.LayoutParams
        // ScreenScaler scales the 208×64 design size. The bottom margin is a fixed 230dp plus a
        // scaled 77 units, so only part of that margin follows the screen.
        logo1Lp.width = ScreenScaler.scaleWidth(208f).toInt()
        logo1Lp.height = ScreenScaler.scaleHeight(64f).toInt()
        logo1Lp.bottomMargin = DensityUtils.dp(230f) + ScreenScaler.scaleHeight(77f).toInt()
        // Assigning layoutParams again makes the view pick up the changed size and margin.
        mLogo1.layoutParams = logo1Lp

        val bigLogoPath = "${folder}${File.separator}logo-1@3x.png"
        val bigLogoUri = FileUriUtils.fileToUri(File(bigLogoPath))
        ImageLoader.loadUri(mLogo1, bigLogoUri)

        //logo2 宽高、位置
        val logo2Lp = mLogo2.layoutParams as FrameLayout.LayoutParams
        logo2Lp.width = ScreenScaler.scaleWidth(139f).toInt()
        logo2Lp.height = ScreenScaler.scaleHeight(20f).toInt()
        // Uses the same 230dp base as logo1 with a smaller scaled part, 61 units instead of 77.
        logo2Lp.bottomMargin = DensityUtils.dp(230f) + ScreenScaler.scaleHeight(61f).toInt()
        mLogo2.layoutParams = logo2Lp

        val logo2Path = "${folder}${File.separator}logo-2@3x.png"
        val logo2Uri = FileUriUtils.fileToUri(File(logo2Path))
        ImageLoader.loadUri(mLogo2, logo2Uri)


        registerTiltEffect(
            mLogo1,
            DensityUtils.dp(5f),
            DensityUtils.dp(5f)
        )

        registerTiltEffect(
            mLogo2,
            DensityUtils.dp(10f),
            DensityUtils.dp(10f)
        )

        registerTiltEffect(
            mLogoImage,
            DensityUtils.dp(5f),
            DensityUtils.dp(5f)
        )
    }

    override fun transformPage(page: View, position: Float) {
        super.transformPage(page, position)

        AppLogger.log("transformPage position=$position")
        // Pages more than one step from position 0 return early and keep their last alpha and
        // offset.
        if (abs(position) > 1) {
            return
        }

        // Linear fade: position 0 gives alpha 1, ±0.25 gives 0.75, and ±1 gives 0.
        val alpha = 1 - abs(position)
        mLogo1.alpha = alpha
        mLogo2.alpha = alpha
        mLogoImage.alpha = alpha

        // Returns 30dp + f × (0 − 30dp) with f = 1 − |position|, so the images rise from 30dp
        // below to rest as the page reaches 0; at ±0.5 they sit 15dp down.
        val translateY = mTranslateEvaluator.evaluate(1 - abs(position), mTranslateHeight, 0f)
        translate(mLogo1, translateY)
        translate(mLogo2, translateY)
        translate(mLogoImage, translateY)
    }
}
