/*
 * Lays out a swipeable card of four corner images, a shadow, two logos, a label and a centre
 * image, sizes and places them for the screen, loads their PNGs from the filter's animation
 * resource folder, and animates them as the page moves. onViewCreated finds the views, sets sizes,
 * positions and pivots, starts the image loads, and then saves each moving view's origin.
 * transformPage offsets those views from the saved origins in proportion to the absolute page
 * position, rotates the corners, and fades and slides the central elements. onViewCreated must run
 * before transformPage, because the lateinit views and saved origins are read there. onDestroy
 * cancels the image loads.
 */
package com.kwai.inch.home.cell.card

import android.animation.FloatEvaluator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.kwai.common.android.DensityUtils
import com.kwai.common.util.FileUriUtils
import com.kwai.inch.home.cell.CellCard
import com.kwai.inch.utils.ScreenAdaptUtils
import com.kwai.inch.widget.UIImageView
import com.kwai.modules.imageloader.ImageLoader
import com.kwai.modules.log.AppLogger
import com.drarotro.inch.R
import java.io.File
import kotlin.math.abs

class ILoveMeCard(context: Context) : CellCard(context) {
    /**
     * Used as a linear interpolator, start + fraction * (end - start), for both alpha and
     * translation values.
     */
    private val mTranslateEvaluator = FloatEvaluator()

    private lateinit var mC1: UIImageView
    private lateinit var mC2: UIImageView
    private lateinit var mC3: UIImageView
    private lateinit var mC4: UIImageView
    private lateinit var mShadow: UIImageView
    private lateinit var mLogo1: UIImageView
    private lateinit var mLogo2: UIImageView
    private lateinit var mDImage: UIImageView
    private lateinit var mLabel: UIImageView

    /**
     * Holds the last position given to transformPage; it is stored before the range check, so it
     * also records off-screen values.
     */
    private var mPos = 0f

    /**
     * Covers each view that onViewCreated loads through ImageLoader; mLabel gets no image load
     * here, so it is not cleared.
     */
    private fun clearImageLoaderTask() {
        ImageLoader.clear(context, mC1)
        ImageLoader.clear(context, mC2)
        ImageLoader.clear(context, mC3)
        ImageLoader.clear(context, mC4)
        ImageLoader.clear(context, mShadow)
        ImageLoader.clear(context, mLogo1)
        ImageLoader.clear(context, mLogo2)
        ImageLoader.clear(context, mDImage)
    }

    override fun onCreateView(inflater: LayoutInflater): View {
        // Passing this as the root with attachToRoot false builds FrameLayout layout params for
        // the inflated children without adding the view here; the casts in onViewCreated depend on
        // those params.
        return mInflater.inflate(R.layout.i_love_me_card_layout, this, false)
    }

