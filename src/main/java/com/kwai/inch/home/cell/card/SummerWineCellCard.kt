/*
 * Builds a home cell page of five images (text, logo, left, right and middle), each loaded from a
 * fixed file name in the filter's animation resource folder and given a tilt effect. No views are
 * kept in fields: every method looks them up again with findViewById and ViewIds, so the inflated
 * layout must carry those ids. While the page is swiped, transformPage drives all motion from one
 * fraction, 1 − |position|. The logo fades in and rises, the left and right images close in from
 * 20dp outward, and the middle image slides and rotates about a pivot near its lower-left corner.
 */
package com.kwai.inch.home.cell.card

import android.animation.FloatEvaluator
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.kwai.common.android.DensityUtils
import com.kwai.common.util.FileUriUtils
import com.kwai.inch.ViewIds
import com.kwai.inch.home.cell.CellCard
import com.kwai.modules.imageloader.ImageLoader
import com.kwai.modules.log.AppLogger
import com.drarotro.inch.R
import java.io.File
import kotlin.math.abs

class SummerWineCellCard(context: Context) : CellCard(context) {

    private val mTranslateEvaluator = FloatEvaluator()
    private val mAlphaEvaluator = FloatEvaluator()
    private val mRotationEvaluator = FloatEvaluator()

    /**
     * Offsets at |position| = 1 that shrink to 0 at position 0: 30dp down for the logo and 20dp
     * sideways for the left and right images.
     */
    private val mTranslateHeight = DensityUtils.dp(30f).toFloat()
    private val mTranslateWidth = DensityUtils.dp(20f).toFloat()

    /**
     * Rotation of the middle image at |position| = 1; negative View rotation turns it
     * counterclockwise.
     */
    private val mRotationDegrees = -30f

    private fun alpha(view: View, alpha: Float) {
        view.alpha = alpha
    }

    private fun translateY(view: View, translate: Float) {
        view.translationY = translate
    }

    private fun translateX(view: View, translate: Float) {
        view.translationX = translate
    }

