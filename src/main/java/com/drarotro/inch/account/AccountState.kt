/*
 * Pairs each login state with a code and the isLogin flag that notifyLoginState posts.
 */
package com.drarotro.inch.account

enum class AccountState(val value: Int, val isLogin: Boolean) {
    LOGOUT(0, false),
    LOGIN(1, true),
}
