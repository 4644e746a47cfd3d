/*
 * Wraps an optional User; userInfo is null unless set, and is reassignable.
 */
package com.kwai.inch.model

import com.kwai.module.data.model.BModel
import com.drarotro.inch.account.User

data class UserProfileData(
    var userInfo: User? = null
) : BModel()
