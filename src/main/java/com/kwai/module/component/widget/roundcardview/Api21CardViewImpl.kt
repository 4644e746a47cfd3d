/*
 * Backs a card with a RoundRectDrawable and leaves the shadow to the platform: initialize turns on
 * outline clipping and sets the view's own elevation. Every later call casts the host's background
 * back to RoundRectDrawable, so initialize must run before any of them. setRadius takes a max
 * elevation, not a radius. It passes that value, with the host's compat-padding and corner-overlap
 * flags, into the drawable's padding, and then updatePaddingForShadow turns it into host shadow
 * padding. initializeBackground and recalculatePadding both send the drawable's current max
 * elevation back through that same path.
 */
package com.kwai.module.component.widget.roundcardview

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import androidx.annotation.RequiresApi

/**
 * Card implementation for API 21 and above, using the platform elevation and outline clipping.
 */
@RequiresApi(21)
class Api21CardViewImpl : CardBackgroundStrategy {
    private fun getRoundRectDrawable(host: CardHost): RoundRectDrawable {
        // Throws ClassCastException if the host background is not a RoundRectDrawable, for example
        // before initialize has set one.
        return host.getCardBackground() as RoundRectDrawable
    }

    /**
     * Left empty, so toggling the host's clip flag changes nothing here; outline clipping set in
     * initialize stays on.
     */
    override fun updateClipEnable(host: CardHost) {
    }

    override fun initStatic() {
        // Ignored.
    }

    override fun initialize(host: CardHost, context: Context, backgroundColor: ColorStateList?,
                            radius: RadiusParam, elevation: Float,
                            maxElevation: Float) {
        val background = RoundRectDrawable(backgroundColor, radius)
        host.setCardBackground(background)
        val cardView = host.getCardView()
        // The platform derives the view outline from the background drawable by default, so this
        // clips children to the card's shape.
        cardView.setClipToOutline(true)
        cardView.setElevation(elevation)
        // maxElevation is not kept on the view; it goes only into the drawable's padding through
        // setRadius.
        setRadius(host, maxElevation)
    }

    override fun setElevation(host: CardHost, elevation: Float) {
        host.getCardView().setElevation(elevation)
    }

    override fun setBackgroundColor(host: CardHost, color: ColorStateList) {
        getRoundRectDrawable(host).setColor(color)
    }

    override fun setCornerRadii(host: CardHost, radius: RadiusParam) {
        getRoundRectDrawable(host).setRadius(radius)
    }

    override fun getElevation(host: CardHost): Float {
        return host.getCardView().getElevation()
    }

    override fun drawBackground(host: CardHost, canvas: Canvas) {
        getRoundRectDrawable(host).onDispatchDraw(canvas)
    }

    override fun getMinWidth(host: CardHost): Float {
        // The minimum is twice the largest corner radius, e.g. radii 4, 8, 12 and 6 give 24;
        // getMinHeight uses the same rule.
        return getCornerRadii(host).maxRadius * 2
    }

    override fun getMinHeight(host: CardHost): Float {
        return getCornerRadii(host).maxRadius * 2
    }

    override fun getBackgroundColor(host: CardHost): ColorStateList {
        // The !! throws if the drawable currently holds no color.
        return getRoundRectDrawable(host).getColor()!!
    }

    override fun getCornerRadii(host: CardHost): RadiusParam {
        return getRoundRectDrawable(host).getRadius()
    }

    override fun setRadius(host: CardHost, maxElevation: Float) {
        getRoundRectDrawable(host).setPadding(maxElevation, host.getUseCompatPadding(), host.getPreventCornerOverlap())
        updatePaddingForShadow(host)
    }

    override fun getMaxElevation(host: CardHost): Float {
        return getRoundRectDrawable(host).getMaxElevation()
    }

    override fun initializeBackground(host: CardHost) {
        setRadius(host, getMaxElevation(host))
    }

    override fun recalculatePadding(host: CardHost) {
        setRadius(host, getMaxElevation(host))
    }

    fun updatePaddingForShadow(host: CardHost) {
        // With compat padding off, the shadow padding is zeroed, so the host's padding becomes
        // just its content padding.
        if (!host.getUseCompatPadding()) {
            host.setShadowPadding(0, 0, 0, 0)
            return
        }
        val maxElevation = getMaxElevation(host)
        val radius = getCornerRadii(host)
        // Padding is only derived for uniform corners; with mixed radii this returns early and
        // leaves the previous shadow padding in place.
        if (!radius.isUniform) return
        val radiusVal = radius.topLeftRadius
        // Rounded up to whole pixels, e.g. 3.2 becomes 4, so content is never inset less than the
        // computed shadow.
        val hOffset = Math.ceil(RoundRectDrawableWithShadow.calculateHorizontalPadding(maxElevation, radiusVal, host.getPreventCornerOverlap()).toDouble()).toInt()
        val vOffset = Math.ceil(RoundRectDrawableWithShadow.calculateVerticalPadding(maxElevation, radiusVal, host.getPreventCornerOverlap()).toDouble()).toInt()
        host.setShadowPadding(hOffset, vOffset, hOffset, vOffset)
    }
}
