/*
 * Gates a filter action: a usable model runs the action at once. Otherwise the user is sent to
 * login, or, when already logged in and hosted by HomeActivity, shown the pay screen for that
 * model.
 */
package com.kwai.inch.utils

import androidx.fragment.app.Fragment
import com.kwai.inch.home.HomeActivity
import com.kwai.inch.login.LoginActivity
import com.kwai.inch.model.FilterModel
import com.kwai.inch.model.isCanUse
import com.drarotro.inch.account.AccountManager

object LoginOrPayChecker {

    /**
     * Plain-call form of the extension below for callers outside a Fragment receiver scope.
     */
    fun check(fragment: Fragment, model: FilterModel?, action: () -> Unit) = fragment.checkLoginOrPay(model, action)

    fun Fragment.checkLoginOrPay(model: FilterModel?, action: () -> Unit) {
        // A null model does nothing at all, neither the action nor any prompt.
        if (model != null) {
            if (model.isCanUse()
            ) {
                action()
            } else {
                // requireActivity throws IllegalStateException if the fragment is not attached. A
                // logged-in user in any other activity gets no prompt.
                if (!AccountManager.getInstance()
                        .isLogin
                ) {
                    LoginActivity
                        .start(requireActivity())
                } else if (requireActivity() is HomeActivity) {
                    (requireActivity() as HomeActivity).showPayFragment(model)
                }
            }

        }
    }

}
