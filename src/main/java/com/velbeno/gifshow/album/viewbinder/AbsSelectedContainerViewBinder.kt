package com.velbeno.gifshow.album.viewbinder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.velbeno.gifshow.album.widget.AlbumSelectRecyclerView
import com.velbeno.gifshow.base.fragment.IAlbumViewBinder

abstract class AbsSelectedContainerViewBinder(fragment: Fragment) : IAlbumViewBinder {
    var iconView: ImageView? = null
    /**
     * Reading either lateinit pick field before it is assigned throws
     * UninitializedPropertyAccessException, unlike the nullable fields around it, so both must be
     * set before first use.
     */
    lateinit var mPickLayout: View
    lateinit var mPickRecyclerView: AlbumSelectRecyclerView

    var titleView: TextView? = null
    var subtitleView: TextView? = null
    var confirmButton: Button? = null
    var containerLayout: FrameLayout? = null

    var emptyView:View? = null
    var bottomView:View? = null

    /** Inflates this binder's layout; the caller adds the view to its parent. */
    abstract fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View

    /** Lets the binder take the user's events from the view model; true when it did. */
    abstract fun onInterceptUserEvent(viewModel: AlbumAssetViewModel?): Boolean
}
