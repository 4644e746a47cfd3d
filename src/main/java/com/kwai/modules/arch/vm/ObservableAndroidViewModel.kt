/*
 * Application-scoped ViewModel that implements data-binding Observable with a
 * PropertyChangeRegistry. It also owns a CompositeDisposable, which is disposed when the ViewModel
 * is cleared. Subclasses call notifyPropertyChanged with a generated binding field id so bound
 * views refresh.
 */
package com.kwai.modules.arch.vm

import android.app.Application
import android.content.Context
import androidx.databinding.Observable
import androidx.databinding.Observable.OnPropertyChangedCallback
import androidx.databinding.PropertyChangeRegistry
import androidx.lifecycle.AndroidViewModel
import com.kwai.modules.arch.rx.DisposableHolder
import io.reactivex.disposables.CompositeDisposable

open class ObservableAndroidViewModel(app: Application) : AndroidViewModel(app), Observable,
    DisposableHolder {
    override val disposables = CompositeDisposable()

    private val propertyChangeRegistry = PropertyChangeRegistry()
    val context: Context
        get() {
            // Returns the Application, so this context outlives any Activity.
            return getApplication()
        }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    override fun addOnPropertyChangedCallback(callback: OnPropertyChangedCallback) {
        propertyChangeRegistry.add(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: OnPropertyChangedCallback) {
        propertyChangeRegistry.remove(callback)
    }

    protected fun notifyPropertyChanged(fieldId: Int) {
        // Passes a null payload, so callbacks receive only the sender and the field id.
        propertyChangeRegistry.notifyCallbacks(this, fieldId, null)
    }

}
