/*
 * Vertical menu item that shows an icon above a title, built by inflating item_crop_menu into
 * itself. The three-argument constructor does all the setup. It binds the child views, applies the
 * optional menuTitle and menuIcon XML attributes, and then sets a 64dp minimum width, a centred
 * vertical layout and 2dp padding. setSelected passes the selected state down to the icon
 * container and the title. It also dims the icon and title to 70% opacity when the item is not
 * selected.
 */
package com.kwai.component.clip.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.kwai.common.android.DimenUtils
import com.kwai.common.android.view.ViewLayoutUtils
import com.kwai.component.clip.R

class CompositionMenuItemView : LinearLayout {
    private val menuIconLayout: RelativeLayout
    private val menuIcon: ImageView
    private val menuTitle: TextView

    /**
     * The shorter constructors delegate to the full one, so the child views are always bound.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?)
            : this(context, attrs, 0)

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {

        val inflater = LayoutInflater.from(context)
        // attachToRoot true puts the layout's children under this view, which the findViewById
        // calls below rely on.
        inflater.inflate(R.layout.item_crop_menu, this, true)
        menuIconLayout = findViewById(R.id.menu_icon_rl)
        menuIcon = findViewById(R.id.menu_icon)
        menuTitle = findViewById(R.id.menu_title)

        // When created from code, attrs is null, so the icon and title stay empty until the
        // setters are called.
        attrs?.let {
            val a: TypedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.CompositionMenuItemView
            )

            val menuTitleText =
                a.getString(R.styleable.CompositionMenuItemView_menuTitle)
            val menuIconId = a.getDrawable(R.styleable.CompositionMenuItemView_menuIcon)
            // Both attribute values are read before recycle and applied afterwards.
            a.recycle()

            setMenuIcon(menuIconId)
            setMenuTitle(menuTitleText)
        }

        minimumWidth = DimenUtils.dpToPx(64f)
        // These values are set after the super constructor has read the XML attributes, so they
        // override any orientation, gravity or padding given in the layout.
        orientation = VERTICAL
        gravity = Gravity.CENTER
        ViewLayoutUtils.setPadding(this, DimenUtils.dpToPx(2f))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun setMenuIcon(@DrawableRes iconResId: Int) {
        menuIcon.setImageResource(iconResId)
    }

    fun setMenuIcon(drawable: Drawable?) {
        menuIcon.setImageDrawable(drawable)
    }

    fun setMenuTitle(title: String?) {
        menuTitle.text = title
    }

    /**
     * Call super first. Selected-state drawables on the icon container and title then follow. Only
     * the icon and title get the alpha change, not the container.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        menuIconLayout.isSelected = selected
        menuTitle.isSelected = selected
        menuIcon.alpha = if (selected) 1f else 0.7f
        menuTitle.alpha = if (selected) 1f else 0.7f

    }
}
