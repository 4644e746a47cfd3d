/*
 * Stateless singleton Activity predicate that ignores its argument, even when null.
 */
package com.kwai.performance.fluency.startup.monitor

import android.app.Activity

/**
 * 默认回调：始终返回 false
 */
internal object BuildLambda1 : Function1<Activity?, Boolean> {
    override fun invoke(p1: Activity?): Boolean {
        return false
    }
}
