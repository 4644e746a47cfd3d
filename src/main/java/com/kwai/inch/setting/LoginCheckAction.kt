/*
 * When invoked, it only queries the account's login state and discards the answer.
 */
package com.kwai.inch.setting

import com.drarotro.inch.account.AccountManager

object LoginCheckAction : () -> Unit {
    override fun invoke() {
        checkLogin()
    }

    private fun checkLogin() {
        AccountManager.getInstance().isLogin()
    }
}
