/*
 * Stateless singleton Activity callback whose Nothing? return type permits only null.
 */
package com.kwai.performance.fluency.startup.monitor

import android.app.Activity

/**
 * 默认回调：始终返回 null
 */
internal object BuildLambda3 : Function1<Activity?, Nothing?> {
    override fun invoke(p1: Activity?): Nothing? = null
}
