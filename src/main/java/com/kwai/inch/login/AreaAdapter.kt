/*
 * Shows country codes as "name (code)" rows, with letter sections for a fast-scroll index and a
 * search filter. Sections and filtering both read the view model's full list in mAreaCodeList, not
 * the rows currently shown. AreaFilter searches on a worker thread, then on the UI thread replaces
 * the adapter's items with the matches. getSections must run before the two section lookups,
 * because only getSections fills sectionPositions.
 */
package com.kwai.inch.login

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.SectionIndexer
import android.widget.TextView
import androidx.annotation.WorkerThread
import com.kwai.common.lang.StringUtils
import com.kwai.inch.model.CountryCode
import com.kwai.modules.middleware.adapter.BaseAdapter
import com.kwai.modules.middleware.inflate.ViewInflater
import com.drarotro.inch.R

/**
 * 国家区域码列表 Adapter
 *
 * 支持 IndexAlphabet 功能
 */
class AreaAdapter(private val areaCodeViewModel: AreaCodeViewModel) :
    BaseAdapter<BaseAdapter.ItemViewHolder>(), Filterable, SectionIndexer {

    /**
     * Start index in the full list of each section, in the same order as the letters from
     * getSections; null until getSections has run.
     */
    private var sectionPositions: MutableList<Int>? = null
    /**
     * Created on the first getFilter call and reused after that.
     */
    private var filter: Filter? = null

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = ViewInflater.inflateView(parent, R.layout.rv_area_item_layout, false) as TextView
        return object : ItemViewHolder(view) {}
    }

    @SuppressLint("SetTextI18n")
    override fun onBindItemViewHolder(holder: ItemViewHolder, position: Int) {
        val view = holder.itemView as TextView

        val regionCode = getItem(position) as CountryCode
        view.text = regionCode.name + " (" + regionCode.code + ")"
    }

    override fun getSections(): Array<String>? {
        val strings = ArrayList<String>()
        sectionPositions = ArrayList()

        // Returns no sections while the list has not loaded, and sectionPositions is left empty.
        val areaCodeList = areaCodeViewModel.mAreaCodeList.value ?: return null

        val size = areaCodeList.size
        for (i in 0 until size) {
            val areaPinyin = areaCodeList[i].areaPinyin
            // The section key is the uppercased first character of areaPinyin. For example, pinyin
            // A, A, B at indexes 0 to 2 gives sections [A, B] and positions [0, 2]. Only the first
            // index of each letter is kept, so the letters group correctly only on a list sorted
            // by pinyin.
            val index = Character.toUpperCase(areaPinyin[0]).toString()

            if (!strings.contains(index)) {
                strings.add(index)
                sectionPositions?.add(i)
            }
        }

        return strings.toTypedArray()
    }

    override fun getFilter(): Filter {
        if (filter == null) {
            filter = AreaFilter()
        }
        return filter!!
    }

    override fun getPositionForSection(sectionIndex: Int): Int {
        // Throws if sectionIndex is outside the sections built by getSections.
        return sectionPositions!!.toTypedArray()[sectionIndex]
    }

    override fun getSectionForPosition(position: Int): Int {
        // Picks the last section that starts at or before position. With positions [0, 2],
        // position 1 gives 0 and position 2 gives 1; no match yields -1, which is reported as
        // section 0.
        val section = sectionPositions!!.indexOfLast { it <= position }
        return if (section < 0) 0 else section
    }

    private inner class AreaFilter : Filter() {

        @WorkerThread
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // Each search matches against a copy of the full list, so it covers all codes,
            // not the previous result. The list must already be loaded.
            val areaCodeList = areaCodeViewModel.mAreaCodeList.value!!
            val tempAreaCodeList = areaCodeList.toMutableList()

            val results = FilterResults()

            if (StringUtils.isEmpty(constraint)) {
                results.also {
                    it.count = areaCodeList.size
                    it.values = areaCodeList
                }
            } else {
                val countryList = ArrayList<CountryCode>()
                val charString = constraint.toString()

                tempAreaCodeList.forEach { areaCode ->
                    val codeName = areaCode.name
                    // A name matches when it contains the search text, ignoring case; for example,
                    // "chi" matches "China". Otherwise each space-separated word is checked with a
                    // case-sensitive match, and the break stops a name from being added twice.
                    if (codeName.contains(charString, true)) {
                        countryList.add(areaCode)
                    } else {
                        val separatedNames = codeName.split(" ".toRegex()).toTypedArray()
                        for (s in separatedNames) {
                            if (s.contains(charString)) {
                                countryList.add(areaCode)
                                break
                            }
                        }
                    }
                }

                results.also {
                    it.values = countryList
                    it.count = countryList.size
                }
            }

            return results
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            val areaCodeList = areaCodeViewModel.mAreaCodeList.value!!

            // Runs on the UI thread; results.values is always the CountryCode list from
            // performFiltering.
            val showContactList = (results.values as List<CountryCode>).toMutableList()
            results.run {
                val size = this.count

                val contactItems = this@AreaAdapter.getItems()
                contactItems.apply {
                    clear()
                    addAll(showContactList)
                }

                // When nothing matched, the full list is shown instead of an empty one.
                if (size > 0) {
                    this@AreaAdapter.notifyDataSetChanged()
                } else {
                    this@AreaAdapter.setItems(areaCodeList.toList())
                }
            }
        }
    }
}
