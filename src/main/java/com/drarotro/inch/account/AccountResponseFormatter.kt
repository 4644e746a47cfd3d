package com.drarotro.inch.account

import com.kwai.component.account.http.response.BaseResponse

/** One log line for a passport answer: its result code and, when it failed, the error message. */
object AccountResponseFormatter {
    @JvmStatic
    fun format(response: BaseResponse?): String = when {
        response == null -> "no response"
        response.result == 1 -> "result=1"
        else -> "result=${response.result} error=${response.errorMessage}"
    }
}
