/*
 * Same shape as BuildLambda3: a stateless singleton ignoring its nullable Activity.
 */
package com.kwai.performance.fluency.startup.monitor

import android.app.Activity

/**
 * 默认回调：始终返回 null
 */
internal object BuildLambda4 : Function1<Activity?, Nothing?> {
    override fun invoke(p1: Activity?): Nothing? = null
}
