/*
 * A FrameLayout that draws a rounded card with per-corner radii and a shadow, handing all
 * background work to one CardBackgroundStrategy picked by API level in the companion object. The
 * constructor reads styled attributes into a background color, radii, elevations, flags and
 * paddings, then passes them to the strategy through the inner CardDelegateImpl, which is the
 * strategy's only view of the card. Public setters update a local flag first and then call the
 * strategy, which calls back through the delegate to set the background, padding and minimum size.
 * Outside padding calls are ignored: the real padding is always shadow insets plus contentPadding.
 */
package com.kwai.module.component.widget.roundcardview

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.Px

class RoundCardView : FrameLayout {

    /**
     * Content insets that are added on top of the shadow insets; filled from attributes and
     * exposed through the contentPadding getters.
     */
    private val contentPadding = Rect()
    /**
     * Holds the last shadow padding a strategy applied, without content padding.
     */
    private val shadowBounds = Rect()
    private val delegate = CardDelegateImpl()

    /**
     * The minimums the caller asked for, from XML or setMinimumWidth/Height; the delegate only
     * raises the view's minimum above these.
     */
    private var minWidth = 0
    private var minHeight = 0
    private var useCompatPaddingFlag = false
    private var preventCornerOverlapFlag = true
    /**
     * Backing flag for clipEnable, exposed to strategies as isBackgroundReady.
     */
    private var clipEnabled = false

    /**
     * The callback surface each strategy uses to read the card's flags and write its background,
     * padding and minimum size.
     */
    private inner class CardDelegateImpl : CardHost {
        private var backgroundDrawable: Drawable? = null

        /**
         * Reads the outer clipEnable, so strategies see the current clip flag.
         */
        override val isBackgroundReady: Boolean
            get() = clipEnable

        override fun setCardBackground(drawable: Drawable) {
            // Kept here so getCardBackground can return the exact drawable strategies cast back to
            // their own type.
            backgroundDrawable = drawable
            setBackgroundDrawable(drawable)
        }

        override fun getCardBackground(): Drawable {
            // The !! throws if a strategy asks before any background has been set.
            return backgroundDrawable!!
        }

        override fun getCardView(): View {
            return this@RoundCardView
        }

        override fun getUseCompatPadding(): Boolean {
            return this@RoundCardView.getUseCompatPadding()
        }

        override fun getPreventCornerOverlap(): Boolean {
            return preventCornerOverlap
        }

        override fun setMinWidthHeightInternal(width: Int, height: Int) {
            // Calls super directly so the card's own setMinimumWidth override does not overwrite
            // minWidth; e.g. with minWidth 40, a request of 24 is ignored and 60 is applied.
            if (width > minWidth) {
                super@RoundCardView.setMinimumWidth(width)
            }

            if (height > minHeight) {
                super@RoundCardView.setMinimumHeight(height)
            }
        }

        override fun setShadowPadding(left: Int, top: Int, right: Int, bottom: Int) {
            shadowBounds.set(left, top, right, bottom)
            // Goes through super because this class's setPadding is a no-op; e.g. shadow 4 plus
            // content 8 gives padding 12 on that side.
            super@RoundCardView.setPadding(left + contentPadding.left, top + contentPadding.top,
                    right + contentPadding.right, bottom + contentPadding.bottom)
        }
    }

    /**
     * Returns the left padding used to inset the card's content.
     */
    @get:Px
    val contentPaddingLeft: Int
        get() = contentPadding.left

    /**
     * Returns the right padding used to inset the card's content.
     */
    @get:Px
    val contentPaddingRight: Int
        get() = contentPadding.right

    /**
     * Returns the top padding used to inset the card's content.
     */
    @get:Px
    val contentPaddingTop: Int
        get() = contentPadding.top

    /**
     * Returns the bottom padding used to inset the card's content.
     */
    @get:Px
    val contentPaddingBottom: Int
        get() = contentPadding.bottom

