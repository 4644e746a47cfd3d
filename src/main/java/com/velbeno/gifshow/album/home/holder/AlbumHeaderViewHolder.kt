/*
 * Header list holder that copies the item's text into the binder's text view when the item is
 * header data.
 */
package com.velbeno.gifshow.album.home.holder

import android.view.View
import androidx.lifecycle.ViewModel
import com.velbeno.gifshow.album.viewbinder.AbsAlbumHeaderItemViewBinder
import com.velbeno.gifshow.album.vm.viewdata.MediaViewData

class AlbumHeaderViewHolder(view: View,
    private val viewBinder: AbsAlbumHeaderItemViewBinder
) : AlbumViewHolder(view, viewBinder) {

    override fun getViewBinder(): AbsAlbumHeaderItemViewBinder = viewBinder

    override fun bind(item: MediaViewData, payloads: List<Any>, model: ViewModel) {
        // Other item types return early, so the text view keeps whatever text it had before.
        if (item !is AlbumHeaderItemData) return
        viewBinder.getTextView()?.text = item.getText()
    }
}
