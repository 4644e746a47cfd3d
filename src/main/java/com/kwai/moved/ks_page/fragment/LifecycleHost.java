/*
 * Contract for a host that receives an Observable of RxLifecycle FragmentEvent values and is told
 * when its fragment is destroyed.
 */
package com.kwai.moved.ks_page.fragment;

import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.Observable;

public interface LifecycleHost {
    void setLifecycleObservable(Observable<FragmentEvent> observable);

    void onFragmentDestroy();
}
