/*
 * Holds the import preview's state: the chosen filter, the position, and the loading and submit
 * flags that reset() returns to their defaults. It also holds live data for status, messages and
 * image paths, and disposes any subscriptions added to disposables when the model is cleared.
 */
package com.kwai.inch.photo

import android.app.Application
import androidx.lifecycle.NonStickyMutableLiveData
import com.kwai.inch.model.FilterModel
import com.kwai.modules.arch.rx.DisposableHolder
import com.kwai.modules.arch.vm.ObservableAndroidViewModel
import com.velbeno.gifshow.models.QMedia
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.KoinComponent

class ImportPreviewViewModel(app: Application) : ObservableAndroidViewModel(app), KoinComponent,
    DisposableHolder {
    override val disposables = CompositeDisposable()

    var selectedFilter: FilterModel? = null
    var position: Int = 0
    var isLoading: Boolean = false
    var canSubmit: Boolean = true

    val statusData = NonStickyMutableLiveData<Boolean>()
    val messageData = NonStickyMutableLiveData<String>()
    val pathData = NonStickyMutableLiveData<String>()

    var timestamp = 0L

    /**
     * Leaves timestamp and the three live data values untouched.
     */
    fun reset() {
        isLoading = false
        canSubmit = true
        selectedFilter = null
        position = 0
    }

    /**
     * Only image media post their path, and other media post nothing. Because postValue is used,
     * this can be called off the main thread.
     */
    fun postImagePath(qMedia: QMedia) {
        if (qMedia.isImage) {
            pathData.postValue(qMedia.path)
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
