/*
 * Stateless singleton thread-and-throwable predicate; both nullable arguments are ignored.
 */
package com.kwai.performance.fluency.startup.monitor

/**
 * 默认回调：始终返回 false
 */
internal object BuildLambda2 : Function2<Thread?, Throwable?, Boolean> {
    override fun invoke(p1: Thread?, p2: Throwable?): Boolean {
        return false
    }
}
