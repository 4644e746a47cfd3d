/*
 * Wraps one AccountRecord behind the AccountApi interface. Reads pull fields from the record's
 * user, token and bind list, and writes pass straight to the record, which keeps them in
 * preferences. The account type is held only in this object.
 */
package com.drarotro.inch.account

import com.kwai.component.account.data.TokenInfo
import com.kwai.component.account.http.response.SnsBindListResponse
import com.kwai.component.account.http.response.SnsProfile
import java.io.Serializable

class Account(private val accountInfo: AccountRecord) : AccountApi, Serializable {
    /**
     * Starts as ANONYMOUS on every new Account and changes only through setAccountType; the record
     * never stores it.
     */
    private var mAccountType: AccountType = AccountType.ANONYMOUS

    val accountType: AccountType
        get() = mAccountType

    override fun setAccountType(accountType: AccountType) {
        mAccountType = accountType
    }

    val avatar: String
        get() {
            return accountInfo.user?.avatar ?: ""
        }

    val bindPhone: String
        get() {
            return accountInfo.snsBindList?.bindPhone ?: ""
        }

    /**
     * Returns an empty string, not null, when no token is saved; getToken below returns null in
     * that case instead.
     */
    override fun getPassSecurity(): String {
            return tokenInfo?.ssecurity ?: ""
        }

    override fun getPassToken(): String {
            return tokenInfo?.passToken ?: ""
        }

    override fun getToken(): String? {
        return tokenInfo?.token
    }

    override fun getTokenInfo(): TokenInfo? {
        return accountInfo.token
    }

    override fun getUser(): User? {
        return accountInfo.user
    }

    override fun getUserId(): String {
            return accountInfo.token?.userId ?: ""
        }

    override fun getUserName(): String {
            return accountInfo.user?.name ?: ""
        }

    /**
     * Delegates to the record, which counts the account as logged in only when the token's userId
     * is non-empty.
     */
    override fun isLogin(): Boolean {
            return accountInfo.isLogin()
        }

    val isVIP: Boolean
        get() {
            return accountInfo.user?.isVip() ?: false
        }

    override fun logout() {
        accountInfo.logout()
    }

    fun saveSnsList(snsList: SnsBindListResponse) {
        accountInfo.saveSnsList(snsList)
    }

    override fun saveSnsProfile(snsProfile: SnsProfile) {
        accountInfo.saveSnsProfile(snsProfile)
    }

    override fun saveToken(token: TokenInfo) {
        accountInfo.saveToken(token)
    }

    override fun updateUserInfo(user: User?) {
        accountInfo.updateUserInfo(user)
    }

}
