/*
 * View model for the preview page that only owns a CompositeDisposable and disposes it in
 * onCleared, ending any subscriptions added to it together with the view model.
 */
package com.kwai.inch.result

import android.app.Application
import com.kwai.modules.arch.rx.DisposableHolder
import com.kwai.modules.arch.vm.ObservableAndroidViewModel
import org.koin.core.KoinComponent

class ResultPreviewViewModel(app: Application) : ObservableAndroidViewModel(app), KoinComponent, DisposableHolder {
    override val disposables = io.reactivex.disposables.CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
