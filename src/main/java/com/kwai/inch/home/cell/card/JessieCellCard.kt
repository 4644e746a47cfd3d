/*
 * Shows a card with a tinted logo image and two evaporating text labels, and fades and slides them
 * as the card's page moves. onViewCreated binds the views, starts a one-off intro text animation
 * after layout, loads the logo from the filter's animation folder and sets up a 2-second animator
 * that drives both labels' progress together. transformPage runs on each scroll step, sets alpha
 * and vertical offset from the page position, and replays the text animation once the
 * mAllowTextAnim gate is open. The gate opens after the intro ends, on idle hide and on destroy,
 * and closes again each time the text animation starts.
 */
package com.kwai.inch.home.cell.card

import android.animation.FloatEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.kwai.common.android.DensityUtils
import com.kwai.common.util.FileUriUtils
import com.kwai.inch.home.cell.CellCard
import com.kwai.inch.utils.FontLoader
import com.kwai.inch.widget.htextview.base.AnimationListener
import com.kwai.inch.widget.htextview.base.HTextView
import com.kwai.inch.widget.htextview.evaporate.EvaporateTextView
import com.kwai.modules.imageloader.ImageLoader
import com.kwai.modules.log.AppLogger
import com.drarotro.inch.R
import java.io.File
import kotlin.math.abs

class JessieCellCard(context: Context) : CellCard(context) {
    private var mLogoImage: ImageView? = null
    private var mText1: EvaporateTextView? = null
    private var mText2: EvaporateTextView? = null
    private val mAlphaEvaluator = FloatEvaluator()
    private val mTranslateEvaluator = FloatEvaluator()
    private val mTextAnimator = ValueAnimator.ofFloat(0f, 1f)
    private val mTranslateHeight = DensityUtils.dp(30f).toFloat()

    /**
     * Starts closed so a swipe during the intro cannot restart the labels before the first
     * animation finishes.
     */
    private var mAllowTextAnim = false

    override fun onViewCreated(view: View) {
        mLogoImage = view.findViewById(R.id.logo_img)
        mText1 = view.findViewById(R.id.text1)
        mText2 = view.findViewById(R.id.text2)
        // The listener removes itself on first completion, so only the intro opens the gate this
        // way, not later replays.
        mText1?.setAnimationListener(object : AnimationListener {
            override fun onAnimationEnd(view: HTextView) {
                mText1?.setAnimationListener(null)
                mAllowTextAnim = true
            }

        })
        // post runs after the view has been laid out; if there is still no text Layout, the intro
        // is skipped and the gate stays closed until idle hide or destroy.
        mText1?.post {
            if (mText1?.layout == null) {
                return@post
            }
            mText1?.animateText("18523")
        }
        mText2?.post {
            if (mText2?.layout == null) {
                return@post
            }
            mText2?.animateText("Jessie")
        }

        // The logo comes from the current filter's animation folder, and the colour filter tints
        // every pixel of the loaded image.
        val logoPath = filter.animResourcePath + File.separator + "d@3x.png"
        val uri = FileUriUtils.fromFile(File(logoPath))
        ImageLoader.loadUri(mLogoImage!!, uri)
        mLogoImage!!.setColorFilter(Color.parseColor("#ebd0a6"))

        // Only below Android O are these typefaces set here; a null from FontLoader leaves the
        // label's current typeface.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            FontLoader.load(context, R.string.font_bebasneue_book)?.let {
                mText1?.typeface = it
            }
            FontLoader.load(context, R.string.font_guccict)?.let {
                mText2?.typeface = it
            }
        }

        // One animator maps 0 to 1 onto both labels' progress, so they replay in step.
        mTextAnimator.duration = 2000
        mTextAnimator.addUpdateListener {
            mText1?.setProgress(it.animatedValue as Float)
            mText2?.setProgress(it.animatedValue as Float)
        }

        // The text gets larger tilt offsets than the logo, so the three layers shift by different
        // amounts.
        registerTiltEffect(mText2!!, DensityUtils.dp(25f), DensityUtils.dp(10f))
        registerTiltEffect(mText1!!, DensityUtils.dp(15f), DensityUtils.dp(5f))
        registerTiltEffect(mLogoImage!!, DensityUtils.dp(5f), DensityUtils.dp(5f))
    }

    override fun onCreateView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.cell_jessie_layout, this, false)
    }

    private fun translate(view: View, translate: Float) {
        AppLogger.log("transformPage translate=$translate")
        view.translationY = translate
    }

    override fun onCellIdleHide() {
        super.onCellIdleHide()
        mAllowTextAnim = true
    }

    /**
     * Closing the gate right after start stops later transformPage calls in the same swipe from
     * restarting the replay.
     */
    private fun animText() {
        mTextAnimator.start()
        mAllowTextAnim = false
    }

    private fun clearImageLoaderTask() {
        mLogoImage?.let {
            ImageLoader.clear(context, it)
        }
    }

    /**
     * Uses the views bound in onViewCreated, so it must not run before that; reopening the gate
     * lets a reused card replay its text.
     */
    override fun onDestroy() {
        super.onDestroy()
        mAllowTextAnim = true
        unregisterTiltEffect(mText2!!)
        unregisterTiltEffect(mText1!!)
        unregisterTiltEffect(mLogoImage!!)
        clearImageLoaderTask()
    }

    private fun alpha(view: View, alpha: Float) {
        AppLogger.log("transformPage alpha=$alpha")
        view.alpha = alpha
    }

    override fun transformPage(page: View, position: Float) {
        super.transformPage(page, position)
        AppLogger.log("transformPage position=$position  progress=${1 - abs(position)}")
        // Pages more than one width away are left untouched.
        if (abs(position) > 1f) return
        // Only a page that is partly or fully on screen and has an open gate starts the replay.
        if (abs(position) < 1f && mAllowTextAnim) {
            animText()
        }
        // FloatEvaluator gives start + fraction × (end − start); at position 0.5 the fraction is
        // 0.5, so alpha is 0.5 and the offset is half of 30dp, sliding to 0 when centred.
        val alpha = mAlphaEvaluator.evaluate(1 - abs(position), 0f, 1f)
        val translate = mTranslateEvaluator.evaluate(1 - abs(position), mTranslateHeight, 0f)
        alpha(mText1!!, alpha)
        alpha(mText2!!, alpha)
        alpha(mLogoImage!!, alpha)
        translate(mText1!!, translate)
        translate(mText2!!, translate)
        translate(mLogoImage!!, translate)
    }

}
