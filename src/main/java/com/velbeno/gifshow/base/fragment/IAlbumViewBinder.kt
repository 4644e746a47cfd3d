package com.velbeno.gifshow.base.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Binds one part of the album UI to its views: a page's root view or a list row's holder. */
interface IAlbumViewBinder {
    fun bindView(view: View) {}

    fun bindViewHolder(holder: RecyclerView.ViewHolder) {}

    fun onDestroy() {}
}
