/*
 * Base RecyclerView adapter that keeps its rows in a private list and turns each edit into the
 * matching change notice. `replaceItems` swaps the whole list. `addItem`, `addItemToEdge` and
 * `insertItem` all end in one insert path. On weaker devices that path uses a full refresh;
 * elsewhere it sends ranged notices. `removeItem` and `updateItem` check the index first, and
 * `getItem` returns null when the position is out of range. Subclasses choose stable ids through
 * `useStableIds`; when they do, the ids are item hash codes.
 */
package com.kwai.inch.photo.adapter

import androidx.recyclerview.widget.RecyclerView

import com.kwai.inch.InchApplication
import com.kwai.inch.config.SharePreferenceUtils
import com.kwai.inch.utils.LEVEL
import com.kwai.inch.utils.DeviceLevelDetector

import log.core.Logger2

abstract class BaseRecyclerAdapter<T, H: RecyclerView.ViewHolder>: RecyclerView.Adapter<H>() {

    private val items: MutableList<T> = mutableListOf()

    /**
     * `setHasStableIds` must be called before any observer is registered, so it runs here at
     * construction. An override of `useStableIds` runs during base construction and sees subclass
     * properties before they are initialized.
     */
    init {
        setHasStableIds(useStableIds())
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Equal items hash alike and so share an id. A null item or an out-of-range position yields 0.
     */
    override fun getItemId(position: Int): Long {
        return if (position < 0 || position >= items.size || items[position] == null) {
            0L
        } else {
            items[position].hashCode().toLong()
        }
    }

    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    open fun useStableIds() = false

    /**
     * A null list leaves the adapter empty. The list is copied into `items`, so later changes to
     * the caller's list are not seen.
     */
    fun replaceItems(list: List<T>?) {
        val copy = list?.toList()
        items.clear()
        if (null != copy) {
            items.addAll(copy)
        }
        notifyDataSetChanged()
    }

    fun addItem(item: T, notify: Boolean = true) {
        addItemToEdge(false, item, notify)
    }

    fun addItemToEdge(toStart: Boolean, item: T, notify: Boolean) {
        if (toStart) {
            insertItem(0, item, notify)
        } else {
            insertItem(itemCount, item, notify)
        }
    }

    /**
     * The valid index range is 0..itemCount inclusive. With 3 items, index 3 appends, while index
     * 4 is logged and dropped.
     */
    fun insertItem(index: Int, item: T?, notify: Boolean) {
        if (null == item) {
            return
        }

        if (index < 0 || index > itemCount) {
            Logger2.log(
                "dana_error",
                "add error index $index  size $itemCount"
            )
            return
        }

        items.add(index, item)

        if (notify) {
            // A full refresh is used when the device level is LOW or below. It is also used when
            // dynamic degrade is on and total memory is at most 4294967296 bytes (4 GiB).
            if (DeviceLevelDetector.getDeviceLevel(InchApplication.getApp().applicationContext).value <= LEVEL.LOW.value ||
                SharePreferenceUtils.isDynamicDegrade() && DeviceLevelDetector.getTotalMemoryBytes(InchApplication.getApp().applicationContext) <= 4294967296L) {
                // We fallback to notifyDataSetChanged for low device
                notifyDataSetChanged()
            } else {
                if (itemCount != 0) {
                    notifyItemInserted(index)
                    notifyItemRangeChanged(index, itemCount)
                }
            }
        }
    }

    open fun getItem(position: Int): T? {
        return if (items.isNullOrEmpty() || position >= items.size || position < 0) {
            null
        } else {
            items[position]
        }
    }

    /**
     * This returns the live backing list, so edits made through it send no notifications.
     */
    fun getItems(): MutableList<T> {
        return items
    }

    fun removeItem(index: Int) {
        if (index < 0 || index >= items.size) {
            return
        }
        items.removeAt(index)
        notifyItemRemoved(index)

        // Rows after the removed one shift up, so they are rebound. With 5 items, removing index 1
        // leaves 4 and refreshes positions 1..3. Removing the last row skips this step.
        if (index != itemCount) {
            notifyItemRangeChanged(index, itemCount - index)
        }
    }

    /**
     * Only a change notice with the payload is sent; the stored item is left as it is.
     */
    fun updateItem(index: Int, payload: Any?) {
        if (index < 0 || index >= items.size) {
            return
        }

        notifyItemChanged(index, payload)
    }
}
