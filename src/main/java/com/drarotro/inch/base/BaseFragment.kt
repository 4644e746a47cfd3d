/*
 * Base fragment whose page id defaults to an empty string until a subclass overrides it.
 */
package com.drarotro.inch.base

import com.kwai.modules.middleware.fragment.BFragment

abstract class BaseFragment : BFragment() {

    open fun getPageId(): String {
        return ""
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
