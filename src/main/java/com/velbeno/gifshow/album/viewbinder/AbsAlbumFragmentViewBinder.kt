package com.velbeno.gifshow.album.viewbinder

import android.os.Bundle
import android.view.LayoutInflater
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.velbeno.gifshow.base.fragment.IAlbumViewBinder

abstract class AbsAlbumFragmentViewBinder(val fragment: Fragment) : IAlbumViewBinder {
    var topView: View? = null
    var viewPager: ViewPager? = null
    var bottomView: View? = null
    var rootLayout: ViewGroup? = null
    var emptyView: View? = null
    var toolbarView: View? = null
    var footerView: View? = null
    var bottomBarView: View? = null
    var selectedContainer: AbsSelectedContainerViewBinder? = null


    /**
     * Forwards to the selected container only when one is set; with no container this does
     * nothing.
     */
    override fun onDestroy() {
        selectedContainer.let { it?.onDestroy() }
    }

    /**
     * Same null-tolerant forwarding, for view binding.
     */
    override fun bindView(view: View) {
        selectedContainer.let { it?.bindView(view) }
    }

    /** Inflates this binder's layout; the caller adds the view to its parent. */
    abstract fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View

    /** Lets the binder take the user's events from the view model; true when it did. */
    abstract fun onInterceptUserEvent(viewModel: AlbumAssetViewModel?): Boolean
}
