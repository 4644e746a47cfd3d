/*
 * Base presenter that, when given a Lifecycle at construction, registers itself as that
 * lifecycle's observer so create, start and destroy events reach it. On create it logs, then calls
 * initialize only if a subclass opts in through shouldInitOnCreate. On destroy it delegates to the
 * shared defaults, which call unsubscribe.
 */
package com.kwai.modules.arch.mvp

import androidx.annotation.CallSuper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.toolkit.logging.android.core.LogWriter

abstract class BasePresenter(lifecycle: Lifecycle? = null) :
    LifecycleBasePresenter {

    init {
        if (lifecycle != null) {
            observeLifecycle(lifecycle)
        }
    }

    private val className: String
        get() = javaClass.simpleName

    override fun unsubscribe() {
        LogWriter.Companion.loge(className, "unSubscribe")
    }

    open fun observeLifecycle(lifecycle: Lifecycle) {
        LifecycleBasePresenter.Defaults.attach(this, lifecycle)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    @CallSuper
    open fun onDestroy() {
        LifecycleBasePresenter.Defaults.onDestroy(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onLifecycleCreate() {
        LogWriter.Companion.loge(className, "onLifecycleCreate")
        if (shouldInitOnCreate()) {
            initialize()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onLifecycleStart() {
        LogWriter.Companion.loge(className, "onLifecycleStart")
    }

    /**
     * Defaults to false, so initialize is not run from ON_CREATE unless a subclass overrides this.
     */
    protected open fun shouldInitOnCreate() = false

}
