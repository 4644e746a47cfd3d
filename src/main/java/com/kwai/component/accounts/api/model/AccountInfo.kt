/*
 * Result of a login: the token, the profile and whether the account was just registered. It is
 * serializable so it can be passed whole.
 */
package com.kwai.component.accounts.api.model

import com.kwai.component.account.data.TokenInfo
import com.kwai.component.account.data.User
import com.kwai.component.account.http.response.SnsProfile
import java.io.Serializable

/**
 * [tokenInfo] 令牌信息
 * [profile] 用户信息
 * [isNewUser] 是否是新注册用户
 * [user] 需要时初始化
 */
data class AccountInfo(val tokenInfo: TokenInfo?, val profile: SnsProfile?, val isNewUser: Boolean) : Serializable {
    /**
     * The user is declared outside the constructor, so the data class's equals, hashCode, copy and
     * toString all leave it out.
     */
    var user: User? = null
}
