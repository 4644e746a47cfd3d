package com.kwai.inch.photo

import android.app.Application
import androidx.lifecycle.NonStickyMutableLiveData
import com.kwai.modules.arch.rx.DisposableHolder
import com.kwai.modules.arch.vm.ObservableAndroidViewModel
import com.velbeno.gifshow.models.QMedia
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
    var isAutoPlay: Boolean = true
    val refreshData = NonStickyMutableLiveData<Boolean>()
    var isVisible: Boolean = true
    var isEnabled: Boolean = true
    val progressData = NonStickyMutableLiveData<Boolean>()
    val savingData = NonStickyMutableLiveData<Boolean>()
    val dismissData = NonStickyMutableLiveData<Boolean>()
    val retryData = NonStickyMutableLiveData<Boolean>()

    /** The media picked for import in the album preview, in the order they were picked. */
    val selectedMedia = ArrayList<QMedia>()

    /**
     * Called after the preview toggled the media's selection: a media not held yet is added, a
     * held one (picked again, so now unselected) is removed.
     */
    fun updateSelectedMedia(media: QMedia) {
        if (!selectedMedia.remove(media)) {
            selectedMedia.add(media)
        }
    }

    /** True while no media is picked for import. */
    fun isEmpty(): Boolean = selectedMedia.isEmpty()

    /**
     * Disposes every subscription added to disposables once the view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
