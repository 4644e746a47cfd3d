/*
 * Footer list holder that copies the item's text into the binder's text view when the item is
 * footer data.
 */
package com.velbeno.gifshow.album.home.holder

import android.view.View
import androidx.lifecycle.ViewModel
import com.velbeno.gifshow.album.viewbinder.AbsAlbumFooterItemViewBinder
import com.velbeno.gifshow.album.vm.viewdata.MediaViewData

class AlbumFooterViewHolder(view: View,
    private val viewBinder: AbsAlbumFooterItemViewBinder
    ) : AlbumViewHolder(view, viewBinder) {

    override fun getViewBinder(): AbsAlbumFooterItemViewBinder = viewBinder

    override fun bind(item: MediaViewData, payloads: List<Any>, model: ViewModel) {
        // Other item types return early, so the text view keeps whatever text it had before.
        if (item !is AlbumFooterItemData) return
        viewBinder.getTextView()?.text = item.getText()
    }
}
