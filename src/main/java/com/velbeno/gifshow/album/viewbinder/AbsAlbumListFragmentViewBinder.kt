package com.velbeno.gifshow.album.viewbinder

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.velbeno.gifshow.base.fragment.IAlbumViewBinder

/**
 * Keeps only the list's RecyclerView, null until a subclass assigns it.
 */
abstract class AbsAlbumListFragmentViewBinder(val fragment: Fragment) : IAlbumViewBinder {
    var recyclerView: RecyclerView? = null
}
