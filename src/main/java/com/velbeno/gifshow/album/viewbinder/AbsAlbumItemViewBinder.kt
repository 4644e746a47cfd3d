package com.velbeno.gifshow.album.viewbinder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.kwai.moved.ks_page.recycler.KsAlbumBaseRecyclerAdapter
import androidx.recyclerview.widget.RecyclerView

import com.velbeno.gifshow.base.fragment.IAlbumViewBinder

abstract class AbsAlbumItemViewBinder(val fragment: Fragment, viewType: Int) : IAlbumViewBinder {
    var itemView: View? = null
    var viewHolder: RecyclerView.ViewHolder? = null
        private set

    /**
     * Records the holder for subclasses; the private setter makes this the only place it changes.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        this.viewHolder = holder
    }

    /** Called when the adapter binds this item at a position; the view model is the page's. */
    open fun <T, VH : RecyclerView.ViewHolder?> onBindViewHolder(
        adapter: KsAlbumBaseRecyclerAdapter<T?, VH?>,
        position: Int,
        payloads: List<Any?>,
        viewModel: ViewModel?
    ) {
    }

    /** Inflates this binder's layout; the caller adds the view to its parent. */
    abstract fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View

    /** Lets the binder take the user's events from the view model; true when it did. */
    abstract fun onInterceptUserEvent(viewModel: AlbumAssetViewModel?): Boolean
}
