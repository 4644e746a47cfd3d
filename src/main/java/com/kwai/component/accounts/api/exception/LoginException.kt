/*
 * Runtime exception for login failures that carries a numeric error code, an optional message and
 * an optional cause.
 */
package com.kwai.component.accounts.api.exception

class LoginException(val errorCode: Int, val errorMsg: String?, val throwable: Throwable? = null)
    : RuntimeException("errorCode=$errorCode; errorMsg=$errorMsg", throwable)
