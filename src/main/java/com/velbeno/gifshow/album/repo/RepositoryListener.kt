package com.velbeno.gifshow.album.repo

/** What the media repository tells about every list it serves, each named by its node id. */
interface RepositoryListener {
    fun onRangeChanged(nodeId: Long, pos: Int, size: Int)

    fun onItemChanged(nodeId: Long, mediaId: Long)
}
