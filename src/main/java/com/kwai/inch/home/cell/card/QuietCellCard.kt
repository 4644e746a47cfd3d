/*
 * Shows a card with three logo images that tilt with the device and fade and rise into place as
 * its page scrolls to centre. onViewCreated binds the images and loads each one from the filter's
 * animation folder. Two of them also get sizes and bottom margins from ScaleUtils plus a fixed
 * 230dp base. transformPage recomputes alpha and vertical offset on every scroll step. onDestroy
 * cancels the image loads for all three views.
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
import com.kwai.inch.utils.ScaleUtils
import com.kwai.modules.imageloader.ImageLoader
import com.kwai.modules.log.AppLogger
import com.drarotro.inch.R
import java.io.File
import kotlin.math.abs

class QuietCellCard(context: Context) : CellCard(context) {
    private val mTranslateEvaluator = FloatEvaluator()
    private val mTranslateHeight = DensityUtils.dp(30f).toFloat()
    /**
     * These are lateinit, so any use before onViewCreated throws.
     */
    private lateinit var mLogoImage: ImageView
    private lateinit var mLogo1: ImageView
    private lateinit var mLogo2: ImageView

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        mLogoImage = view.findViewById(R.id.logo_img)
        mLogo1 = view.findViewById(R.id.logo1_iv)
        mLogo2 = view.findViewById(R.id.logo2_iv)

        val animDir = filter.animResourcePath
        val logoPath = animDir + File.separator + "d@3x.png"
        val uri = FileUriUtils.fromFile(File(logoPath))
        ImageLoader.loadUri(mLogoImage, uri)

        // Each size is scaled from a fixed design value; the bottom margin stacks a scaled height
        // on a 230dp base, placing logo-1 77 scaled units above that base.
        var layoutParams = mLogo1.layoutParams as FrameLayout.LayoutParams
        layoutParams.width = ScaleUtils.width(78f).toInt()
        layoutParams.height = ScaleUtils.height(78f).toInt()
        layoutParams.bottomMargin =
            DensityUtils.dp(230f) + ScaleUtils.height(77f).toInt()
        mLogo1.layoutParams = layoutParams
        val logo1Path = animDir + File.separator + "logo-1@3x.png"
        ImageLoader.loadUri(mLogo1, FileUriUtils.fromFile(File(logo1Path)))

        // logo-2 sits 44 scaled units above the same base, so it falls below logo-1.
        layoutParams = mLogo2.layoutParams as FrameLayout.LayoutParams
        layoutParams.width = ScaleUtils.width(68f).toInt()
        layoutParams.height = ScaleUtils.height(18f).toInt()
        layoutParams.bottomMargin = DensityUtils.dp(230f) + ScaleUtils.height(44f).toInt()
        mLogo2.layoutParams = layoutParams
        val logo2Path = animDir + File.separator + "logo-2@3x.png"
        ImageLoader.loadUri(mLogo2, FileUriUtils.fromFile(File(logo2Path)))

        // logo-2 uses twice the tilt offset of the other two images, so it shifts further.
        registerTiltEffect(mLogo1, DensityUtils.dp(5f), DensityUtils.dp(5f))
        registerTiltEffect(mLogo2, DensityUtils.dp(10f), DensityUtils.dp(10f))
        registerTiltEffect(mLogoImage, DensityUtils.dp(5f), DensityUtils.dp(5f))
    }

    override fun onCreateView(inflater: LayoutInflater): View {
        return mInflater.inflate(R.layout.cell_snow_layout, this, false)
    }

    private fun translate(view: View, translate: Float) {
        view.translationY = translate
    }

    /**
     * Cancels pending or active loads on all three images so they do not finish after the card is
     * gone.
     */
    private fun clearImageLoaderTask() {
        ImageLoader.clear(context, mLogoImage)
        ImageLoader.clear(context, mLogo1)
        ImageLoader.clear(context, mLogo2)
    }

    override fun onDestroy() {
        super.onDestroy()
        clearImageLoaderTask()
    }

    override fun transformPage(page: View, position: Float) {
        super.transformPage(page, position)
        AppLogger.log("transformPage position=$position")
        // Pages more than one width away keep their last alpha and offset.
        if (abs(position) > 1f) return
        // Alpha is linear in distance from centre, for example 0.25 at position ±0.75.
        val alpha = 1 - abs(position)
        mLogo1.alpha = alpha
        mLogo2.alpha = alpha
        mLogoImage.alpha = alpha

        // The offset runs from 30dp at the edge to 0 at centre; at position 0.5 the images sit
        // 15dp below their rest place.
        val translate = mTranslateEvaluator.evaluate(1 - abs(position), mTranslateHeight, 0f)
        translate(mLogo1, translate)
        translate(mLogo2, translate)
        translate(mLogoImage, translate)
    }
}
