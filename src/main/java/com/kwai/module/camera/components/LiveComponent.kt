package com.kwai.module.camera.components

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.kwai.camera.service.feature.base.FeatureManager
import java.util.concurrent.atomic.AtomicInteger

/**
 * A camera component whose changes are observed as ComponentState. States are delivered on the
 * main thread one by one, in the order they were set, also when set from a camera thread.
 */
abstract class LiveComponent : Component {

    /** The camera features, set by the manager before attach. */
    var featureHandler: FeatureManager? = null
        internal set

    /** The group this component was added to; its observers see this component's states too. */
    internal var group: ComponentGroup? = null

    private val stateLiveData = MutableLiveData<ComponentState>()

    private val pendingPosts = AtomicInteger()

    protected fun setState(block: () -> ComponentState) {
        val state = block()
        if (Looper.myLooper() == Looper.getMainLooper() && pendingPosts.get() == 0) {
            dispatch(state)
        } else {
            pendingPosts.incrementAndGet()
            Handler(Looper.getMainLooper()).post {
                pendingPosts.decrementAndGet()
                dispatch(state)
            }
        }
    }

    internal fun dispatch(state: ComponentState) {
        stateLiveData.value = state
        group?.dispatch(state)
    }

    open fun observeState(owner: LifecycleOwner, observer: Observer<ComponentState>) {
        stateLiveData.observe(owner, observer)
    }

    open fun removeObservers(owner: LifecycleOwner) {
        stateLiveData.removeObservers(owner)
    }

    open fun onOwnerAttached(owner: LifecycleOwner) {
    }
}
