package com.velbeno.gifshow.album.viewbinder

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
}