    /**
     * Image loads are cleared on destroy; a detached page keeps them, as it can be attached again.
     */
    override fun onDestroy() {
        super.onDestroy()
        clearImageLoaderTask()
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        mC1 = view.findViewById(R.id.c1_iv)
        mC2 = view.findViewById(R.id.c2_iv)
        mC3 = view.findViewById(R.id.c3_iv)
        mC4 = view.findViewById(R.id.c4_iv)
        mLogo1 = view.findViewById(R.id.logo1_iv)
        mLogo2 = view.findViewById(R.id.logo2_iv)
        mDImage = view.findViewById(R.id.d_iv)
        mShadow = view.findViewById(R.id.shadow_iv)
        mLabel = view.findViewById(R.id.iv_label)

        // Design units are converted with getRealX for widths and horizontal values and getRealY
        // for heights and vertical values; the pivot is the centre that transformPage rotates this
        // corner around.
        var lp = mC1.layoutParams as FrameLayout.LayoutParams
        lp.width = ScreenAdaptUtils.getRealX(469F).toInt()
        lp.height = ScreenAdaptUtils.getRealY(510F).toInt()
        mC1.layoutParams = lp
        mC1.x = ScreenAdaptUtils.getRealX(-210F)
        mC1.y = ScreenAdaptUtils.getRealY(-75F)
        mC1.pivotX = ScreenAdaptUtils.getRealX(116F)
        mC1.pivotY = ScreenAdaptUtils.getRealY(97F)
        // Every image is read from the file "<animResourcePath>/<name>@3x.png" as a file URI.
        val animResourcePath = filter.animResourcePath
        var imgPath = "${animResourcePath}${File.separator}c1@3x.png"
        ImageLoader.loadUri(mC1, FileUriUtils.fromFile(File(imgPath)))

        lp = mC2.layoutParams as FrameLayout.LayoutParams
        lp.width = ScreenAdaptUtils.getRealX(428F).toInt()
        lp.height = ScreenAdaptUtils.getRealY(502F).toInt()
        mC2.layoutParams = lp
        mC2.x = ScreenAdaptUtils.getRealX(72F)
        mC2.y = ScreenAdaptUtils.getRealY(18F)
        mC2.pivotX = ScreenAdaptUtils.getRealX(195F)
        mC2.pivotY = ScreenAdaptUtils.getRealY(338F)
        imgPath = "${animResourcePath}${File.separator}c2@3x.png"
        ImageLoader.loadUri(mC2, FileUriUtils.fromFile(File(imgPath)))

        lp = mC3.layoutParams as FrameLayout.LayoutParams
        lp.width = ScreenAdaptUtils.getRealX(499F).toInt()
        lp.height = ScreenAdaptUtils.getRealY(510F).toInt()
        mC3.layoutParams = lp
        mC3.x = ScreenAdaptUtils.getRealX(202F)
        mC3.y = ScreenAdaptUtils.getRealY(423F)
        mC3.pivotX = ScreenAdaptUtils.getRealX(202F)
        mC3.pivotY = ScreenAdaptUtils.getRealY(54F)
        imgPath = "${animResourcePath}${File.separator}c3@3x.png"
        ImageLoader.loadUri(mC3, FileUriUtils.fromFile(File(imgPath)))

        lp = mC4.layoutParams as FrameLayout.LayoutParams
        lp.width = ScreenAdaptUtils.getRealX(450F).toInt()
        lp.height = ScreenAdaptUtils.getRealY(519F).toInt()
        mC4.layoutParams = lp
        mC4.x = ScreenAdaptUtils.getRealX(-149F)
        mC4.y = ScreenAdaptUtils.getRealY(379F)
        mC4.pivotX = ScreenAdaptUtils.getRealX(363F)
        mC4.pivotY = ScreenAdaptUtils.getRealY(165F)
        imgPath = "${animResourcePath}${File.separator}c4@3x.png"
        ImageLoader.loadUri(mC4, FileUriUtils.fromFile(File(imgPath)))

        // The shadow keeps its layout size and position and is never moved or faded in
        // transformPage, so it saves no origin.
        imgPath = "${animResourcePath}${File.separator}shadow@3x.png"
        ImageLoader.loadUri(mShadow, FileUriUtils.fromFile(File(imgPath)))

        lp = mLogo1.layoutParams as FrameLayout.LayoutParams
        lp.width = ScreenAdaptUtils.getRealX(216F).toInt()
        lp.height = ScreenAdaptUtils.getRealY(83F).toInt()
        // The logos and label stack above a fixed 234dp band at scaled offsets of 70, 60 and 10
        // design units, which puts logo1 highest and the label lowest.
        lp.bottomMargin = DensityUtils.dp(234F) + ScreenAdaptUtils.getRealY(70F).toInt()
        mLogo1.layoutParams = lp
        imgPath = "${animResourcePath}${File.separator}logo-1@3x.png"
        ImageLoader.loadUri(mLogo1, FileUriUtils.fromFile(File(imgPath)))

        lp = mLogo2.layoutParams as FrameLayout.LayoutParams
        lp.width = ScreenAdaptUtils.getRealX(169F).toInt()
        lp.height = ScreenAdaptUtils.getRealY(23F).toInt()
        lp.bottomMargin = DensityUtils.dp(234F) + ScreenAdaptUtils.getRealY(60F).toInt()
        mLogo2.layoutParams = lp

        lp = mLabel.layoutParams as FrameLayout.LayoutParams
        lp.bottomMargin = DensityUtils.dp(234F) + ScreenAdaptUtils.getRealY(10F).toInt()
        mLabel.layoutParams = lp

        imgPath = "${animResourcePath}${File.separator}logo-2@3x.png"
        ImageLoader.loadUri(mLogo2, FileUriUtils.fromFile(File(imgPath)))

        imgPath = "${animResourcePath}${File.separator}d@3x.png"
        ImageLoader.loadUri(mDImage, FileUriUtils.fromFile(File(imgPath)))

        // Remember the initial positions used as base for the page transform
        mC1.saveOrigin()
        mC2.saveOrigin()
        mC3.saveOrigin()
        mC4.saveOrigin()
        mLogo1.saveOrigin()
        mLogo2.saveOrigin()
        mDImage.saveOrigin()
    }

