/*
 * Hosts two fixed filter-list fragments in a view pager: the material list at index 0 and the
 * album list, built with type 1, at index 1. The adapter keeps its own current position next to
 * the pager's `currentItem`. Every "current" method uses that position to pick a fragment and
 * reach its adapter, binding or orientation. `selectTab` changes both the pager and the stored
 * position, while `restorePosition` changes only the stored one.
 */
package com.kwai.inch.result

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import com.kwai.inch.processor.config.ProcessorOrientation
import com.kwai.inch.widget.InchViewPager

class ResultFilterListAdapter(fm: FragmentManager, private val mViewPager: InchViewPager) :
    FragmentPagerAdapter(fm) {

    /**
     * Fixed order: material at 0, album at 1; `getItem` and `mCurrentPosition` both index into
     * this list, so only 0 and 1 are valid positions.
     */
    private val mFragmentList = mutableListOf<ResultFilterListFragment>()
    private val mMaterialFragment = ResultFilterListFragment()
    private val mAlbumFragment = ResultFilterListFragment().apply {
        setType(1)
    }
    /**
     * Changed only by `selectTab` and `restorePosition`; it can differ from the pager's
     * `currentItem` until `selectTab` brings them back in line.
     */
    private var mCurrentPosition = 0

    init {
        mFragmentList.add(mMaterialFragment)
        mFragmentList.add(mAlbumFragment)
    }

    fun getCurrentAdapter(): ResultAdapter? {
        return mFragmentList[mCurrentPosition]?.getAdapter()
    }

    fun refreshCurrentAdapter() {
        mFragmentList[mCurrentPosition]?.getAdapter()?.deselectAll()
    }

    fun getCurrentPosition() = mCurrentPosition
    fun getCurrentItemCount(): Int {
        return mFragmentList[mCurrentPosition].getAdapter()?.itemCount ?: 0
    }

    fun getCurrentRecyclerView(): RecyclerView? {
        return mFragmentList[mCurrentPosition]?.getBinding()?.recyclerView
    }

    fun getCurrentOrientation(): ProcessorOrientation {
        return getActiveFragment().getOrientation()
    }

    override fun getCount(): Int {
        return mFragmentList.size
    }

    override fun getItem(position: Int): Fragment {
        return mFragmentList[position]
    }

    /**
     * Any position other than 0 resolves to the album fragment, whereas the list-indexed methods
     * need exactly 0 or 1.
     */
    fun getActiveFragment(): ResultFilterListFragment {
        return if (mCurrentPosition == 0) {
            mMaterialFragment
        } else {
            mAlbumFragment
        }
    }

    fun applyFilterToFirst(param: Int?) {
        mMaterialFragment.onPreviewClosed(param)
    }

    /**
     * Switches back to the material tab first, then clears the album filter, so the album list is
     * reset while it is hidden.
     */
    fun selectFirstAndReset() {
        selectTab(0)
        mAlbumFragment.resetAlbumFilter()
    }

    fun scrollListsToTop() {
        mMaterialFragment?.getBinding()?.recyclerView?.scrollToPosition(0)
        mAlbumFragment?.getBinding()?.recyclerView?.scrollToPosition(0)
    }

    fun resetCurrentAdapter() {
        mFragmentList[mCurrentPosition].getAdapter()?.selectAll()
    }

    /**
     * Returns false only when the pager and the stored position both already equal `position`. For
     * example, with the pager at 1 and `mCurrentPosition` at 0, `selectTab(1)` still runs, stores
     * 1 and reports the album entry.
     */
    fun selectTab(position: Int): Boolean {
        if (position == mViewPager.currentItem && mCurrentPosition == position) {
            return false
        }
        mViewPager.currentItem = position
        mCurrentPosition = position
        if (position == 1) {
            mAlbumFragment.reportAlbumEntry()
        }
        return true
    }

    /**
     * Sets the stored position without moving the pager, then refreshes both lists whichever tab
     * is shown.
     */
    fun restorePosition(position: Int) {
        mCurrentPosition = position
        mMaterialFragment.refreshFilterList()
        mAlbumFragment.refreshFilterList()
    }
}
