/*
 * Forwards media selection events to every registered listener. Because it implements
 * AlbumSelectListener itself, callers register targets with addSelectListener, then call its
 * callbacks, which pass the same arguments on in registration order.
 */
package com.velbeno.gifshow.album.selected.interact

import com.velbeno.gifshow.album.vm.viewdata.MediaItem

/**
 * Media selection listeners delegate
 */
class AlbumSelectListenerDelegate : AlbumSelectListener {

  /**
   * Listeners that listened media selection changed
   */
  private val selectListenersLazy: Lazy<MutableList<AlbumSelectListener>> = lazy { mutableListOf() }

  /**
   * The list is created on first access. Duplicates are kept, so a listener added twice is called
   * twice per event.
   */
  private val selectListeners by selectListenersLazy

  override fun onMediaSelected(item: MediaItem) {
    selectListeners.forEach {
      it.onMediaSelected(item)
    }
  }

  override fun onMediaUnselected(item: MediaItem, position: Int) {
    selectListeners.forEach {
      it.onMediaUnselected(item, position)
    }
  }

  override fun onSelectionReplaced(mediaList: List<MediaItem>) {
    selectListeners.forEach {
      it.onSelectionReplaced(mediaList)
    }
  }

  override fun onMediaMoved(fromPos: Int, toPos: Int) {
    selectListeners.forEach {
      it.onMediaMoved(fromPos, toPos)
    }
  }

  /**
   * Add a media select listener
   */
  fun addSelectListener(listener: AlbumSelectListener) {
    selectListeners.add(listener)
  }

  /**
   * Clear all media select listeners
   */
  fun clearSelectListeners() {
    selectListeners.clear()
  }
}
