/*
 * On a print click, passes the current filter model to LoginOrPayChecker.check with startPrinting
 * as its block.
 */
package com.kwai.inch.photo

import android.view.View

import com.kwai.inch.utils.LoginOrPayChecker

class PrintClickListener(private val fragment: ImportEditPhotoFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        LoginOrPayChecker.check(fragment, fragment.filterViewModel.filterModelData.value) {
            fragment.startPrinting()
        }
    }
}
