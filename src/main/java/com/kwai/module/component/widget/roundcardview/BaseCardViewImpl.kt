/*
 * Draws the card's shadow itself through a RoundRectDrawableWithShadow built from resources,
 * color, radii, elevation and max elevation, and installed as the host's background. Every later
 * call casts the host background back to that type, so initialize must run first. Each change that
 * affects shadow geometry (radii, max elevation, corner overlap) ends in updateMinSizeAndPadding,
 * which copies the drawable's shadow insets into host padding and raises the host's minimum size.
 * initStatic installs a RoundRectPathPainter on the drawable class, and RoundCardView's companion
 * calls it once when it picks this strategy.
 */
package com.kwai.module.component.widget.roundcardview

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF

open class BaseCardViewImpl : CardBackgroundStrategy {
    init {
        RectF()
    }

    private fun createRoundRectDrawable(context: Context, backgroundColor: ColorStateList?,
                                        radius: RadiusParam, elevation: Float, maxElevation: Float): RoundRectDrawableWithShadow {
        val resources = context.resources
        return RoundRectDrawableWithShadow(resources, backgroundColor, radius, elevation,
                maxElevation)
    }

    private fun getRoundRectDrawableWithShadow(host: CardHost): RoundRectDrawableWithShadow {
        // Throws ClassCastException if the background was not installed by initialize.
        return host.getCardBackground() as RoundRectDrawableWithShadow
    }

    override fun drawBackground(host: CardHost, canvas: Canvas) {
        getRoundRectDrawableWithShadow(host).onDispatchDraw(canvas)
    }

    override fun initialize(host: CardHost, context: Context, backgroundColor: ColorStateList?,
                            radius: RadiusParam, elevation: Float, maxElevation: Float) {
        val background = createRoundRectDrawable(context,
                backgroundColor, radius, elevation, maxElevation)
        // Both flags are pushed into the drawable before it becomes the background, so the first
        // padding pass already reflects them.
        background.setPreventCornerOverlap(host.getPreventCornerOverlap())
        // Clipping follows the host's isBackgroundReady, which RoundCardView maps to its
        // clipEnable flag.
        background.setClipEnable(host.isBackgroundReady)
        host.setCardBackground(background)
        updateMinSizeAndPadding(host)
    }

    override fun setElevation(host: CardHost, elevation: Float) {
        getRoundRectDrawableWithShadow(host).setElevation(elevation)
    }

    override fun updateClipEnable(host: CardHost) {
        getRoundRectDrawableWithShadow(host).setClipEnable(host.isBackgroundReady)
    }

    override fun getMinWidth(host: CardHost): Float {
        return getRoundRectDrawableWithShadow(host).getMinWidth()
    }

    override fun getMinHeight(host: CardHost): Float {
        return getRoundRectDrawableWithShadow(host).getMinHeight()
    }

    override fun initStatic() {
        // Set on the drawable class rather than on one instance, so this one call covers every
        // card drawn with this strategy.
        RoundRectDrawableWithShadow.setPathPainter(RoundRectPathPainter())
    }

    override fun getMaxElevation(host: CardHost): Float {
        return getRoundRectDrawableWithShadow(host).getMaxElevation()
    }

    override fun recalculatePadding(host: CardHost) {
        // Pushes the host's flag into the drawable first, then recomputes minimum size and padding
        // from the updated drawable.
        getRoundRectDrawableWithShadow(host).setPreventCornerOverlap(host.getPreventCornerOverlap())
        updateMinSizeAndPadding(host)
    }

    override fun getElevation(host: CardHost): Float {
        return getRoundRectDrawableWithShadow(host).getElevation()
    }

    override fun setBackgroundColor(host: CardHost, color: ColorStateList) {
        getRoundRectDrawableWithShadow(host).setColor(color)
    }

    override fun getBackgroundColor(host: CardHost): ColorStateList {
        return getRoundRectDrawableWithShadow(host).getColor()!!
    }

    override fun setCornerRadii(host: CardHost, radius: RadiusParam) {
        getRoundRectDrawableWithShadow(host).setRadius(radius)
        // Radii change the shadow geometry, so minimum size and padding are recomputed right
        // after.
        updateMinSizeAndPadding(host)
    }

    override fun getCornerRadii(host: CardHost): RadiusParam {
        return getRoundRectDrawableWithShadow(host).getRadius()
    }

    override fun setRadius(host: CardHost, maxElevation: Float) {
        // Despite the name, this sets the drawable's max elevation, which RoundCardView's
        // maxCardElevation setter routes here.
        getRoundRectDrawableWithShadow(host).setMaxElevation(maxElevation)
        updateMinSizeAndPadding(host)
    }

    /**
     * Left empty, so toggling compat padding on RoundCardView changes nothing in this strategy.
     */
    override fun initializeBackground(host: CardHost) {
    }

    /**
     * Fills a Rect with the drawable's shadow insets, applies rounded-up minimum sizes, then sets
     * those insets as shadow padding.
     */
    fun updateMinSizeAndPadding(host: CardHost) {
        val insets = Rect()
        getRoundRectDrawableWithShadow(host).getShadowPadding(insets)
        // Rounded up so a fractional minimum such as 20.5 becomes 21 rather than 20; the host
        // raises its minimum only above its own stored value.
        host.setMinWidthHeightInternal(Math.ceil(getMinWidth(host).toDouble()).toInt(), Math.ceil(getMinHeight(host).toDouble()).toInt())
        host.setShadowPadding(insets.left, insets.top, insets.right, insets.bottom)
    }
}
