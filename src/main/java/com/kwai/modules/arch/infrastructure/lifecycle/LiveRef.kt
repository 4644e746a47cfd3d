/*
 * Lifecycle observer holding a lazily assigned weak reference that it clears once the observed
 * owner is destroyed.
 */
package com.kwai.modules.arch.infrastructure.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import java.lang.ref.WeakReference

/**
 * 避免ViewModel之和View引用造成内存泄漏
 */
class LiveRef<T> : LifecycleObserver {
    private lateinit var liveRef: WeakReference<T>

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // The guard skips clear when liveRef was never assigned, because reading an uninitialised
        // lateinit throws.
        if (::liveRef.isInitialized) liveRef.clear()
    }
}
