/*
 * Builds a swipeable home card from seven image views whose pictures are loaded from files in the
 * filter's animation resource folder, and animates them by page offset. onViewCreated finds the
 * views, sizes and places them with ScreenScaleUtils and DensityUtils, starts the image loads and
 * registers tilt effects. transformPage then fades, rotates and slides the views as the page
 * moves, and onDestroy cancels the loads. The view fields are lateinit, so transformPage and
 * onDestroy need onViewCreated to have run first.
 */
package com.kwai.inch.home.cell.card

import android.animation.FloatEvaluator
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.kwai.common.android.DensityUtils
import com.kwai.common.util.FileUriUtils
import com.kwai.inch.home.cell.CellCard
import com.kwai.inch.utils.ScreenScaleUtils
import com.kwai.modules.imageloader.ImageLoader
import com.drarotro.inch.R
import java.io.File

class ForestMossCard(context: Context) : CellCard(context) {
    private lateinit var mC1: ImageView
    private lateinit var mC2: ImageView
    private lateinit var mC3: ImageView
    private lateinit var mLogo1: ImageView
    private lateinit var mLogo2: ImageView
    private lateinit var mDImage: ImageView
    private lateinit var mShadow: ImageView
    private var mPos: Float = 0.toFloat()
    /**
     * FloatEvaluator keeps no state, so one instance serves all three translation calls in
     * transformPage.
     */
    private val mTranslateEvaluator = FloatEvaluator()
    /**
     * Slide distance used both by logo 1 and, in reverse, by the d image.
     */
    private var mLogo1TansH: Int = DensityUtils.dp(35f)
    private var mLogo2TansH: Int = DensityUtils.dp(50f)

    /**
     * Cancels pending loads on every view that onViewCreated loads into, including the shadow,
     * which is only loaded and never animated.
     */
    private fun clearImageLoaderTask() {
        ImageLoader.clear(context, mC1)
        ImageLoader.clear(context, mC2)
        ImageLoader.clear(context, mC3)
        ImageLoader.clear(context, mShadow)
        ImageLoader.clear(context, mLogo1)
        ImageLoader.clear(context, mLogo2)
        ImageLoader.clear(context, mDImage)
    }

    /**
     * Uses the mInflater field and inflates with attachToRoot false, so the root gets layout
     * params generated from this card but is not added here.
     */
    override fun onCreateView(inflater: LayoutInflater): View? =
        mInflater.inflate(R.layout.forest_moss_layout, this, false)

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
        mLogo1 = view.findViewById(R.id.logo1_iv)
        mLogo2 = view.findViewById(R.id.logo2_iv)
        mDImage = view.findViewById(R.id.d_iv)
        mShadow = view.findViewById(R.id.shadow_iv)

        // Top-left pivots make the rotations in transformPage swing c1 and c3 about their top-left
        // corners.
        mC1.pivotX = 0f
        mC1.pivotY = 0f
        mC3.pivotX = 0f
        mC3.pivotY = 0f

        (mC1.layoutParams as FrameLayout.LayoutParams).apply {
            width = ScreenScaleUtils.s_width(435f).toInt()
            height = ScreenScaleUtils.s_height(367f).toInt()
        }.also {
            // Assigning layoutParams back makes the view lay out again, so the new size takes
            // effect.
            mC1.layoutParams = it
        }
        // A negative x puts c1 partly past the card's left edge.
        mC1.x = -ScreenScaleUtils.s_width(82f)
        mC1.y = ScreenScaleUtils.s_height(38f)
        val animResourcePath = filter.animResourcePath
        animResourcePath.run {
            File(this + File.separator + "c1@3x.png")
        }.also { path ->
            ImageLoader.loadUri(mC1, FileUriUtils.fromFile(path))
        }

        (mC2.layoutParams as FrameLayout.LayoutParams).apply {
            width = ScreenScaleUtils.s_width(392.2f).toInt()
            height = ScreenScaleUtils.s_height(327.7f).toInt()
        }.also {
            mC2.layoutParams = it
        }
        mC2.x = ScreenScaleUtils.s_width(86.8f)
        mC2.y = ScreenScaleUtils.s_height(206.1f)
        animResourcePath.run {
            File(this + File.separator + "c2@3x.png")
        }.also { path ->
            ImageLoader.loadUri(mC2, FileUriUtils.fromFile(path))
        }

