package com.drarotro.inch.sign

import com.drarotro.inch.network.RetrofitParams

/**
 * The signed parameters of the app's requests, for its own web pages: the login cookies a page
 * needs to act for the user, and the signed URL parameters a page asks for through the bridge.
 */
class SignParamsHelper : RetrofitParams() {
    fun fillCookieParams(cookies: MutableMap<String, String>) = putLoginCookies(cookies)
}
