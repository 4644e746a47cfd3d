/*
 * FragmentStateAdapter for ViewPager2 that creates one CellFragment per FilterModel. Item ids come
 * from the hash of each model's materialId, and containsItem checks the same value, so the adapter
 * keeps fragments whose material is still in a new list. onBindViewHolder finds the live fragment
 * through a reflective lookup and pushes the current model into it. setItems and clearItems
 * replace the whole list and notify a full change.
 */
package com.kwai.inch.home

import androidx.collection.LongSparseArray
import androidx.core.util.ObjectsCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import com.kwai.common.reflect.ReflectionUtils
import com.kwai.inch.home.cell.CellFragment
import com.kwai.inch.home.cell.FilterBindable
import com.kwai.inch.model.BaseModel
import com.kwai.inch.model.FilterModel

class HomeFilterCellAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    /**
     * Replaced as a whole by setItems and clearItems, never changed item by item.
     */
    private val filterModels = mutableListOf<FilterModel>()

    /**
     * Set when the adapter is attached to a RecyclerView; after clearItems it stays null until the
     * next attach.
     */
    var recyclerView: RecyclerView? = null
        private set
    fun hasItems() = itemCount > 0

    fun indexOfModel(model: FilterModel): Int {
        return filterModels.indexOf(model)
    }

    override fun containsItem(itemId: Long): Boolean {
        filterModels.forEach { model ->
            if (itemId == ObjectsCompat.hashCode(model.materialId).toLong()) {
                return true
            }
        }
        return false
    }

    override fun createFragment(position: Int): Fragment {
        val fragment = CellFragment()
        // A position out of range yields a cell with no filter attached.
        getFilterModel(position)?.run { fragment.attachFilter(this) }
        return fragment
    }

    override fun getItemCount() = filterModels.size

    override fun getItemId(position: Int): Long {
        val model: BaseModel? = getFilterModel(position)
        if (model != null) {
            return ObjectsCompat.hashCode(model.materialId).toLong()
        }
        // Reached only for positions out of range, where the base adapter uses the position itself
        // as the id.
        return super.getItemId(position)
    }

    override fun onBindViewHolder(
        holder: FragmentViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        super.onBindViewHolder(holder, position, payloads)
        // super may have just created or reused the fragment, so the current model is pushed into
        // it on every bind.
        val fragment = getFragmentAt(position)
        if (fragment is FilterBindable) {
            getFilterModel(position)?.run {
                fragment.updateFilter(this)
            }
        }
    }

    /**
     * Returns null when the reflective read fails or when no fragment exists yet for that
     * position's id.
     */
    fun getFragmentAt(position: Int): Fragment? {
        return try {
            // Reads the adapter's private fragment store by reflection
            val mFragments = ReflectionUtils.on(FragmentStateAdapter::class.java).field("mFragments")
            mFragments.type(LongSparseArray::class.java)
            (mFragments.get(this) as LongSparseArray<*>).get(getItemId(position)) as? Fragment
        } catch (e: Exception) {
            null
        }
    }

    fun getFilterModel(position: Int): FilterModel? {
        if (filterModels.isEmpty()) {
            return null
        }
        // Returns null for positions outside 0 until size.
        return if (position >= 0 && position < filterModels.size) {
            filterModels[position]
        } else null
    }


    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    fun clearItems() {
        filterModels.clear()
        notifyDataSetChanged()
        recyclerView = null
    }

    fun setItems(list: List<FilterModel>?) {
        filterModels.clear()
        // A null list leaves the adapter empty.
        if (list != null) {
            filterModels.addAll(list)
        }
        notifyDataSetChanged()
    }
}
