/*
 * Backs a pager with a caller-supplied list of composition fragments; setFragments copies the list
 * and notifies the pager, so later changes to the caller's list are not seen.
 */
package com.kwai.component.clip

import androidx.fragment.app.FragmentManager
import com.kwai.component.clip.viewpager.BaseFragmentPagerAdapter

class CompositionPageAdapter(fm: FragmentManager) : BaseFragmentPagerAdapter(fm) {

    private val fragments = ArrayList<BaseCompositionFragment>()

    fun setFragments(fragments: List<BaseCompositionFragment>) {
        this.fragments.clear()
        this.fragments.addAll(fragments)
        notifyDataSetChanged()
    }

    override fun getItem(i: Int): BaseCompositionFragment {
        return fragments[i]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    /**
     * The item tag comes from pageTitle, while the displayed title comes from pageSubtitle.
     */
    override fun getItemTag(position: Int): String {
        return getItem(position).getPageTitle()
    }

    override fun getPageTitle(position: Int): CharSequence {
        return getItem(position).getPageSubtitle() ?: ""
    }
}
