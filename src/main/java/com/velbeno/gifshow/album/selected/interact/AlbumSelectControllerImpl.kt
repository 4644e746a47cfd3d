package com.velbeno.gifshow.album.selected.interact

import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.velbeno.gifshow.album.preview.MediaPreviewInfo
import com.velbeno.gifshow.album.preview.PreviewConfig
import com.velbeno.gifshow.album.vm.MediaSelectState
import com.velbeno.gifshow.album.vm.viewdata.AlbumOptionHolder
import com.velbeno.gifshow.album.vm.viewdata.MediaItem
import com.velbeno.gifshow.base.livedata.ListLiveData
import com.velbeno.gifshow.models.EmptyQMedia
import java.util.ArrayList

/**
 * The album's selection, kept in the order picked. Without multi-select in the options one item
 * can be picked, and a new pick replaces it. A selection given with EmptyQMedia places has a fixed
 * number of slots: picks fill the first free slot and removing a pick frees its slot.
 */
class AlbumSelectControllerImpl(private var albumViewData: AlbumOptionHolder) : AlbumSelectController {

    private val items = ListLiveData<MediaItem>()
    private val selectedCount = MutableLiveData(0)
    private var version = 0L
    private var slotMode = false

    init {
        albumViewData.fragmentOption?.selectedData?.takeIf { it.isNotEmpty() }?.let { setSelectedItems(it) }
    }

    fun setAlbumViewData(data: AlbumOptionHolder) {
        albumViewData = data
    }

    /** Multi-select in the picker's options, or a host that turned the limit's select-all off (its batch mode). */
    fun isMultiSelect(): Boolean = albumViewData.fragmentOption?.enableMultiSelect == true || albumViewData.limitOption?.isSelectAllEnabled() == false

    private fun maxCount(): Int = if (isMultiSelect()) Int.MAX_VALUE else 1

    private fun picked(): List<MediaItem> = items.getList().filter { it !is EmptyQMedia }

    /** 0 when the media may be picked, else a MediaSelectState code. */
    fun getMediaSelectState(item: MediaItem): Int {
        val limit = albumViewData.limitOption ?: return 0
        return if (limit.accepts(item.path, !item.isVideo())) 0 else MediaSelectState.notSupported()
    }

    fun isSelectionFull(): Boolean =
        if (slotMode) items.getList().none { it is EmptyQMedia } else picked().size >= maxCount()

    fun isSelectableAt(index: Int): Boolean {
        val list = items.getList()
        return index in list.indices && list[index] is EmptyQMedia || index == list.size && !slotMode && !isSelectionFull()
    }

    override fun selectAtIndex(item: MediaItem, index: Int, manual: Boolean): Boolean {
        if (manual && getMediaSelectState(item) != 0) return false
        val list = ArrayList(items.getList())
        val old = list.indexOf(item)
        var at = index
        if (old >= 0 && item !is EmptyQMedia) {
            if (slotMode) list[old] = EmptyQMedia() else {
                list.removeAt(old)
                if (old < index) at--
            }
        }
        when {
            at in list.indices -> list[at] = item
            at == list.size && !slotMode && list.count { it !is EmptyQMedia } < maxCount() -> list.add(item)
            else -> return false
        }
        items.setItems(list)
        changed()
        return true
    }

    /** Picks [media]; in single-select it replaces the current pick. */
    fun selectMedia(media: MediaItem): Boolean {
        if (getItemIndex(media) >= 0 || getMediaSelectState(media) != 0) return false
        if (slotMode) {
            val slot = getSelectionAt(-1) ?: return false
            return selectAtIndex(media, slot.first)
        }
        if (isSelectionFull()) {
            if (isMultiSelect()) return false
            clearSelection()
        }
        items.add(media, items.size())
        changed()
        return true
    }

    fun deselectMedia(media: MediaItem): Boolean {
        val index = getItemIndex(media)
        if (index < 0 || media is EmptyQMedia) return false
        if (slotMode) {
            val list = ArrayList(items.getList())
            list[index] = EmptyQMedia()
            items.setItems(list)
        } else {
            items.remove(media)
        }
        changed()
        return true
    }

    /** A tap: picks the media, or drops it when it is already picked. */
    fun selectItem(media: MediaItem): Boolean =
        if (getItemIndex(media) >= 0) deselectMedia(media) else selectMedia(media)

    fun hasSelection(): Boolean = picked().isNotEmpty()

    /** The picked paths in order, one a line; null when nothing is picked. */
    fun getSelectedKey(): String? = picked().takeIf { it.isNotEmpty() }?.joinToString("\n") { it.path }

    fun clearSelection() {
        items.setItems(if (slotMode) List(items.size()) { EmptyQMedia() } else emptyList())
        changed()
    }

    fun setSelectedItems(list: List<MediaItem>) {
        slotMode = list.any { it is EmptyQMedia }
        items.setItems(list)
        changed()
    }

    fun getSelectedItems(): List<MediaItem>? = items.getList()

    fun getItemIndex(item: MediaItem): Int = items.getList().indexOf(item)

    fun getItemsLiveData(): ListLiveData<MediaItem> = items

    /** The number of picked items (free slots not counted). */
    fun getSelectedItemsLive(): MutableLiveData<Int> = selectedCount

    /** Goes up by one at every change of the selection. */
    fun getSelectionVersion(): Long = version

    /** The place and item at [index]; index -1 asks for the first free slot. */
    fun getSelectionAt(index: Int): Pair<Int, MediaItem>? {
        val list = items.getList()
        if (index == -1) {
            val free = list.indexOfFirst { it is EmptyQMedia }
            return if (free >= 0) Pair(free, list[free]) else null
        }
        return if (index in list.indices) Pair(index, list[index]) else null
    }

    /**
     * Opens the preview of [items] at [index] over the album, made by the options' preview factory.
     * Each item carries its place in the selection (-1 when not picked).
     */
    fun startSelect(
        fragment: Fragment,
        type: Int,
        items: List<MediaItem>,
        index: Int,
        fallbackShareView: ShareViewInfo?,
        config: PreviewConfig?
    ) {
        val activity = fragment.activity ?: return
        val infos = ArrayList(items.map { MediaPreviewInfo(it, getItemIndex(it)) })
        val args = Bundle().apply {
            putInt(KEY_TYPE, type)
            putInt(KEY_INDEX, index)
            putSerializable(KEY_ITEMS, infos)
            putSerializable(KEY_CONFIG, config ?: PreviewConfig())
            fallbackShareView?.let { putIntArray(KEY_SHARE_VIEW, intArrayOf(it.x, it.y, it.width, it.height)) }
        }
        val preview = albumViewData.previewIntentConfig?.createFragment(args) ?: return
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, preview)
            .addToBackStack(KEY_ITEMS)
            .commitAllowingStateLoss()
    }

    /** Tells observers that [updates] picks from [index] on changed in place. */
    fun updateSelection(updates: Int, index: Int) {
        val end = minOf(index + updates, items.size())
        for (i in maxOf(index, 0) until end) {
            items.update(i)
        }
        changed()
    }

    fun release() {
        slotMode = false
        items.setItems(emptyList())
    }

    private fun changed() {
        version++
        val count = picked().size
        if (Looper.myLooper() == Looper.getMainLooper()) selectedCount.value = count else selectedCount.postValue(count)
    }

    companion object {
        const val KEY_TYPE = "album_preview_type"
        const val KEY_INDEX = "album_preview_index"
        const val KEY_ITEMS = "album_preview_items"
        const val KEY_CONFIG = "album_preview_config"
        const val KEY_SHARE_VIEW = "album_preview_share_view"
    }
}
