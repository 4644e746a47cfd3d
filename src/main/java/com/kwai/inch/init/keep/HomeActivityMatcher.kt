/*
 * A predicate over activities that is true only for HomeActivity or its subclasses.
 */
package com.kwai.inch.init.keep

import android.app.Activity
import com.kwai.inch.home.HomeActivity

object HomeActivityMatcher: (Activity) -> Boolean {
    override fun invoke(activity: Activity): Boolean {
        return activity is HomeActivity
    }
}
