package com.velbeno.gifshow.album

import androidx.fragment.app.Fragment

/** A host's banner above the album list: its page, and what it is told as the album changes. */
interface AlbumFilter {
    fun getExtraHeight(): Int

    fun onScrollChanged(pos: Float, selectedCount: Int, maxSelected: Int, primaryItem: Float)

    fun onStateChanged(caseType: Int)

    fun attachHost(host: AlbumHost?)

    /** True when the banner took the back press. */
    fun onBackPressed(): Boolean

    fun getFragment(vararg params: Any?): Fragment
}
