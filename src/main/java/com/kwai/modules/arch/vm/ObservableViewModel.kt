/*
 * ViewModel without an Application that keeps data-binding callbacks in a PropertyChangeRegistry
 * and notifies them by field id. Its CompositeDisposable is disposed in onCleared.
 */
package com.kwai.modules.arch.vm

import androidx.databinding.Observable
import androidx.databinding.Observable.OnPropertyChangedCallback
import androidx.databinding.PropertyChangeRegistry
import androidx.lifecycle.ViewModel
import com.kwai.modules.arch.rx.DisposableHolder
import io.reactivex.disposables.CompositeDisposable

open class ObservableViewModel : ViewModel(), Observable, DisposableHolder {
    override val disposables = CompositeDisposable()

    private val propertyChangeRegistry = PropertyChangeRegistry()

    override fun onCleared() {
        super.onCleared()
        // Disposing ends the subscriptions still held, and CompositeDisposable disposes any added
        // afterwards at once.
        disposables.dispose()
    }

    override fun addOnPropertyChangedCallback(callback: OnPropertyChangedCallback) {
        propertyChangeRegistry.add(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: OnPropertyChangedCallback) {
        propertyChangeRegistry.remove(callback)
    }

    protected fun notifyPropertyChanged(fieldId: Int) {
        propertyChangeRegistry.notifyCallbacks(this, fieldId, null)
    }
}
