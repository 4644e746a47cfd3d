/*
 * Presenter contract that combines unsubscription with lifecycle observation. Defaults supplies
 * static helpers to register a presenter as an observer and to unsubscribe it on destroy.
 */
package com.kwai.modules.arch.mvp

import androidx.annotation.CallSuper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.kwai.modules.arch.Unsubscribable

interface LifecycleBasePresenter : Unsubscribable, LifecycleObserver {

    object Defaults {

        @JvmStatic
        fun attach(presenter: LifecycleBasePresenter, lifecycle: Lifecycle) =
            lifecycle.addObserver(presenter)

        @JvmStatic
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        @CallSuper
        fun onDestroy(presenter: LifecycleBasePresenter) = presenter.unsubscribe()
    }
}
