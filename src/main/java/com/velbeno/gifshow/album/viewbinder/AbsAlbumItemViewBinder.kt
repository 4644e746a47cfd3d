package com.velbeno.gifshow.album.viewbinder

import android.view.View

import androidx.fragment.app.Fragment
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
}
