/*
 * Pager page transformer that hands each page's transform to the ImportEditPhotoItemFragment
 * stored as the tag of the page's first child; pages without such a tag are left untouched.
 */
package com.kwai.inch.photo

import android.view.View
import android.view.ViewGroup

import com.kwai.inch.widget.viewPager.widget.SoarViewPager

object ItemPageTransformer : SoarViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        if (page is ViewGroup && page.getChildAt(0) != null) {
            val tag = page.getChildAt(0).tag
            if (tag is ImportEditPhotoItemFragment) {
                val itemFragment = tag
                itemFragment.transformPage(page, position)
            }
        }
    }
}
