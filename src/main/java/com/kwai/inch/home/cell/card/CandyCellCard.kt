/*
 * Shows a card whose three images are loaded from files in the filter's animResourcePath, and
 * whose two logos fade and slide as the pager scrolls. onCreateView inflates the layout, and
 * onViewCreated binds the views, sizes logo1 through the current scaler and starts the loads.
 * transformPage then moves the logos, and onDestroy clears the loads. The lateinit views must be
 * bound in onViewCreated before transformPage or onDestroy runs, or reading them throws.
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

class CandyCellCard(context: Context) : CellCard(context) {

    private lateinit var mLogoImage: ImageView
    private lateinit var mLogo1: ImageView
    private lateinit var mShadow_view: ImageView
    private val mTranslateEvaluator = FloatEvaluator()
    /**
     * Largest downward offset of the logos: 30 dp converted to pixels, reached when the page is a
     * full width away.
     */
    private val mTranslateHeight = DensityUtils.dp(30f).toFloat()


    override fun onCreateView(inflater: LayoutInflater): View {
        return mInflater.inflate(R.layout.cell_candy_layout, this, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        clearImageLoaderTask()
    }

    private fun clearImageLoaderTask() {
        ImageLoader.clear(context, mLogoImage)
        ImageLoader.clear(context, mLogo1)
        ImageLoader.clear(context, mShadow_view)
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        mLogoImage = view.findViewById(R.id.logo_img)
        mLogo1 = view.findViewById(R.id.logo1_iv)
        mShadow_view = view.findViewById(R.id.shadow_view)

        val animResourcePath = filter.animResourcePath

        // Each image path is the resource directory joined with a fixed file name, then turned
        // into a file URI for the loader.
        val logo_Path = animResourcePath + File.separator + "d@3x.png"
        val bgUri = FileUriUtils.getUri(File(logo_Path))
        ImageLoader.loadUri(mLogoImage, bgUri)

        val lp: FrameLayout.LayoutParams = mLogo1.layoutParams as FrameLayout.LayoutParams
        lp.width = ScaleUtils.currentScaler.getWidth(249f).toInt()
        lp.height = ScaleUtils.currentScaler.getHeight(121f).toInt()
        lp.bottomMargin =
            DensityUtils.dp(230f) + ScaleUtils.currentScaler.getHeight(54f).toInt()
        mLogo1.layoutParams = lp

        val logo_1_Path = animResourcePath + File.separator + "logo-1@3x.png"
        val logo_1_Uri = FileUriUtils.getUri(File(logo_1_Path))
        ImageLoader.loadUri(mLogo1, logo_1_Uri)

        val shadow_Path = animResourcePath + File.separator + "shadow@3x.png"
        val shadow_Uri = FileUriUtils.getUri(File(shadow_Path))
        ImageLoader.loadUri(mShadow_view, shadow_Uri)
    }

    override fun transformPage(page: View, position: Float) {
        super.transformPage(page, position)

        AppLogger.log("transformPage position=$position")
        // Pages farther than one width away return early and keep whatever alpha and offset they
        // last got.
        if (abs(position) > 1) {
            return
        }
        //逻辑上是 Math.abs(1- Math.abs(position))
        mLogo1.alpha = 1 - Math.abs(position)
        mLogoImage.alpha = 1 - Math.abs(position)

        // FloatEvaluator gives start + f * (end - start) with f = 1 - |position|. Position 0 gives
        // offset 0 and alpha 1. Position 0.5 gives 15 dp and alpha 0.5. Position ±1 gives the full
        // 30 dp and alpha 0.
        val translate = mTranslateEvaluator.evaluate(
            1 - Math.abs(position),
            mTranslateHeight,
            0f
        )

        translate(mLogo1, translate)
        translate(mLogoImage, translate)
    }

    private fun translate(view: View, height: Float) {
        view.translationY = height
    }
}
