/*
 * Abstract base for list screens built on MvpListFragment.
 */
package com.drarotro.inch.base

import com.kwai.modules.middleware.fragment.mvp.MvpListFragment

abstract class ContentListFragment : MvpListFragment() {

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
