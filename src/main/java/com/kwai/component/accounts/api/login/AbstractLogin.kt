/*
 * Common base for login flows that converts a login response into AccountInfo and reports tokens,
 * accounts and errors to an AccountCallback. Subclasses send the token through notifyToken, turn
 * the response into an Observable with toAccountInfo and route failures through notifyError.
 * Whether toAccountInfo makes an extra profile request depends on needFetchProfile(), which can be
 * changed before a login starts.
 */
package com.kwai.component.accounts.api.login

import com.kwai.component.account.data.TokenInfo
import com.kwai.component.account.http.KwaiException
import com.kwai.component.account.http.response.AccountResponse
import com.kwai.component.account.http.response.UserProfileResponse
import com.kwai.component.accounts.api.callback.AccountCallback
import com.kwai.component.accounts.api.exception.LoginException
import com.kwai.component.accounts.api.model.AccountInfo
import com.kwai.component.accounts.api.model.LoginErrorCode
import com.kwai.component.account.AccountSDK
import app.concurrent.rx.RxSchedulers
import io.reactivex.Observable
import io.reactivex.functions.Function

abstract class AbstractLogin(private var fetchProfile: Boolean) :
    AccountSubscriber {

    /**
     * Open so subclasses can decide from something other than the stored flag.
     */
    open fun needFetchProfile(): Boolean {
        return fetchProfile
    }

    /**
     * A LoginException is reported with its own code, message and inner throwable. A KwaiException
     * is reported with its code and message and the exception itself. Anything else, including
     * null, is reported as UNKNOWN_ERROR.
     */
    protected fun notifyError(callback: AccountCallback, throwable: Throwable?) {
        val loginException =
            if (throwable is LoginException) throwable else null
        if (loginException != null) {
            callback.onError(loginException.errorCode, loginException.errorMsg, loginException.throwable)
            return
        }
        val kwaiException =
            if (throwable is KwaiException) throwable else null
        if (kwaiException != null) {
            callback.onError(kwaiException.mErrorCode, kwaiException.mErrorMessage, throwable)
            return
        }
        callback.onError(LoginErrorCode.UNKNOWN_ERROR.code, LoginErrorCode.UNKNOWN_ERROR.msg, throwable)
    }

    /**
     * Without a profile fetch, this emits the AccountInfo built from the response at once. With
     * one, it emits the same object after its user has been replaced by the fetched profile.
     */
    protected fun toAccountInfo(accountResponse: AccountResponse): Observable<AccountInfo> {
        val accountInfo =
            AccountInfo(accountResponse.token, accountResponse.profile, accountResponse.isNewUser)

        return if (needFetchProfile()) {
            // The request runs on the computation scheduler, and the mapping and all later steps
            // run on the main thread. A failed fetch fails the whole login.
            AccountSDK.get().loginApiService.getProfile()
                .subscribeOn(RxSchedulers.computationScheduler())
                .observeOn(RxSchedulers.mainThreadScheduler())
                .map(UserProfileMapper(accountInfo))
        } else {
            Observable.just(accountInfo)
        }
    }


    protected fun notifyToken(callback: AccountCallback, tokenInfo: TokenInfo?) {
        if (tokenInfo != null) {
            callback.onTokenInfo(tokenInfo)
        }
    }

    /**
     * Takes effect only for toAccountInfo calls made after it.
     */
    fun setNeedFetchProfile(fetchProfile: Boolean) {
        this.fetchProfile = fetchProfile
    }

    /**
     * Changes the AccountInfo it was given and returns that same instance instead of building a
     * new one.
     */
    private class UserProfileMapper(private val info: AccountInfo) :
        Function<UserProfileResponse, AccountInfo> {

        override fun apply(response: UserProfileResponse): AccountInfo {
            info.user = response.userProfile
            return info
        }
    }
}