        (mC3.layoutParams as FrameLayout.LayoutParams).apply {
            width = ScreenScaleUtils.s_width(355.9f).toInt()
            height = ScreenScaleUtils.s_height(355.9f).toInt()
        }.also {
            mC3.layoutParams = it
        }
        mC3.x = -ScreenScaleUtils.s_width(152f)
        mC3.y = ScreenScaleUtils.s_height(317.6f)
        animResourcePath.run {
            File(this + File.separator + "c3@3x.png")
        }.also { path ->
            ImageLoader.loadUri(mC3, FileUriUtils.fromFile(path))
        }

        // The shadow's size and place are not set here, so it keeps those from the layout file.
        animResourcePath.run {
            File(this + File.separator + "shadow@3x.png")
        }.also { path ->
            ImageLoader.loadUri(mShadow, FileUriUtils.fromFile(path))
        }

        (mLogo1.layoutParams as FrameLayout.LayoutParams).apply {
            width = ScreenScaleUtils.s_width(142f).toInt()
            height = ScreenScaleUtils.s_height(143f).toInt()
            // The bottom margin adds a fixed dp(234) to a screen-scaled part, so only the second
            // part follows ScreenScaleUtils.
            bottomMargin = DensityUtils.dp(234f) + ScreenScaleUtils.s_height(65f).toInt()
        }.also {
            mLogo1.layoutParams = it
        }
        animResourcePath.run {
            File(this + File.separator + "logo-1@3x.png")
        }.also { path ->
            ImageLoader.loadUri(mLogo1, FileUriUtils.fromFile(path))
        }

        (mLogo2.layoutParams as FrameLayout.LayoutParams).apply {
            width = ScreenScaleUtils.s_width(107f).toInt()
            height = ScreenScaleUtils.s_height(52f).toInt()
            bottomMargin = DensityUtils.dp(234f) + ScreenScaleUtils.s_height(96f).toInt()
        }.also {
            mLogo2.layoutParams = it
        }
        animResourcePath.run {
            File(this + File.separator + "logo-2@3x.png")
        }.also { path ->
            ImageLoader.loadUri(mLogo2, FileUriUtils.fromFile(path))
        }
        animResourcePath.run {
            File(this + File.separator + "d@3x.png")
        }.also { path ->
            ImageLoader.loadUri(mDImage, FileUriUtils.fromFile(path))
        }
        // ImageView.setColorFilter(int) tints the d image with this color in SRC_ATOP mode.
        mDImage.setColorFilter(Color.parseColor("#c1fff1"))

        registerTiltEffect(mLogo1, DensityUtils.dp(5f), DensityUtils.dp(5f))
        // Logo 2 gets twice the tilt amounts given to logo 1 and the d image.
        registerTiltEffect(mLogo2, DensityUtils.dp(10f), DensityUtils.dp(10f))
        registerTiltEffect(mDImage, DensityUtils.dp(5f), DensityUtils.dp(5f))
    }

    override fun transformPage(page: View, position: Float) {
        super.transformPage(page, position)
        mPos = position
        // Outside -1..1 the views keep whatever values the last in-range call set, although the
        // base call and mPos still run.
        when {
            position > 1 -> return
            position < -1 -> return
        }

        // The pivot is read on each call because the width is only known after layout, which makes
        // c2 turn about its top-right corner.
        mC2.pivotX = mC2.width.toFloat()
        mC2.pivotY = 0f
        // Alpha falls linearly with distance, e.g. position -0.25 gives 0.75 and ±1 gives 0.
        mC1.alpha = 1 - Math.abs(position)
        mC2.alpha = 1 - Math.abs(position)
        mC3.alpha = 1 - Math.abs(position)
        mLogo1.alpha = 1 - Math.abs(position)
        mLogo2.alpha = 1 - Math.abs(position)
        mDImage.alpha = 1 - Math.abs(position)
        // Rotations grow with distance: at 0.5, c1 goes 8 to 13 degrees, c2 -10 to -17.5 and c3 15
        // to 25.
        mC1.rotation = 8 + 10f * Math.abs(position)
        mC2.rotation = -10 + -15f * Math.abs(position)
        mC3.rotation = 15 + 20f * Math.abs(position)

        // Result is start + fraction * (end - start); at position 0 logo 1 sits dp(35) down and
        // rises to 0 at ±1.
        mTranslateEvaluator.evaluate(1 - Math.abs(position), 0, mLogo1TansH).also {
            mLogo1.translationY = it
        }
        mTranslateEvaluator.evaluate(1 - Math.abs(position), 0, mLogo2TansH).also {
            mLogo2.translationY = it
        }
        // Start and end are swapped here, so the d image is at 0 when centred and moves down by
        // dp(35) at ±1.
        mTranslateEvaluator.evaluate(1 - Math.abs(position), mLogo1TansH, 0f).also {
            mDImage.translationY = it
        }
    }
}
