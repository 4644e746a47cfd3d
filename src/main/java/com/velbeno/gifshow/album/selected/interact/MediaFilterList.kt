/*
 * Holds an optional set of IMediaSelectableFilter checks and asks each whether an item may be
 * enabled or selected. The first filter that refuses decides the result, and its alert text is
 * stored so getNonselectableAlert can report why.
 */
package com.velbeno.gifshow.album.selected.interact

import com.velbeno.gifshow.album.selected.IMediaSelectableFilter
import com.velbeno.gifshow.album.vm.viewdata.MediaItem
import java.io.Serializable

class MediaFilterList : Serializable {
  /**
   * Null until the first add, and a null set lets every item pass both checks.
   */
  private var filters: MutableSet<IMediaSelectableFilter>? = null
  private var nonselectableAlert: String? = null
  
  fun add(filter: IMediaSelectableFilter) {
    if (filters == null) {
      filters = HashSet()
    }
    filters?.add(filter)
  }

  fun getFilters(): MutableSet<IMediaSelectableFilter>? {
    return filters
  }

  fun getNonselectableAlert(): String? {
    return nonselectableAlert
  }

  fun isItemEnable(item: MediaItem): Boolean {
    filters?.forEach {
      if (!it.isItemEnable(item)) {
        // Only written on refusal, so after a passing check the previous alert stays.
        nonselectableAlert = it.nonselectableAlert()
        return false
      }
    }
    return true
  }

  fun isSelectable(item: MediaItem, selectedList: List<MediaItem>): Boolean {
    filters?.forEach {
      if (!it.isSelectable(item, selectedList)) {
        nonselectableAlert = it.nonselectableAlert()
        return false
      }
    }
    return true
  }
}
