/*
 * Pager adapter that turns a list of `PhotoEditState` into `ImportEditPhotoItemFragment` pages.
 * Item ids come from `ObjectsCompat.hashCode` of each state's key. `containsItem` checks against
 * the same value, so fragments stay attached to their state when the list is reordered or
 * replaced. A new fragment gets its data in `createFragment`. A fragment that already exists is
 * found by reading the parent's `mFragments` map by reflection and is refreshed in
 * `onBindViewHolder`.
 */
package com.kwai.inch.photo.adapter

import androidx.collection.LongSparseArray
import androidx.core.util.ObjectsCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.kwai.common.reflect.Reflector
import com.kwai.inch.photo.ImportEditPhotoFragment
import com.kwai.inch.photo.ImportEditPhotoItemFragment
import com.kwai.inch.widget.viewPager.adapter.FragmentStateAdapter
import com.kwai.inch.widget.viewPager.adapter.FragmentViewHolder

class ImportEditPhotoAdapter(private val editPhotoFragment: ImportEditPhotoFragment) :
    FragmentStateAdapter(editPhotoFragment) {
    private val items: MutableList<PhotoEditState> = mutableListOf()
    private var recyclerView: RecyclerView? = null

    /**
     * This scans the list and must hash keys exactly as `getItemId` does. If the two differ, the
     * parent treats live fragments as stale and removes them.
     */
    override fun containsItem(itemId: Long): Boolean {
        for (photoEditState in items) {
            if (itemId == ObjectsCompat.hashCode(photoEditState.getKey()).toLong()) {
                return true
            }
        }
        return false
    }

    /**
     * An out-of-range position still returns a fragment, but that fragment has no data bound.
     */
    override fun createFragment(position: Int): Fragment {
        val fragment = ImportEditPhotoItemFragment()
        val editState = getItem(position)

        if (null != editState) {
            fragment.bindPicData(editState, editPhotoFragment)
        }
        return fragment
    }

    override fun getItemCount() = items.size

    /**
     * For a position with no state this falls back to the parent's id.
     */
    override fun getItemId(position: Int): Long {
        val editState = getItem(position)
        if (null != editState) {
            return ObjectsCompat.hashCode(editState.getKey()).toLong()
        }
        return super.getItemId(position)
    }

    // Reads the fragment that FragmentStateAdapter keeps for this item id through reflection.
    fun getFragment(position: Int): Fragment? {
        try {
            val mFragmentsField = Reflector.forClass(FragmentStateAdapter::class.java)
                .field("mFragments")
            // Any reflection failure, a missing map or a non-Fragment entry makes this return
            // null.
            val obj = mFragmentsField.get(this)
            if (null != obj && obj is LongSparseArray<*>) {
                val fragmentObj = obj.get(getItemId(position))
                if (null != fragmentObj && fragmentObj is Fragment) {
                    return fragmentObj
                }
            }
        } catch (e: Exception) {
        }
        return null
    }

    fun replaceItems(list: List<PhotoEditState>?) {
        items.clear()
        if (null != list) {
            items.addAll(list)
        }
        notifyDataSetChanged()
    }

    /**
     * The index is not range checked here. After removal, the rows that shifted up are rebound, as
     * in the base adapter.
     */
    fun removeItem(index: Int) {
        items.removeAt(index)
        notifyItemRemoved(index)

        if (index != itemCount) {
            notifyItemRangeChanged(index, itemCount - index)
        }
    }

    /**
     * This exposes the backing list itself, so no copy is made.
     */
    fun getItems(): List<PhotoEditState> {
        return items
    }

    fun getItem(position: Int): PhotoEditState? {
        return if (items.isNullOrEmpty()) {
            null
        } else if (position < 0 || position >= items.size) {
            null
        } else {
            items[position]
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * `createFragment` runs only once for each id. This step pushes the current state into a
     * fragment that already exists after the parent has bound it, and it needs `getItemId` to
     * match the reflected map's keys.
     */
    override fun onBindViewHolder(holder: FragmentViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        val f = getFragment(position)
        val itemF = f as? ImportEditPhotoItemFragment
        val newItem = getItem(position)
        if (itemF != null && newItem != null) {
            itemF.updateData(newItem, editPhotoFragment)
        }
    }
}
