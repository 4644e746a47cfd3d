/*
 * Reads the PUSH_ID string extra from an activity's launch intent, and returns null when the extra
 * is absent.
 */
package com.kwai.inch.init.keep

import android.app.Activity

object PushIdProvider : (Activity) -> String? {
    override fun invoke(activity: Activity): String? {
        if (activity.intent.hasExtra("PUSH_ID")) {
            return activity.intent.getStringExtra("PUSH_ID")
        }
        return null
    }

}
