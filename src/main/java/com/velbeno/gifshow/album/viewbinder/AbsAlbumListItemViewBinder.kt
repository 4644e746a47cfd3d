package com.velbeno.gifshow.album.viewbinder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.velbeno.gifshow.album.imageloader.CompatImageView
import com.velbeno.gifshow.base.fragment.IAlbumViewBinder

abstract class AbsAlbumListItemViewBinder(fragment: Fragment, viewType: Int) :  IAlbumViewBinder {
     var nameView: TextView? = null
     var subtitleView: TextView? = null
     var thumbnail: CompatImageView? = null

    /**
     * Does nothing with the holder; unlike the album item binder, no reference is kept.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
    }

    /** Inflates this binder's layout; the caller adds the view to its parent. */
    abstract fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View

    /** Lets the binder take the user's events from the view model; true when it did. */
    abstract fun onInterceptUserEvent(viewModel: AlbumAssetViewModel?): Boolean
}