    companion object {

        /**
         * The theme's colorBackground, read only when no card background color is given.
         */
        private val THEME_ATTRS = intArrayOf(android.R.attr.colorBackground)
        private val IMPLEMENTATION: CardBackgroundStrategy

        init {
            // The strategy is picked once per process and shared by every RoundCardView, so
            // per-card state lives only in the delegate and its drawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                IMPLEMENTATION = Api21CardViewImpl()
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                IMPLEMENTATION = RoundRectDrawerRegistrar()
            } else {
                IMPLEMENTATION = BaseCardViewImpl()
            }
            // Runs once when the companion initializes, before any card is built.
            IMPLEMENTATION.initStatic()
        }
    }

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0) {}

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        // Falls back to the RoundCardView style for anything the layout and theme leave unset.
        val a = context.obtainStyledAttributes(
                attrs, R.styleable.RoundCardView, defStyleAttr, R.style.RoundCardView)

        val backgroundColor: ColorStateList?
        if (a.hasValue(R.styleable.RoundCardView_cardBackgroundColor)) {
            backgroundColor = a.getColorStateList(R.styleable.RoundCardView_cardBackgroundColor)
        } else {
            // There isn't one set, so we'll compute one based on the theme's
            // colorBackground attribute
            val aa = context.obtainStyledAttributes(THEME_ATTRS)
            // Falls back to 0 if the theme lacks the attribute; its HSV value is 0, which selects
            // the dark background.
            val themeColorBackground = aa.getColor(0, 0)
            aa.recycle()

            // If the theme colorBackground is light, use our own light color, otherwise dark
            val hsv = FloatArray(3)
            // hsv[2] is brightness from 0 to 1, so a theme color brighter than 0.5 gets the light
            // card color.
            Color.colorToHSV(themeColorBackground, hsv)
            backgroundColor = ColorStateList.valueOf(
                    if (hsv[2] > 0.5f)
                        resources.getColor(R.color.roundcardview_light_background)
                    else
                        resources.getColor(R.color.roundcardview_dark_background))
        }

        val defCornerRadius = a.getDimension(R.styleable.RoundCardView_cardCornerRadius, 0f)
        // Starts uniform, then each corner is overwritten by its own attribute, which falls back
        // to cardCornerRadius; e.g. 8 with cardTopLeftRadius 16 gives 16, 8, 8, 8.
        val radius = RadiusParam(defCornerRadius, defCornerRadius, defCornerRadius, defCornerRadius)

        val topLeftRadius = a.getDimension(R.styleable.RoundCardView_cardTopLeftRadius, defCornerRadius)
        val topRightRadius = a.getDimension(R.styleable.RoundCardView_cardTopRightRadius, defCornerRadius)
        val bottomLeftRadius = a.getDimension(R.styleable.RoundCardView_cardBottomLeftRadius, defCornerRadius)
        val bottomRightRadius = a.getDimension(R.styleable.RoundCardView_cardBottomRightRadius, defCornerRadius)

        radius.topLeftRadius = topLeftRadius
        radius.topRightRadius = topRightRadius
        radius.bottomLeftRadius = bottomLeftRadius
        radius.bottomRightRadius = bottomRightRadius

        val elevation = a.getDimension(R.styleable.RoundCardView_cardElevation, 0f)
        var maxElevation = a.getDimension(R.styleable.RoundCardView_cardMaxElevation, 0f)
        useCompatPaddingFlag = a.getBoolean(R.styleable.RoundCardView_cardUseCompatPadding, false)
        preventCornerOverlapFlag = a.getBoolean(R.styleable.RoundCardView_cardPreventCornerOverlap, true)
        clipEnabled = a.getBoolean(R.styleable.RoundCardView_cardClipEnable, false)
        // A single contentPadding serves as the default for each side; a side-specific attribute
        // overrides it.
        val defaultPadding = a.getDimensionPixelSize(R.styleable.RoundCardView_contentPadding, 0)
        contentPadding.left = a.getDimensionPixelSize(R.styleable.RoundCardView_contentPaddingLeft, defaultPadding)
        contentPadding.top = a.getDimensionPixelSize(R.styleable.RoundCardView_contentPaddingTop, defaultPadding)
        contentPadding.right = a.getDimensionPixelSize(R.styleable.RoundCardView_contentPaddingRight, defaultPadding)
        contentPadding.bottom = a.getDimensionPixelSize(R.styleable.RoundCardView_contentPaddingBottom, defaultPadding)
        // Max elevation is kept at least as large as elevation, e.g. elevation 6 with max 2
        // becomes 6.
        if (elevation > maxElevation) {
            maxElevation = elevation
        }
        // Read before initialize, because initialize can call setMinWidthHeightInternal, which
        // compares against these.
        minWidth = a.getDimensionPixelSize(R.styleable.RoundCardView_android_minWidth, 0)
        minHeight = a.getDimensionPixelSize(R.styleable.RoundCardView_android_minHeight, 0)
        a.recycle()

        // Runs last, since the strategy reads flags and paddings back through the delegate during
        // initialize.
        IMPLEMENTATION.initialize(delegate, context, backgroundColor, radius, elevation, maxElevation)
    }

    /**
     * Outside padding is dropped; only the delegate's setShadowPadding sets padding, through
     * super.
     */
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {}

    override fun setPaddingRelative(start: Int, top: Int, end: Int, bottom: Int) {}

    /**
     * The strategy draws through its drawable's onDispatchDraw before the children, so they appear
     * on top of it.
     */
    override fun dispatchDraw(canvas: Canvas) {
        IMPLEMENTATION.drawBackground(delegate, canvas)
        super.dispatchDraw(canvas)
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    /**
     * Returns whether padding for the shadow was requested via [setUseCompatPadding].
     */
    fun getUseCompatPadding(): Boolean {
        return useCompatPaddingFlag
    }

    /**
     * Sets whether padding should be added for the shadow. Changing this value updates the
     * card background and its padding.
     *
     * @param useCompatPadding `true` if padding should be added for the shadow.
     */
    fun setUseCompatPadding(useCompatPadding: Boolean) {
        // Acts only on a real change; Api21CardViewImpl then redoes its padding, while
        // BaseCardViewImpl does nothing.
        if (useCompatPaddingFlag != useCompatPadding) {
            this.useCompatPaddingFlag = useCompatPadding
            IMPLEMENTATION.initializeBackground(delegate)
        }
    }

    /**
     * Whether extra padding is added to keep the content from overlapping the rounded corners.
     * Changing this value recalculates the padding.
     */
    var preventCornerOverlap: Boolean
        get() = preventCornerOverlapFlag
        set(preventCornerOverlap) {
            if (preventCornerOverlap != preventCornerOverlapFlag) {
                preventCornerOverlapFlag = preventCornerOverlap
                // Only on a real change; the strategy recomputes padding from the new flag read
                // through the delegate.
                IMPLEMENTATION.recalculatePadding(delegate)
            }
        }

    /**
     * The corner radii of the card.
     */
    val radius: RadiusParam
        get() {
            return IMPLEMENTATION.getCornerRadii(delegate)
        }

    /**
     * Sets the same radius on all four corners.
     */
    fun setRadius(radius: Float) {
        // All four corners get the same value, so the strategy treats them as uniform.
        this.setCornerRadii(radius, radius, radius, radius)
    }

    /**
     * Elevation of the card in pixels.
     */
    var cardElevation: Float
        get() = IMPLEMENTATION.getElevation(delegate)
        set(elevation) {
            IMPLEMENTATION.setElevation(delegate, elevation)
        }
    /**
     * Only a real change reaches the strategy, which reads the new value through
     * isBackgroundReady; Api21CardViewImpl ignores it.
     */
    var clipEnable: Boolean
        get() = clipEnabled
        set(value) {
            if (value != clipEnabled) {
                clipEnabled = value
                IMPLEMENTATION.updateClipEnable(delegate)
            }
        }

    /**
     * Maximum elevation of the card in pixels.
     */
    var maxCardElevation: Float
        get() = IMPLEMENTATION.getMaxElevation(delegate)
        set(maxElevation) {
            // Routed to the strategy's setRadius, which takes a max elevation and recomputes
            // padding from it.
            IMPLEMENTATION.setRadius(delegate, maxElevation)
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // For strategies other than Api21CardViewImpl, EXACTLY and AT_MOST sizes are raised to the
        // strategy's rounded-up minimum; e.g. a minimum of 24.3 turns AT_MOST 20 into AT_MOST 25.
        // UNSPECIFIED specs pass through unchanged.
        if (IMPLEMENTATION !is Api21CardViewImpl) {
            val widthMode = MeasureSpec.getMode(widthMeasureSpec)
            var width = widthMeasureSpec
            when (widthMode) {
                MeasureSpec.EXACTLY, MeasureSpec.AT_MOST ->
                    width = MeasureSpec.makeMeasureSpec(
                            Math.max(Math.ceil(IMPLEMENTATION.getMinWidth(delegate).toDouble()).toInt(), MeasureSpec.getSize(widthMeasureSpec)), widthMode)
            }
            val heightMode = MeasureSpec.getMode(heightMeasureSpec)
            var height = heightMeasureSpec
            when (heightMode) {
                MeasureSpec.EXACTLY, MeasureSpec.AT_MOST ->
                    height = MeasureSpec.makeMeasureSpec(
                            Math.max(Math.ceil(IMPLEMENTATION.getMinHeight(delegate).toDouble()).toInt(), MeasureSpec.getSize(heightMeasureSpec)), heightMode)
            }
            super.onMeasure(width, height)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }

    }

    /**
     * Updates the background color of the card.
     *
     * @param color The new color to set for the card background
     */
    fun setCardBackgroundColor(@ColorInt color: Int) {
        // Wrapped in a single-state ColorStateList, so the card has the same color in every state.
        IMPLEMENTATION.setBackgroundColor(delegate, ColorStateList.valueOf(color))
    }

    /**
     * Updates the background color of the card.
     *
     * @param color The new [ColorStateList] to use for the background
     */
    fun setCardBackgroundColor(color: ColorStateList) {
        IMPLEMENTATION.setBackgroundColor(delegate, color)
    }

    /**
     * @return The background color of the card
     */
    fun getCardBackgroundColor(): ColorStateList {
        return IMPLEMENTATION.getBackgroundColor(delegate)
    }

    /**
     * Recorded so the delegate never lowers the minimum below what the caller set.
     */
    override fun setMinimumWidth(minWidth: Int) {
        this.minWidth = minWidth
        super.setMinimumWidth(minWidth)
    }

    override fun setMinimumHeight(minHeight: Int) {
        this.minHeight = minHeight
        super.setMinimumHeight(minHeight)
    }

    fun setCornerRadii(radiusLeftTop : Float, radiusRightTop : Float,
                       radiusRightBottom : Float, radiusLeftBottom : Float) {
        // Builds a new RadiusParam from the four values in the order given; BaseCardViewImpl then
        // recomputes minimum size and padding, while Api21CardViewImpl only updates its drawable.
        val radius = RadiusParam(radiusLeftTop, radiusRightTop,
                radiusRightBottom, radiusLeftBottom)
        IMPLEMENTATION.setCornerRadii(delegate, radius)
    }
}
