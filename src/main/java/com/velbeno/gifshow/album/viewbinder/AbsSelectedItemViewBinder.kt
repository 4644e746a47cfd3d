/*
 * Holds the views of one selected-media item and remembers the RecyclerView holder it was last
 * bound to.
 */
package com.velbeno.gifshow.album.viewbinder

import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.kwai.moved.impls.widget.KsAlbumScaleLayout
import com.velbeno.gifshow.album.imageloader.CompatImageView
import com.velbeno.gifshow.base.fragment.IAlbumViewBinder

abstract class AbsSelectedItemViewBinder(val fragment: Fragment, viewType: Int) : IAlbumViewBinder {
    var imageView: CompatImageView? = null
    var titleView: TextView? = null
    var scaleLayout: KsAlbumScaleLayout? = null
    var selectView: View? = null
    var viewHolder: RecyclerView.ViewHolder? = null
        private set

    /**
     * Each call replaces the previous holder, and viewHolder stays null until the first call.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        viewHolder = holder
    }
}
