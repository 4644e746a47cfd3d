/*
 * Treats an AccountResponse as successful only when result equals 1.
 */
package com.drarotro.inch.account

import com.kwai.component.account.http.response.AccountResponse

fun AccountResponse.isOk()=result==1
