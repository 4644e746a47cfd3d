/*
 * Lifecycle observer holding a weak reference to an Activity, empty at first, that clears it when
 * the observed lifecycle is destroyed.
 */
package com.kwai.modules.arch.infrastructure.lifecycle

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import java.lang.ref.WeakReference

class ActivityRef : LifecycleObserver {
    private var activityRef: WeakReference<Activity> = WeakReference<Activity>(null)

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        activityRef.clear()
    }
}
