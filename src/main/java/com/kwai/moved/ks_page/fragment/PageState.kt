/*
 * Keeps a page's shown or hidden flag in a BehaviorSubject seeded with true, so every new
 * subscriber immediately receives the latest value. setPageShown and setPageHidden both push
 * through setPageState.
 */
package com.kwai.moved.ks_page.fragment

import android.os.Bundle

import androidx.fragment.app.Fragment

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class PageState() {

    private val pageStateSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(true)

    /**
     * Falls back to true whenever the subject holds no value.
     */
    fun isPageShowing() = pageStateSubject.value ?: true

    /**
     * Repeated identical states are emitted only once.
     */
    fun observePageState(): Observable<Boolean> = pageStateSubject.hide().distinctUntilChanged()

    /**
     * 这里使用 skip(1) 跳过第一次值，只观察之后的变化。
     */
    fun observePageStateChanges() =
        pageStateSubject.hide().distinctUntilChanged().skip(1)

    fun clearFragmentState(savedInstanceState: Bundle?) {
        // Removing the support library's saved fragments entry stops fragments from being restored
        // out of this bundle.
        savedInstanceState?.remove("android:support:fragments")
    }

    fun setPageShown() {
        setPageState(true)
    }

    fun setPageHidden() {
        setPageState(false)
    }

    fun onFragmentAttached(fragment: Fragment) {
    }

    fun setPageState(isShown: Boolean) {
        pageStateSubject.onNext(isShown)
    }
}
