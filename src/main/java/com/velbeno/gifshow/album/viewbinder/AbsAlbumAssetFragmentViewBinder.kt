package com.velbeno.gifshow.album.viewbinder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.kwai.modules.middleware.loadingstate.LoadingView
import com.velbeno.gifshow.base.fragment.IAlbumViewBinder

/**
 * Holds nullable view references for an asset grid screen; each stays null until a subclass
 * assigns it.
 */
abstract class AbsAlbumAssetFragmentViewBinder(fragment: Fragment) : IAlbumViewBinder {
    var recyclerView: RecyclerView? = null
    var titleView: TextView? = null
    var previewImage: ImageView? = null
    var containerLayout: LinearLayout? = null
    var loadingView: LoadingView? = null

    /** Inflates this binder's layout; the caller adds the view to its parent. */
    abstract fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View

    /** Lets the binder take the user's events from the view model; true when it did. */
    abstract fun onInterceptUserEvent(viewModel: AlbumAssetViewModel?): Boolean
}
