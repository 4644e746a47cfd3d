/*
 * Keeps the logged-in user, token, social profile and bind list in memory and mirrors each to the
 * private "bigshot_account" preferences as Gson JSON. Each save method sets its field first and
 * then writes or removes its key with apply, and construction reads the saved values back. logout
 * chains those saves to clear everything.
 */
package com.drarotro.inch.account

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.kwai.component.account.data.TokenInfo
import com.kwai.component.account.http.response.SnsBindListResponse
import com.kwai.component.account.http.response.SnsProfile
import com.kwai.module.data.model.BModel
import lib.kit.account.sdk.json.GsonHolder
import app.globals.AppGlobals
import analytics.config.LogHelper

class AccountRecord : BModel() {
    var user: User? = null

    var token: TokenInfo? = null

    var socialUser: SnsProfile? = null

    var snsBindList: SnsBindListResponse? = null


    /**
     * Declared before the init block, so it is already set when init reads from it; Kotlin runs
     * initializers in declaration order.
     */
    private val pref: SharedPreferences =
        AppGlobals.getContext()
            .getSharedPreferences(
                "bigshot_account",
                Context.MODE_PRIVATE
            )

    fun isLogin(): Boolean {
        // True only when a token exists and its userId is neither null nor empty.
        return !TextUtils.isEmpty(token?.userId)
    }

    fun logout() {
        saveToken(null)
        saveSnsProfile(null)
        saveSnsList(null)
        // User.EMPTY is not null, so it is stored as JSON under ext_user rather than removed.
        updateUserInfo(User.EMPTY)
    }

    fun saveSnsList(snsList: SnsBindListResponse?) {
        snsBindList = snsList
        if (snsList == null) {
            pref.edit().remove("sns_bind_list").apply()
        } else {
            pref.edit().putString("sns_bind_list", GsonHolder.GSON.toJson(snsBindList)).apply()
        }
    }

    fun saveSnsProfile(profile: SnsProfile?) {
        this.socialUser = profile
        if (profile == null) {
            pref.edit().remove("sns_profile").apply()
        } else {
            pref.edit().putString("sns_profile", GsonHolder.GSON.toJson(socialUser)).apply()
        }
    }

    fun saveToken(token: TokenInfo?) {
        LogHelper.debug("AccountRecord", "saveToken start$this")
        // The field changes before the write, and apply persists in the background, so readers of
        // token see the new value at once.
        this.token = token
        if (token == null) {
            pref.edit().remove("token").apply()
        } else {
            pref.edit().putString("token", GsonHolder.GSON.toJson(token)).apply()
        }
        LogHelper.debug("AccountRecord", "saveToken end$this")
    }

    fun updateUserInfo(user: User?) {
        this.user = user
        LogHelper.debug("AccountRecord", "updateUserInfo $this")
        if (user == null) {
            pref.edit().remove("ext_user").apply()
        } else {
            pref.edit().putString("ext_user", GsonHolder.GSON.toJson(this.user)).apply()
        }
        LogHelper.debug("AccountRecord", "updateUserInfo $this")
    }

    init {
        // Only token, ext_user and sns_bind_list are read back; socialUser stays null after
        // construction.
        var data = pref.getString("token", null)
        token = if (data != null) {
            GsonHolder.GSON.fromJson<TokenInfo>(data, TokenInfo::class.java)
        } else {
            null
        }

        data = pref.getString("ext_user", null)
        user = if (data != null) {
            GsonHolder.GSON.fromJson<User>(data, User::class.java)
        } else {
            null
        }


        data = pref.getString("sns_bind_list", null)
        snsBindList = if (data != null) {
            GsonHolder.GSON.fromJson<SnsBindListResponse>(data, SnsBindListResponse::class.java)
        } else {
            null
        }

        // A missing user becomes User.EMPTY, and a token's userId fills an empty user userId. For
        // example, a saved token with userId "123" and no saved user gives user.userId "123".
        if (user == null) {
            user = User.EMPTY
        }
        token?.let {
            if (TextUtils.isEmpty(user?.userId)) {
                user?.userId = it.userId
            }
        }
        LogHelper.info("AccountRecord", "CurrentUser: $this")
    }


    override fun toString(): String {
        return ("AccountRecord{"
                + "user='" + user + '\''.toString()
                + ", token='" + token + '\''.toString()
                + ", socialUser='" + socialUser + '\''.toString()
                + ", snsBindList='" + snsBindList + '\''.toString()
                + '}'.toString())
    }
}
