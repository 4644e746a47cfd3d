/*
 * View model that holds the capture screen's observable state and the shared Rx subscriptions.
 * Ready, processing and saved-record values go out through LiveData, and isCapturing is a plain
 * flag. Subscriptions added through DisposableHolder all go into one CompositeDisposable, which is
 * disposed in onCleared. The companion also exposes a fixed list of device model strings.
 */
package com.kwai.inch.camera

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.kwai.inch.db.album.AlbumEntity
import com.kwai.modules.arch.rx.DisposableHolder
import com.kwai.modules.arch.vm.ObservableAndroidViewModel

import io.reactivex.disposables.CompositeDisposable

import org.koin.core.KoinComponent

class CaptureViewModel(app: Application) : ObservableAndroidViewModel(app), KoinComponent,
        DisposableHolder {
    /**
     * This has to be a getter and not a stored initializer. Properties initialize in declaration
     * order, so a stored value here would read compositeDisposable before its own initializer has
     * run.
     */
    override val disposables: CompositeDisposable get() {
        return compositeDisposable
    }

    /**
     * These are MutableLiveData so any holder of the view model can post to them.
     * PrintAnimEndRunnable and PreviewAnimEndAction post the capture result to recordLiveData.
     */
    val readyLiveData = MutableLiveData<Boolean>()
    val processingLiveData = MutableLiveData<Boolean>()
    val recordLiveData = MutableLiveData<AlbumEntity>()
    private val compositeDisposable = CompositeDisposable()

    var isCapturing: Boolean = false

    init {
        // Created but never stored.
        MutableLiveData<Any>()
    }

    companion object {
        /**
         * A hard-coded list of model-name fragments. Some entries appear more than once, so its
         * size is not a count of distinct names.
         */
        private var modelNames: MutableList<String> = mutableListOf("红米", "redmi", "REDMI 6 PRO", "MI 9", "MI 8", "MI 6", "MI CC 9", "MIX", "K30", "V1809A", "GENERIC", "9600", "9760", "red mi", "OPPO R11",
                "A5010", "1910", "PDPM00", "V1829", "V1950", "GM1910", "REDMI K20 PRO", "AL00", "AN00", "小米",
                "2J9E", "EM10", "RM00", "LM10", "GM00", "AN00", "SEA", "AL", "AL00", "j19c", "NM00", "TN00", "j7ac", "DM00", "GM00", "PT00", "AN20", "DVC", "MXW",
                "V2001",
                "V19",
                "V18",
                "V2057",
                "V2020",
                "V2002",
                "MAR",
                "ELE",
                "CDY",
                "GLK",
                "POT",
                "6j10c",
                "2007",
                "JEF",
                "AN95",
                "SEA",
                "m2003",
                "m2004",
                "m2005",
                "m2006",
                "m2007",
                "CM00",
                "RM00",
                "rmx2071",
                "x6",
                "x7",
                "x8",
                "x5",
                "A57"
        )

        /**
         * Returns the companion's own list, typed as read-only, and does not copy it.
         */
        fun getModelNames(): List<String> {
            return modelNames
        }
    }

    /**
     * Disposes every subscription added through disposables. After this, anything added to the
     * composite is disposed at once.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }
}
