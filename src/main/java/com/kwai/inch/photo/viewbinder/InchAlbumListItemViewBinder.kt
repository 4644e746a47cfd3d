/*
 * Supplies the view for one row of the album list. createView inflates a flat item layout,
 * bindView stores its label, photo-count text and icon in the base binder's fields, and onDestroy
 * clears them. The viewType argument is only handed on to the base class, and onInterceptUserEvent
 * returns false for every view model.
 */
package com.kwai.inch.photo.viewbinder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.drarotro.inch.R
import com.velbeno.gifshow.album.imageloader.CompatImageView
import com.velbeno.gifshow.album.viewbinder.AbsAlbumListItemViewBinder
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel

class InchAlbumListItemViewBinder(fragment: Fragment, viewType: Int) :
    AbsAlbumListItemViewBinder(fragment, viewType) {
    /**
     * Passes null to the three members that bindView assigns.
     */
    override fun onDestroy() {
        nameView = null
        subtitleView = null
        thumbnail = null
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.inch_list_item_album_flat, container, false)

    override fun bindView(rootView: View) {
        nameView = rootView.findViewById<TextView>(R.id.label)
        subtitleView = rootView.findViewById<TextView>(R.id.photo_count)
        // findViewById returns null for an id missing from the inflated layout, and the field then
        // stays null.
        thumbnail = rootView.findViewById<CompatImageView>(R.id.icon)
    }

    override fun onInterceptUserEvent(viewModel: AlbumAssetViewModel?): Boolean {
        return false
    }
}
