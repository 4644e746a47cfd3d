/*
 * Logging callbacks at info, error and warning level, each taking a tag and a message.
 */
package com.kwai.video.editorsdk2.spark.template

import com.kwai.annotation.KeepInterface

@KeepInterface
interface LogInterface {
    fun i(tag: String, text: String)
    fun e(tag: String, text: String)
    fun w(tag: String, text: String)
}
