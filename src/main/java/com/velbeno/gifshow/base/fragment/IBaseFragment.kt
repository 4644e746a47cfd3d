package com.velbeno.gifshow.base.fragment

import androidx.fragment.app.Fragment

/**
 * A page of the album library as its host sees it: the fragment to add, and its back handling.
 */
interface IBaseFragment {
    val fragment: Fragment

    /** True when the page consumed the back press. */
    fun onBackPressed(): Boolean
}
