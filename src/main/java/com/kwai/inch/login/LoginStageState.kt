package com.kwai.inch.login

/*
* Login progress
*
* Idle -> SendRequest -> auth ed
* Idle -> SendRequest -> anthing errored
* */
enum class LoginStageState(val value: Int) {

    IDLE(0), SEND_REQUEST(1), RESPONSED_SUCCESS(2), RESPONSED_ERROR(3);

    /**
     * Each constant is a single shared instance, so a new error overwrites msg.
     */
    var msg: String? = null
}
