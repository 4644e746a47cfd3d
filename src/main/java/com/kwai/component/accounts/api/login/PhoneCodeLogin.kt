/*
 * Logs in with a phone number, country code and verification code. On success the token is
 * reported first, the profile is fetched if needed, and the AccountInfo is delivered. Any error
 * goes first to the optional function supplied by the caller and then to the callback through
 * notifyError.
 */
package com.kwai.component.accounts.api.login

import com.kwai.component.accounts.api.callback.AccountCallback
import com.kwai.component.accounts.api.model.AccountInfo
import com.kwai.component.account.AccountSDK
import app.concurrent.rx.RxSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class PhoneCodeLogin(
    private val phone: String,
    private val countryCode: String,
    private val verifyCode: String,
    fetchProfile: Boolean = true
) : AbstractLogin(fetchProfile) {

    override fun getName(): String {
        return "phone_code"
    }

    /**
     * The returned Disposable lets the caller cancel the request and the profile fetch that may
     * follow it.
     */
    override fun subscribe(
        callback: AccountCallback,
        function: ((Throwable) -> Unit)?
    ): Disposable {
        return AccountSDK.get()
            .loginApiService
            .loginByMobileCode(ensurePlusPrefix(phone), countryCode, verifyCode)
            .subscribeOn(RxSchedulers.computationScheduler())
            .observeOn(RxSchedulers.mainThreadScheduler())
            .flatMap {
                // The token is reported before the account info is built, so the callback can get
                // a token even if the later profile fetch fails.
                notifyToken(callback, it.token)
                toAccountInfo(it)
            }
            .doOnError(LoginErrorConsumer(function))
            .subscribe(
                LoginSuccessConsumer(callback), Consumer<Throwable> { throwable ->
                    notifyError(
                        callback,
                        throwable
                    )
                })
    }

    private class LoginErrorConsumer(private val function: ((Throwable) -> Unit)?) :
        Consumer<Throwable> {

        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            function?.invoke(throwable)
        }
    }

    private class LoginSuccessConsumer(private val callback: AccountCallback) : Consumer<AccountInfo> {

        @Throws(Exception::class)
        override fun accept(accountInfo: AccountInfo) {
            callback.onAccountInfo(accountInfo)
        }
    }

    companion object {

        /**
         * Adds "+" unless the number already starts with "+" or "-": "123" becomes "+123", while
         * "+123" and "-123" stay the same, and an empty string becomes "+".
         */
        private fun ensurePlusPrefix(phoneNumber: String): String {
            return if (!(phoneNumber.startsWith("-") || phoneNumber.startsWith("+"))) {
                "+$phoneNumber"
            } else {
                phoneNumber
            }
        }
    }
}