    /**
     * Cancels pending loads for each of the five images on destroy; the safe call skips any id
     * that is not found.
     */
    private fun clearImageLoaderTask() {
        findViewById<ImageView>(ViewIds.text_image)?.let {
            ImageLoader.clear(context, it)
        }
        findViewById<ImageView>(ViewIds.logo_img)?.let {
            ImageLoader.clear(context, it)
        }
        findViewById<ImageView>(ViewIds.right_image)?.let {
            ImageLoader.clear(context, it)
        }
        findViewById<ImageView>(ViewIds.left_image)?.let {
            ImageLoader.clear(context, it)
        }
        findViewById<ImageView>(ViewIds.middle_image)?.let {
            ImageLoader.clear(context, it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.cell_summer_wine_layout, this, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        clearImageLoaderTask()
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        val folder = filter.animResourcePath

        val containerPath = "${folder}${File.separator}t@3x.png"
        val containerUri = FileUriUtils.fileToUri(File(containerPath))
        ImageLoader.loadUri(findViewById<ImageView>(ViewIds.text_image), containerUri)

        val logoPath = "${folder}${File.separator}d@3x.png"
        val logoUri = FileUriUtils.fileToUri(File(logoPath))
        ImageLoader.loadUri(findViewById<ImageView>(ViewIds.logo_img), logoUri)
        // setColorFilter with a single color tints every drawn pixel of the logo white, whatever
        // colors the loaded file has.
        findViewById<ImageView>(ViewIds.logo_img).setColorFilter(Color.WHITE)

        val rightPath = "${folder}${File.separator}r@3x.png"
        val rightUri = FileUriUtils.fileToUri(File(rightPath))
        ImageLoader.loadUri(findViewById<ImageView>(ViewIds.right_image), rightUri)

        val leftPath = "${folder}${File.separator}l@3x.png"
        val leftUri = FileUriUtils.fileToUri(File(leftPath))
        ImageLoader.loadUri(findViewById<ImageView>(ViewIds.left_image), leftUri)

        val middlePath = "${folder}${File.separator}c@3x.png"
        val middleUri = FileUriUtils.fileToUri(File(middlePath))
        ImageLoader.loadUri(findViewById<ImageView>(ViewIds.middle_image), middleUri)

        // The right and left images use the four-offset form, with some offsets zero or negated.
        // The middle, logo and text images use the two-offset form.
        registerTiltEffect(
            findViewById<ImageView>(ViewIds.right_image),
            0,
            DensityUtils.dp(15f),
            -DensityUtils.dp(15f),
            0
        )
        registerTiltEffect(
            findViewById<ImageView>(ViewIds.left_image),
            -DensityUtils.dp(10f),
            0,
            -DensityUtils.dp(10f),
            DensityUtils.dp(10f)
        )
        registerTiltEffect(
            findViewById<ImageView>(ViewIds.middle_image),
            DensityUtils.dp(30f),
            DensityUtils.dp(25f)
        )
        registerTiltEffect(
            findViewById<ImageView>(ViewIds.logo_img),
            DensityUtils.dp(5f),
            DensityUtils.dp(5f)
        )
        registerTiltEffect(
            findViewById<ImageView>(ViewIds.text_image),
            DensityUtils.dp(10f),
            DensityUtils.dp(10f)
        )
    }

    override fun transformPage(page: View, position: Float) {
        super.transformPage(page, position)

        // Nothing is updated for pages more than one step from position 0.
        if (abs(position) > 1) {
            return
        }

        // evaluate(f, 0, 1) returns f itself, so alpha equals 1 − |position|; position 0.4 gives
        // alpha 0.6.
        val alpha = mAlphaEvaluator.evaluate(1 - abs(position), 0f, 1f)
        alpha(findViewById<ImageView>(ViewIds.logo_img), alpha)

        val translateY = mTranslateEvaluator.evaluate(1 - abs(position), mTranslateHeight, 0f)
        translateY(findViewById<ImageView>(ViewIds.logo_img), translateY)

        // FloatEvaluator keeps no state between calls, so one instance can serve several
        // properties. At position 0.5 this is 10dp: the left image sits 10dp left and the right
        // image 10dp right of their resting places.
        val translateX = mTranslateEvaluator.evaluate(1 - abs(position), mTranslateWidth, 0f)
        translateX(findViewById<ImageView>(ViewIds.left_image), -translateX)
        translateX(findViewById<ImageView>(ViewIds.right_image), translateX)

        // These are the middle image's offsets at |position| = 1, the same values as its tilt
        // registration; at position 0.2 they become 6dp and 5dp.
        val translateXMargin = DensityUtils.dp(30f)
        val translateYMargin = DensityUtils.dp(25f)
        val middleTranslateX = mTranslateEvaluator.evaluate(1 - abs(position), translateXMargin, 0f)
        translateX(findViewById<ImageView>(ViewIds.middle_image), middleTranslateX)
        val middleTranslateY = mTranslateEvaluator.evaluate(1 - abs(position), translateYMargin, 0f)
        translateY(findViewById<ImageView>(ViewIds.middle_image), middleTranslateY)
        // mTiltXProgress and mTiltYProgress are inherited tilt state, logged next to the middle
        // image's current offsets.
        AppLogger.log("tiltXProgress=$mTiltXProgress tiltYProgress=$mTiltYProgress translateX=$middleTranslateX translateY=$middleTranslateY")

        // Rotation goes from −30° at |position| = 1 to 0 at position 0; at ±0.5 it is −15°.
        val degress = mRotationEvaluator.evaluate(1 - abs(position), mRotationDegrees, 0f)
        // The pivot is set on the left edge, 80% of the way down, so the image swings around a
        // point near its lower-left corner. Before layout the height is 0, which puts the pivot at
        // the top-left.
        findViewById<ImageView>(ViewIds.middle_image).pivotX = 0f
        findViewById<ImageView>(ViewIds.middle_image).pivotY =
            findViewById<ImageView>(ViewIds.middle_image).height * 0.8f
        findViewById<ImageView>(ViewIds.middle_image).rotation = degress
    }
}
