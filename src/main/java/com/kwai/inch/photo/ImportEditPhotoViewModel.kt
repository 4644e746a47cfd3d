/*
 * A view model that owns one CompositeDisposable, which callers reach through disposables.
 * onCleared disposes it, ending every subscription added, and anything added afterwards is
 * disposed at once.
 */
package com.kwai.inch.photo

import android.app.Application

import com.kwai.modules.arch.rx.DisposableHolder
import com.kwai.modules.arch.vm.ObservableAndroidViewModel

import io.reactivex.disposables.CompositeDisposable

import org.koin.core.KoinComponent

class ImportEditPhotoViewModel(app: Application): ObservableAndroidViewModel(app),
        KoinComponent, DisposableHolder {
    private val compositeDisposable = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }

    override val disposables: CompositeDisposable get() {
        return compositeDisposable
    }
}
