package com.velbeno.gifshow.album.viewbinder

import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.velbeno.gifshow.album.widget.ScrollableLayout
import com.velbeno.gifshow.base.fragment.IAlbumViewBinder

/**
 * Nullable references for the home screen's scrollable layout, pager and header; null until
 * assigned.
 */
abstract class AbsAlbumHomeFragmentViewBinder(fragment: Fragment) : IAlbumViewBinder {
    var scrollableLayout: ScrollableLayout? = null
    var viewPager: ViewPager? = null
    var headerView: View? = null
}
