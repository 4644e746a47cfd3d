package com.kwai.inch.photo

import android.app.Application
import androidx.lifecycle.NonStickyMutableLiveData
import com.kwai.modules.arch.rx.DisposableHolder
import com.kwai.modules.arch.vm.ObservableAndroidViewModel
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.KoinComponent

/**
 * Shared import screen state: plain flags plus one-shot events for errors, cancel, refresh,
 * progress, saving, dismiss and retry.
 */
class ImportViewModel(app: Application) : ObservableAndroidViewModel(app), KoinComponent,
    DisposableHolder {
    override val disposables = CompositeDisposable()

    val errorData = NonStickyMutableLiveData<Boolean>()
    val cancelData = NonStickyMutableLiveData<Boolean>()
    var autoPlay: Boolean = true
    val refreshData = NonStickyMutableLiveData<Boolean>()
    var visible: Boolean = true
    var enabled: Boolean = true
    val progressData = NonStickyMutableLiveData<Boolean>()
    val savingData = NonStickyMutableLiveData<Boolean>()
    val dismissData = NonStickyMutableLiveData<Boolean>()
    val retryData = NonStickyMutableLiveData<Boolean>()

    /**
     * Disposes every subscription added to disposables once the view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
