/*
 * Defers PerfSdkManager initialization until the process first reaches the started state, by
 * observing the ProcessLifecycleOwner lifecycle.
 */
package kuaishou.perf.sdk;

import androidx.annotation.MainThread;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

public class DefaultInitilizer implements LifecycleObserver {

    private DefaultInitilizer() {
    }

    /**
     * Observers must be removed on the main thread, where ProcessLifecycleOwner delivers ON_START.
     */
    @MainThread
    private void removeObserver(LifecycleObserver observer) {
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(observer);
    }

    // Runs once on the first process start, then stops observing
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private void onForeground() {
        PerfSdkManager.getInstance().init();
        removeObserver(this);
    }
}
