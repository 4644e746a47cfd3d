package com.velbeno.gifshow.album.preview

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/** The album preview's pager, one picked or listed media a page. */
class PreviewViewPager @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ViewPager(context, attrs)