    override fun transformPage(page: View, position: Float) {
        super.transformPage(page, position)
        AppLogger.log("transformPage position=$position  source=${filter.sourceType}")
        mPos = position

        // Beyond one page width the page is off-screen, so its views keep whatever state the last
        // in-range call left them in.
        if (position > 1 || position < -1) {
            return
        }
        var fraction: Float
        var alpha: Float

        // The fade uses the distance 1 - position. In the first 10 percent of travel it stays
        // fully opaque; after that it is rescaled and mapped into 0.6 to 1.0. For example,
        // position 0.55 gives 0.45, then fraction 0.5, then alpha 0.8, while position 1 gives
        // alpha 0.6.
        if (position in 0F..1F) {
            alpha = 1 - position
            fraction = if (alpha >= 0.9F) {
                1F
            } else {
                alpha / 0.9F
            }
            alpha = mTranslateEvaluator.evaluate(fraction,0.6F,1.0F)
            AppLogger.tag("ray11").log("position $position fraction  $fraction  alpha $alpha ")
            mDImage.alpha = alpha
            mLogo1.alpha = alpha
            mLogo2.alpha = alpha
            mLabel.alpha = alpha
        } else {
            // For negative positions, 1 + position equals 1 - |position|, so swiping to either
            // side fades the same way.
            alpha = 1 + position
            fraction = if (alpha >= 0.9F) {
                1F
            } else {
                alpha / 0.9F
            }
            alpha = mTranslateEvaluator.evaluate(fraction,0.6F,1.0F)
            AppLogger.tag("ray11").log("position $position fraction  $fraction  alpha $alpha ")
            mDImage.alpha = alpha
            mLogo1.alpha = alpha
            mLogo2.alpha = alpha
            mLabel.alpha = alpha
        }

        // Offsets grow linearly with |position|, so the corners return to their saved origins at
        // 0. At ±1 C1 has moved -237 and -58 design units, and both swipe directions move it the
        // same way.
        mC1.x = mC1.originX + ScreenAdaptUtils.getRealX(-237F) * abs(position)
        mC1.y = mC1.originY + ScreenAdaptUtils.getRealY(-58F) * abs(position)

        mC2.x = mC2.originX + ScreenAdaptUtils.getRealX(108F) * abs(position)

        mC3.x = mC3.originX + ScreenAdaptUtils.getRealX(96F) * abs(position)
        mC3.y = mC3.originY + ScreenAdaptUtils.getRealY(69F) * abs(position)

        mC4.x = mC4.originX + ScreenAdaptUtils.getRealX(-225F) * abs(position)
        mC4.y = mC4.originY + ScreenAdaptUtils.getRealY(-29F) * abs(position)

        // The interpolation runs from the full offset at |position| 1 to 0 when the page is
        // centred. At |position| 0.5, logo1 sits at half of getRealY(-21).
        mLogo1.translationY = mTranslateEvaluator.evaluate(1F - abs(position), ScreenAdaptUtils.getRealY(-21F), 0F)
        mLogo2.translationY = mTranslateEvaluator.evaluate(1F - abs(position), ScreenAdaptUtils.getRealY(20F), 0F)
        mDImage.translationY = mTranslateEvaluator.evaluate(1F - abs(position), ScreenAdaptUtils.getRealY(28F), 0F)
        mLabel.translationY = mTranslateEvaluator.evaluate(1F - abs(position), ScreenAdaptUtils.getRealY(28F), 0F)

        // Rotations are in degrees about the pivots set in onViewCreated. At |position| 1, C1 is
        // turned 35 degrees and C2 is turned -10 degrees.
        mC1.rotation = abs(position) * 35F
        mC2.rotation = abs(position) * -10F
        mC3.rotation = abs(position) * 30F
        mC4.rotation = abs(position) * -22F
    }

}
