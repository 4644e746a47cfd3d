/*
 * Builds a home cell page whose two logo images are loaded from fixed file names in the filter's
 * animation resource folder and given tilt effects when the view is created. While the page is
 * swiped, transformPage moves both logos down in proportion to the page's distance from position
 * 0, up to 30dp at ±1. onViewCreated assigns the views that transformPage dereferences with !!, so
 * it must run first; onDestroy cancels their pending loads.
 */
package com.kwai.inch.home.cell.card

import android.animation.FloatEvaluator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.kwai.common.android.DensityUtils
import com.kwai.common.util.FileUriUtils
import com.kwai.inch.home.cell.CellCard
import com.kwai.modules.imageloader.ImageLoader
import com.kwai.modules.log.AppLogger
import com.drarotro.inch.R
import java.io.File
import kotlin.math.abs

class SalvatoreCellCard(context: Context) : CellCard(context) {
    private var mBigLogo: ImageView? = null
    private var mLogoImage: ImageView? = null
    private val mTranslateEvaluator = FloatEvaluator()

    /**
     * Largest downward offset in pixels, reached when position is ±1; the logos rest at 0 when
     * position is 0.
     */
    private val mTranslateHeight = DensityUtils.dp(30f).toFloat()

    /**
     * Cancels pending image loads for both logos. Runs from onDestroy only: a detached page can be
     * attached again and must keep them.
     */
    private fun clearImageLoaderTask() {
        mBigLogo?.let {
            ImageLoader.clear(context, it)
        }

        mLogoImage?.let {
            ImageLoader.clear(context, it)
        }
    }

    private fun translate(view: View, translate: Float) {
        view.translationY = translate
    }

    override fun onCreateView(inflater: LayoutInflater): View {
        return mInflater.inflate(R.layout.cell_salvatore_layout, this, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        clearImageLoaderTask()
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        mBigLogo = view.findViewById(R.id.big_logo)
        mLogoImage = view.findViewById(R.id.logo_img)

        // Both images come from fixed file names inside this folder, joined with the platform
        // separator and turned into file URIs.
        val folder = filter.animResourcePath
        val logoPath = "${folder}${File.separator}d@3x.png"
        val logoUri = FileUriUtils.fileToUri(File(logoPath))
        ImageLoader.loadUri(mLogoImage!!, logoUri)

        val bigLogoPath = "${folder}${File.separator}t.png"
        val bigLogoUri = FileUriUtils.fileToUri(File(bigLogoPath))
        ImageLoader.loadUri(mBigLogo!!, bigLogoUri)

        registerTiltEffect(
            mLogoImage!!,
            DensityUtils.dp(5f),
            DensityUtils.dp(5f)
        )

        registerTiltEffect(
            mBigLogo!!,
            DensityUtils.dp(25f),
            DensityUtils.dp(10f)
        )
    }

    override fun transformPage(page: View, position: Float) {
        super.transformPage(page, position)

        AppLogger.log("transformPage position=$position")
        // Pages more than one step from position 0 return early and keep whatever offset they last
        // had.
        if (abs(position) > 1) {
            return
        }

        // FloatEvaluator returns start + fraction × (end − start) with fraction 1 − |position|:
        // position 0.5 gives 30dp + 0.5 × (0 − 30dp) = 15dp, position 0 gives 0, and ±1 gives the
        // full 30dp.
        val translateY = mTranslateEvaluator.evaluate(1 - abs(position), mTranslateHeight, 0f)
        translate(mBigLogo!!, translateY)
        translate(mLogoImage!!, translateY)
        translate(mLogoImage!!, translateY)
    }
}
