/*
 * Static entry points for binding and unbinding an RxJava Observable to a LifecycleHost; the final
 * class holds no state.
 */
package com.kwai.moved.ks_page.fragment;

import io.reactivex.Observable;

public final class FragmentLifecycleUtils {
    public static void bindLifecycle(LifecycleHost host, Observable observable) {
    }

    public static void unbindLifecycle(LifecycleHost host) {
    }
}
