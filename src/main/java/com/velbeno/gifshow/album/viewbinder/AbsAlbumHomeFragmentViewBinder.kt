package com.velbeno.gifshow.album.viewbinder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel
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

    /** Inflates this binder's layout; the caller adds the view to its parent. */
    abstract fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View

    /** Lets the binder take the user's events from the view model; true when it did. */
    abstract fun onInterceptUserEvent(viewModel: AlbumAssetViewModel?): Boolean
}
