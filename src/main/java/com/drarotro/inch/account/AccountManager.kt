/*
 * Holds the app-wide account as a lazily created singleton and forwards AccountApi calls to an
 * Account built over a fresh AccountRecord. logout and updateUserInfo post the new AccountState to
 * LiveData observers and a boolean to the Kev "loginState" channel. Token refresh and profile
 * restore go through AccountSDK's login service and store what comes back through saveToken and
 * saveSnsProfile.
 */
package com.drarotro.inch.account

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.NonStickyMutableLiveData
import androidx.lifecycle.Observer
import com.kwai.common.android.ApplicationContextUtils
import com.kwai.component.account.data.TokenInfo
import com.kwai.component.account.http.response.AccountResponse
import com.kwai.component.account.http.response.SnsBindListResponse
import com.kwai.component.account.http.response.SnsProfile
import com.kwai.modules.log.AppLogger
import com.kwai.component.account.http.response.PhoneInfoResponse
import io.reactivex.functions.Consumer
import lib.event.bus.Kev
import com.kwai.component.account.AccountSDK
import app.concurrent.rx.RxSchedulers

class AccountManager(context: Context) : AccountApi {
    /**
     * Observers added through observeLoginState receive each state that notifyLoginState posts.
     */
    private val accountStateLiveData = NonStickyMutableLiveData<AccountState>()
    var account: AccountApi? = null
        private set

    init {
        // Building the AccountRecord loads any saved token, user and bind list, so isLogin is
        // already correct after construction.
        this.account = Account(AccountRecord())
    }


    override fun setAccountType(accountType: AccountType) {
        account?.setAccountType(accountType)
    }

    override fun getPassSecurity(): String? = account?.passSecurity

    override fun getPassToken(): String? = account?.passToken

    override fun getToken(): String? {
        return account?.getToken()
    }

    override fun getTokenInfo(): TokenInfo? {
        return account?.getTokenInfo()
    }

    override fun getUser(): User? {
        return account?.getUser()
    }

    override fun getUserId(): String? = account?.userId

    override fun getUserName(): String = account?.userName ?: ""

    override fun isLogin(): Boolean = account?.isLogin ?: false

    /**
     * Clears the record first, so observers of LOGOUT see an empty token and isLogin returning
     * false.
     */
    override fun logout() {
        account?.logout()
        notifyLoginState(AccountState.LOGOUT)
    }


    override fun saveSnsProfile(snsProfile: SnsProfile) {
        account?.saveSnsProfile(snsProfile)
    }

    override fun saveToken(token: TokenInfo) {
        account?.saveToken(token)
    }


    override fun updateUserInfo(user: User?) {
        account?.updateUserInfo(user)
        notifyLoginState(AccountState.LOGIN)
    }

    private fun notifyLoginState(state: AccountState) {
        // postValue delivers on the main thread, so background threads may call this.
        accountStateLiveData.postValue(state)
        Kev.with("loginState", Boolean::class.javaPrimitiveType).post(state.isLogin)
    }


    @SuppressLint("CheckResult")
    fun refreshToken() {
        // Returns early unless a token with a non-empty userId is stored; otherwise the request
        // runs on the computation scheduler and its result is handled on the main thread.
        if (!isLogin) {
            return
        }
        AccountSDK.get().loginApiService.loginByPassToken()
            .subscribeOn(RxSchedulers.computationScheduler())
            .observeOn(RxSchedulers.mainThreadScheduler())
            .subscribe(Consumer<AccountResponse> { result ->
                if (result.result == 1) {
                    // Only result 1 counts as success: the new token replaces the stored one, and
                    // a profile is saved too when present. Other results are ignored, and errors
                    // are only logged.
                    saveToken(result.token)
                    val profile = result.profile
                    if (profile != null) {
                        saveSnsProfile(profile)
                    }
                }
            }, Consumer<Throwable> { throwable ->
                AppLogger.tag("AccountManager").error(throwable, "refreshToken fail")
            })
    }

    /**
     * Only an Account exposes the bind list, so any other AccountApi yields an empty string.
     */
    val bindPhone: String get() = (account as? Account)?.bindPhone ?: ""
    fun isVIP() = getUser()?.isVip() ?: false
    fun getAvatar() = getUser()?.avatar ?: ""
    var phoneInfo: PhoneInfoResponse? = null
    /**
     * Keeps the response in memory only; the phone is also written to the record as a new bind
     * list, replacing any stored list.
     */
    fun savePhoneInfo(info: PhoneInfoResponse) {
        phoneInfo = info
        // bindPhone reads the bind list, so the phone the passport answered with is kept there.
        (account as? Account)?.saveSnsList(SnsBindListResponse().also { it.bindPhone = info.phone })
    }
    /** Asks the passport to restore the default profile and keeps the profile it answers with. */
    fun restoreProfile(): io.reactivex.Observable<AccountResponse> =
        AccountSDK.get().loginApiService.resetUserInfo()
            .doOnNext { r -> r.profile?.let { saveSnsProfile(it); getUser()?.name = it.name; updateUserInfo(getUser()) } }
    /** The passport side of the account, which takes the profile the passport answers with. */
    fun getPassportManager(): AccountManager? = this
    /**
     * Edits the cached User in place when logged in; unlike updateUserInfo it writes nothing to
     * preferences and posts no state.
     */
    fun updatePassportUserInfo(profile: com.kwai.component.account.data.User?) {
        if (!isLogin) return
        val user = getUser() ?: return
        profile?.name?.let { user.name = it }
        profile?.headImg?.let { user.headImg = it; user.avatar = it } // the pages show avatar
    }

    /**
     * observeForever keeps the observer until removeLoginObserver is called with the same
     * instance.
     */
    fun observeLoginState(observer: Observer<AccountState>) {
        accountStateLiveData.observeForever(observer)
    }

    fun removeLoginObserver(observer: Observer<AccountState>) {
        accountStateLiveData.removeObserver(observer)
    }

    companion object {

        @Volatile
        private var instance: AccountManager? = null

        @JvmStatic fun getInstance() = getOrCreate()
        @JvmStatic fun obtain() = getOrCreate()
        @JvmStatic fun current() = getOrCreate()
        @JvmStatic fun get() = getOrCreate()

        @JvmStatic
        fun getOrCreate(): AccountManager {
            // Double-checked locking: the volatile read skips the lock once the instance exists,
            // and the second read inside the lock stops two threads from each creating one. All
            // four aliases above go through here.
            var manager = instance
            if (manager == null) {
                synchronized(this) {
                    manager = instance
                    if (manager == null) {
                        manager = AccountManager(ApplicationContextUtils.getApp())
                        instance = manager
                    }
                }
            }
            return manager!!
        }
    }
}
